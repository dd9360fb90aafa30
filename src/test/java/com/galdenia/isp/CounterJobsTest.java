package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.isp.competition.CompetitionTabActivity;
import com.galdenia.isp.display.DisplayTabActivity;
import com.galdenia.isp.posmMerchandising.PosmMerchTabActivity;
import com.galdenia.isp.visit.visitMenu.VisitMenuActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CounterJobsTest extends VisitSupport {

    /** The area manager at a vacant counter's hub opens one of its jobs. */
    private <T extends Activity> T open(int tile, Class<T> screen) {
        signIn("am1", "am1@123");
        grantAll();
        VisitMenuActivity hub = hub(true, 0);
        click(hub, tile);
        return follow(hub, screen);
    }

    /** Types a quantity into every brand card, saves, and checks the entries in the view tab. */
    private static void enterAndView(Activity tabs, String saved) {
        ViewGroup cards = tabs.findViewById(R.id.display_product_list);
        waitUntil("brand cards", () -> cards.getChildCount() > 0);
        String brands = textOf(cards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            ((EditText) cards.getChildAt(i).findViewById(R.id.enter_stock_quantity)).setText("" + (i + 3));
        }
        click(tabs, R.id.display_save_button);
        waitUntil(saved, () -> saved.equals(latestToast()));
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        click(tabs, R.id.get_commpetition_button);
        RecyclerView list = tabs.findViewById(R.id.visit_recyclerview);
        waitUntil("entries", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(textOf(list).contains(brands.split("\n")[0]));
    }

    @Test
    public void competitionQuantitiesAreSubmittedAndViewed() {
        enterAndView(open(R.id.visit_menu_competition, CompetitionTabActivity.class),
                "Competition Data Submitted Successfully");
    }

    @Test
    public void displayQuantitiesAreSubmittedAndViewed() {
        enterAndView(open(R.id.visit_menu_display, DisplayTabActivity.class), "Display Data Submitted Successfully");
    }

    private static final int[] SLOTS = {R.id.image_layout_1, R.id.image_layout_2, R.id.image_layout_3,
            R.id.image_layout_4, R.id.image_layout_5, R.id.image_layout_6};

    private static void photos(Activity posm, int from, int to) throws Exception {
        for (int i = from; i < to; i++) {
            posm.findViewById(SLOTS[i]).findViewById(R.id.select_image_text).performClick();
            idle();
            shoot(posm);
            android.widget.ImageView view = posm.findViewById(SLOTS[i]).findViewById(R.id.select_image_imageview);
            waitUntil("photo " + i, () -> view.getDrawable() != null);
        }
    }

    @Test
    public void merchandisingPhotosAreSubmittedUploadedAndViewed() throws Exception {
        PosmMerchTabActivity posm = open(R.id.visit_menu_merchandising, PosmMerchTabActivity.class);
        photos(posm, 0, 6);
        click(posm, R.id.competition_submit);
        ViewPager pager = posm.findViewById(R.id.viewpager);
        waitUntil("all uploads", () -> pager.getCurrentItem() == 1);
        click(posm, R.id.get_commpetition_button);
        RecyclerView list = posm.findViewById(R.id.visit_recyclerview);
        waitUntil("entries", () -> list.findViewHolderForAdapterPosition(0) != null);
    }

    /** Runs the main thread's tasks one by one until an upload's dialog shows, before its answer is handled. */
    private static ProgressDialog runUntilUploading() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing() && textOf(d.getWindow().getDecorView()).contains("Cancel")) {
                    return (ProgressDialog) d;
                }
            }
            assertTrue("an upload; toast " + latestToast() + ", dialog " + dialogText(), System.currentTimeMillis() < end);
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
    }

    @Test
    public void merchandisingNeedsSixPhotosAndAnUploadCanBeCancelled() throws Exception {
        PosmMerchTabActivity posm = open(R.id.visit_menu_merchandising, PosmMerchTabActivity.class);
        photos(posm, 0, 5);
        click(posm, R.id.competition_submit);
        assertTrue(dialogText().contains("Please Click All 6 Images"));
        photos(posm, 5, 6);
        posm.findViewById(R.id.competition_submit).performClick();
        runUntilUploading().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the cancel", () -> "Image Upload Cancelled".equals(latestToast()));
    }
}
