/*
 * Drives the jobs an area manager opens from a vacant counter's visit hub: competition and display
 * quantities, merchandising photos, upload cancelling and error statuses. open signs in, grants
 * permissions and follows the tapped hub tile to its tab activity. The entry tab saves, the pager
 * moves to the view tab, and entries are fetched there. Photo slots are filled through the camera
 * or the gallery. Error cases stop the test server and put a plain 503 server on port 9086 for the
 * duration, stopping it in finally.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.data.brand.models.Brand;
import com.galdenia.isp.competition.CompetitionTabActivity;
import com.galdenia.isp.display.DisplayTabActivity;
import com.galdenia.isp.posmMerchandising.PosmMerchTabActivity;
import com.galdenia.isp.visit.visitMenu.VisitMenuActivity;
import com.galdenia.net.RealmConfigProvider;
import com.sun.net.httpserver.HttpServer;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
        // Brand cards are filled with quantities 3, 4, 5 and so on in card order. The first line
        // of the cards' text, taken before typing, must later appear among the viewed entries.
        ViewGroup cards = tabs.findViewById(R.id.display_product_list);
        waitUntil("brand cards", () -> cards.getChildCount() > 0);
        String brands = textOf(cards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            ((EditText) cards.getChildAt(i).findViewById(R.id.enter_stock_quantity)).setText("" + (i + 3));
        }
        click(tabs, R.id.display_save_button);
        waitUntil(saved, () -> saved.equals(latestToast()));
        // A successful save moves the pager to the view tab, index 1.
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

    /**
     * The six merchandising image slots, in order; photos indexes into it.
     */
    private static final int[] SLOTS = {R.id.image_layout_1, R.id.image_layout_2, R.id.image_layout_3,
            R.id.image_layout_4, R.id.image_layout_5, R.id.image_layout_6};

    /**
     * Fills slots from from up to, but not including, to. Each slot's photo must show before the
     * next one is taken.
     */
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
        // Submitting uploads every photo. Reaching the view tab, index 1, means all uploads
        // finished.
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
            // The upload dialog is the showing ProgressDialog with a Cancel button; other progress
            // dialogs have no such text.
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing() && textOf(d.getWindow().getDecorView()).contains("Cancel")) {
                    return (ProgressDialog) d;
                }
            }
            assertTrue("an upload; toast " + latestToast() + ", dialog " + dialogText(), System.currentTimeMillis() < end);
            // When the looper is idle, the upload may still be on another thread, so it sleeps 5
            // ms and checks again instead of failing at once. The 10 s wall-clock limit fails with
            // the latest toast and dialog text.
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
    }

    @Test
    public void merchandisingNeedsSixPhotosAndAnUploadCanBeCancelled() throws Exception {
        PosmMerchTabActivity posm = open(R.id.visit_menu_merchandising, PosmMerchTabActivity.class);
        photos(posm, 0, 5);
        click(posm, R.id.competition_submit);
        // With only five photos, submit asks for all six and uploads nothing.
        assertTrue(dialogText().contains("Please Click All 6 Images"));
        photos(posm, 5, 6);
        // performClick without idle, so the upload's dialog is caught by runUntilUploading before
        // its answer is handled. The cancel then gives its toast.
        posm.findViewById(R.id.competition_submit).performClick();
        runUntilUploading().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the cancel", () -> "Image Upload Cancelled".equals(latestToast()));
    }

    /** In the stand-in's place, a server that answers every call with 503. */
    private static HttpServer unavailable() throws Exception {
        server().stop();
        // A backlog of 0 uses the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress(9086), 0);
        s.createContext("/", ex -> {
            // A length of -1 sends the 503 with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        s.start();
        return s;
    }

    @Test
    public void competitionAndDisplayShowAnErrorStatus() throws Exception {
        signIn("am1", "am1@123");
        VisitMenuActivity hub = hub(true, 0);
        HttpServer down = unavailable();
        try {
            click(hub, R.id.visit_menu_competition);
            Activity comp = follow(hub, CompetitionTabActivity.class);
            click(comp, R.id.display_save_button);
            // With the 503 server, each save shows the response code in a dialog.
            waitUntil("the competition error", () -> dialogText().contains("Response Code :503"));
            click(hub, R.id.visit_menu_display);
            Activity display = follow(hub, DisplayTabActivity.class);
            click(display, R.id.display_save_button);
            waitUntil("the display error", () -> dialogText().contains("Response Code :503"));
        } finally {
            down.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static void pick(Activity a, int spinner, String item) {
        // The first layout lets the spinner fill its adapter before the position is looked up. The
        // second layout delivers the new selection to the screen's listener.
        layout(a.getWindow().getDecorView());
        Spinner s = a.findViewById(spinner);
        s.setSelection(((android.widget.ArrayAdapter<String>) s.getAdapter()).getPosition(item));
        layout(a.getWindow().getDecorView());
    }

    @Test
    public void merchandisingAfterTheStoragePromptNeedsABrandAndShowsAnErrorStatus() throws Exception {
        signIn("am1", "am1@123");
        Brand texture = new Brand(); // a display sub-category that no competition brand has
        texture.setBrandId(404);
        texture.setBrandName("Brightwall Texture");
        texture.setBrandType("display");
        texture.setCategory("Interior");
        texture.setSubCategory("Texture");
        // The brand is written straight into Realm, so the screen lists it under Interior and
        // Texture.
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> r.copyToRealm(texture));
        grantAll();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage is denied before the screen opens. It is granted afterwards and reported with
        // two zeros, which is PERMISSION_GRANTED, as the prompt's answer.
        shadowOf(app()).denyPermissions(storage);
        VisitMenuActivity hub = hub(true, 0);
        click(hub, R.id.visit_menu_merchandising);
        PosmMerchTabActivity posm = follow(hub, PosmMerchTabActivity.class);
        grant(storage);
        posm.onRequestPermissionsResult(3424, storage, new int[]{0, 0});
        idle();
        photos(posm, 0, 6);
        // Choosing Exterior and then Interior makes a selection change reach the listener even if
        // Interior was already selected.
        pick(posm, R.id.competition_category, "Exterior");
        pick(posm, R.id.competition_category, "Interior");
        pick(posm, R.id.competition_sub_category, "Texture");
        click(posm, R.id.competition_submit);
        // The Texture sub-category has no brand to select, so submit stops with the brand prompt.
        // Emulsion has one, and the upload goes through.
        assertTrue(dialogText(), dialogText().contains("Please Select Brand"));
        pick(posm, R.id.competition_sub_category, "Emulsion");
        click(posm, R.id.competition_submit);
        ViewPager pager = posm.findViewById(R.id.viewpager);
        waitUntil("all uploads", () -> pager.getCurrentItem() == 1);
        HttpServer down = unavailable();
        try {
            // Once the uploads have been saved, a second submit against the 503 server shows the
            // error status.
            click(posm, R.id.competition_submit);
            waitUntil("the error", () -> dialogText().contains("Response Code :503"));
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void aGalleryPhotoIsSavedInTheMerchandisingFolder() throws Exception {
        signIn("isp2", "isp2@123");
        grantAll();
        VisitMenuActivity hub = hub(true, 0);
        click(hub, R.id.visit_menu_merchandising);
        PosmMerchTabActivity posm = follow(hub, PosmMerchTabActivity.class);
        posm.findViewById(SLOTS[0]).findViewById(R.id.select_image_text).performClick();
        idle();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        File picked = new File(app().getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the picker with the file URI of an 8x8 JPEG in the cache directory.
        shadowOf(posm).receiveResult(shadowOf(posm).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(picked)));
        ImageView view = posm.findViewById(SLOTS[0]).findViewById(R.id.select_image_imageview);
        waitUntil("the photo", () -> view.getDrawable() != null);
        // Exactly one non-empty file must be in the public folder, the screen's copy of the picked
        // photo.
        File[] saved = Environment.getExternalStoragePublicDirectory(".AcmeImages").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }
}
