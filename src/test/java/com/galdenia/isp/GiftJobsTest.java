/*
 * Robolectric tests for the gift screens. They cover a promoter's gift totals, adding and
 * distributing gifts with their input checks, and an area manager's per-promoter list with its
 * detail dialog, including recreation. Screens are reached by calling
 * MainActivity.onNavigationItemSelected with a drawer item and taking the activity it starts.
 * Totals are compared as one "available/distributed/received" string, with 38/7/45 as the baseline
 * after openGifts. In every expected state, available plus distributed equals received.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.galdenia.isp.gifts.GiftsActivity;
import com.galdenia.isp.gifts.add.AddNewGiftActivity;
import com.galdenia.isp.gifts.distribute.DistributeGiftActivity;
import com.galdenia.isp.ispGifts.UserGiftsActivity;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.BackendServer;

public class GiftJobsTest extends AppTest {

    <T extends Activity> T drawer(String user, int item, Class<T> screen) {
        // The password is built as user + "@123", so "isp1" signs in with "isp1@123".
        MainActivity main = signIn(user, user + "@123");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(item));
        return follow(main, screen);
    }

    private static String totals(GiftsActivity g) {
        // Joins the available, distributed and received texts with slashes, for example "38/7/45".
        return ((TextView) g.findViewById(R.id.availableGiftTV)).getText() + "/" + ((TextView) g.findViewById(R.id.distributedGiftTV)).getText()
                + "/" + ((TextView) g.findViewById(R.id.receivedGiftTV)).getText();
    }

    private GiftsActivity openGifts() {
        GiftsActivity gifts = drawer("isp1", R.id.nav_isp_gifts, GiftsActivity.class);
        waitUntil("totals", () -> totals(gifts).equals("38/7/45"));
        layout(gifts.findViewById(R.id.viewPager));
        return gifts;
    }

    private static void pick(FragmentActivity a, String name) {
        // The add button opens a DialogFragment tagged "GiftSelector"; clicking a product row
        // there adds that gift, and idle lets the resulting row appear.
        click(a, R.id.add_gift_fab);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("GiftSelector");
        row(d.getView().findViewById(R.id.products_recyclerView), name).performClick();
        idle();
    }

    private static void qty(Activity a, int row, String qty) {
        ((EditText) ((LinearLayout) a.findViewById(R.id.gifts_container_layout)).getChildAt(row).findViewById(R.id.enter_sale_row_qty)).setText(qty);
    }

    private static String warning() {
        // Reads all the text in the latest dialog's window, so a message is found whether it sits
        // in the title or the body.
        return textOf(latestDialog().getWindow().getDecorView());
    }

    private static void submitAndConfirm(Activity a) {
        // Submitting first asks for confirmation, and the positive button of that dialog sends the
        // request.
        click(a, R.id.submit_gifts);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void giftTotalsShowAfterRetryingAFailedLoad() {
        MainActivity main = signIn("isp1", "isp1@123");
        // The server is stopped after sign-in, so the gifts load fails and the error layout with
        // its retry button appears; the retry then goes to a restarted server.
        server().stop();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(R.id.nav_isp_gifts_pro_2));
        GiftsActivity gifts = follow(main, GiftsActivity.class);
        waitUntil("the error layout", () -> gifts.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        BackendServer again = BackendServer.start(9086);
        try {
            click(gifts, R.id.retryButton);
            waitUntil("totals", () -> totals(gifts).equals("38/7/45"));
            assertEquals(View.VISIBLE, gifts.findViewById(R.id.giftLayoutMain).getVisibility());
        } finally {
            again.stop();
        }
    }

    @Test
    public void addedGiftsRaiseTheTotals() {
        GiftsActivity gifts = openGifts();
        click(gifts, R.id.showAddGiftBtn);
        AddNewGiftActivity add = follow(gifts, AddNewGiftActivity.class);
        // Picking Cap with quantity 4 sets the total to 4. After submitting, available rises from
        // 38 to 42 and received from 45 to 49, while distributed stays at 7.
        pick(add, "Cap");
        qty(add, 0, "4");
        assertEquals("4", ((TextView) add.findViewById(R.id.gifts_total_qty)).getText().toString());
        submitAndConfirm(add);
        waitUntil("Gift Added", () -> "Gift Added".equals(latestToast()));
        // A successful add closes its own screen.
        assertTrue(add.isFinishing());
        assertEquals("42/7/49", totals(gifts));
    }

    @Test
    public void addGiftChecks() {
        GiftsActivity gifts = openGifts();
        click(gifts, R.id.showAddGiftBtn);
        AddNewGiftActivity add = follow(gifts, AddNewGiftActivity.class);
        // An empty submit warns first; picking Cap twice only shows a toast and keeps a single
        // row; a quantity of 0 counts as missing.
        click(add, R.id.submit_gifts);
        assertTrue(warning().contains("Please Select At Least One Gift Category"));
        pick(add, "Cap");
        pick(add, "Cap");
        assertEquals("Gift Already Added", latestToast());
        assertEquals(1, ((LinearLayout) add.findViewById(R.id.gifts_container_layout)).getChildCount());
        qty(add, 0, "0");
        click(add, R.id.submit_gifts);
        assertTrue(warning().contains("Add Qty For Cap"));
    }

    @Test
    public void distributedGiftsAreSentNegated() {
        GiftsActivity gifts = openGifts();
        click(gifts, R.id.distributeBtn);
        DistributeGiftActivity give = follow(gifts, DistributeGiftActivity.class);
        pick(give, "Key Chain");
        // The picked Key Chain row is expected to show 15. Distributing 5 lowers available from 38
        // to 33 and raises distributed from 7 to 12, while received stays at 45.
        assertTrue(textOf(give.findViewById(R.id.gifts_container_layout)).contains("15"));
        qty(give, 0, "5");
        submitAndConfirm(give);
        waitUntil("Gift Distributed", () -> "Gift Distributed".equals(latestToast()));
        assertEquals("33/12/45", totals(gifts));
    }

    @Test
    public void distributeGiftChecks() {
        GiftsActivity gifts = openGifts();
        click(gifts, R.id.distributeBtn);
        DistributeGiftActivity give = follow(gifts, DistributeGiftActivity.class);
        // A gift with no available quantity is refused when picked, so it adds no row and the
        // following submit still sees an empty list.
        pick(give, "Shade Card");
        assertTrue(warning().contains("Cannot Add Shade Card As It Has No Available Qty"));
        click(give, R.id.submit_gifts);
        assertTrue(warning().contains("Please Select At Least One Gift Category"));
        pick(give, "Cap");
        click(give, R.id.submit_gifts);
        assertTrue(warning().contains("Add Distribution Qty For Cap"));
        // A quantity of 9 is expected to be more than Cap's available count, so the submit is
        // refused.
        qty(give, 0, "9");
        click(give, R.id.submit_gifts);
        assertTrue(warning().contains("Distribution Qty Greater Than Available For Cap"));
    }

    @Test
    public void areaManagerSeesEachPromotersGifts() {
        // The area manager's list shows each promoter. Clicking one opens a DialogFragment tagged
        // "fm" whose Shade Card row holds 18, 12 and 30, matching 18 + 12 = 30 as with the
        // promoter totals.
        UserGiftsActivity list = drawer("am1", R.id.nav_sorpic_isp_gifts, UserGiftsActivity.class);
        RecyclerView rows = list.findViewById(R.id.ispGiftsRecyclerView);
        waitUntil("promoters", () -> row(rows, "Asha Patil") != null);
        assertTrue(textOf(row(rows, "Asha Patil")).contains("38"));
        row(rows, "Vikram Joshi").performClick();
        idle();
        DialogFragment d = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("fm");
        RecyclerView cats = d.getView().findViewById(R.id.giftDistributerRecycler);
        waitUntil("categories", () -> row(cats, "Shade Card") != null);
        String shadeCards = textOf(row(cats, "Shade Card"));
        assertTrue(shadeCards, shadeCards.contains("18") && shadeCards.contains("12") && shadeCards.contains("30"));
        assertTrue(textOf(d.getView()).contains("9000000102"));
    }

    @Test
    public void promoterGiftsErrorShowsNoData() {
        MainActivity main = signIn("am1", "am1@123");
        // With the server stopped, the promoter list must end in its no-data layout.
        server().stop();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(R.id.nav_sorpic_isp_gifts));
        UserGiftsActivity list = follow(main, UserGiftsActivity.class);
        waitUntil("no data", () -> list.findViewById(R.id.viewPjpNoDataFoundLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void promoterGiftsDialogClosedEarlyOrRecreated() {
        signIn("am1", "am1@123");
        // The activity is built through a controller, not through follow, so the test can recreate
        // and finally destroy it.
        ActivityController<UserGiftsActivity> c = Robolectric.buildActivity(UserGiftsActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.ispGiftsRecyclerView);
        waitUntil("promoters", () -> row(rows, "Vikram Joshi") != null);
        row(rows, "Vikram Joshi").performClick();
        FragmentManager fm = c.get().getSupportFragmentManager();
        while (fm.findFragmentByTag("fm") == null) shadowOf(Looper.getMainLooper()).runOneTask();
        ((DialogFragment) fm.findFragmentByTag("fm")).dismiss(); // closed before the answer comes
        // Applies the dismissal right away instead of leaving it queued.
        fm.executePendingTransactions();
        // Waits a full second of wall time so the late answer arrives after the dialog is gone;
        // the test must carry on without a crash.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the answer for the closed dialog", () -> System.currentTimeMillis() > end);
        row(rows, "Vikram Joshi").performClick();
        idle();
        // After recreation, the dialog tagged "fm" must be restored in the new activity and load
        // its categories again.
        UserGiftsActivity again = c.recreate().get();
        DialogFragment d = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("fm");
        RecyclerView cats = d.getView().findViewById(R.id.giftDistributerRecycler);
        waitUntil("categories", () -> row(cats, "Shade Card") != null);
        c.pause().stop().destroy();
    }
}
