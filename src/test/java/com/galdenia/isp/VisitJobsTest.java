/*
 * Covers the visit flow for project-2 ISPs and at counters. This includes choosing a store and
 * checking in from the visit tabs, entering stock after check-in, and listing past visits with
 * their product lines. It also covers the VisitMenuActivity hub of counter jobs and the visit form
 * with its photos and location. VisitSupport's helpers grantAll, grant, fix, checkIn, hub, shoot
 * and settle are combined with the local ones here. Many screens are started directly with the
 * counter id and name extras they read. Permission results are delivered by calling
 * onRequestPermissionsResult by hand.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.data.visit.models.VisitStockRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.isp.visit.stock.EnterStockActivity;
import com.galdenia.isp.visit.visitCheckIn.VisitTabActivity;
import com.galdenia.isp.visit.visitForm.VisitActivity;
import com.galdenia.isp.visit.visitMenu.VisitMenuActivity;
import com.galdenia.prefs.Preferences;
import com.google.android.material.navigation.NavigationView;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class VisitJobsTest extends VisitSupport {

    /** The visit's start: the drawer item of an ISP of project 2, after the location permission. */
    private VisitTabActivity openVisits() {
        MainActivity main = signIn("isp2", "isp2@123");
        // Grants the permissions before the drawer item is chosen, so the tabs open fully instead
        // of stopping for permissions.
        grantAll();
        NavigationView nav = main.findViewById(R.id.main_nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_isp_visit_pro_2));
        VisitTabActivity visits = follow(main, VisitTabActivity.class);
        Spinner stores = visits.findViewById(R.id.visit_store);
        // Position 0 of the spinner is the "All Stores" entry, so a count above 1 means real
        // stores have loaded.
        waitUntil("stores", () -> stores.getCount() > 1);
        return visits;
    }

    @Test
    public void checkInAtAStoreOpensStockEntry() {
        VisitTabActivity visits = openVisits();
        Spinner stores = visits.findViewById(R.id.visit_store);
        assertEquals("All Stores", stores.getItemAtPosition(0).toString());
        // Picks the first real store and supplies a location fix, the two things check-in needs.
        stores.setSelection(1);
        idle();
        fix(18.559, 73.7868);
        click(visits, R.id.visit_checkin_button);
        EnterStockActivity stock = follow(visits, EnterStockActivity.class);
        assertEquals(stores.getItemAtPosition(1).toString(), stock.getIntent().getStringExtra("VISIT_COUNTER_NAME"));
        // The counter id handed to stock entry must be a string of digits only.
        assertTrue(stock.getIntent().getStringExtra("VISIT_COUNTER_ID").matches("\\d+"));
    }

    @Test
    public void checkInNeedsAStoreAndALocationFix() {
        VisitTabActivity visits = openVisits();
        // With neither a store nor a fix, the store error comes first. Selecting a store then
        // leaves only the location error.
        click(visits, R.id.visit_checkin_button);
        assertTrue(dialogText().contains("Select Counter First"));
        ((Spinner) visits.findViewById(R.id.visit_store)).setSelection(1);
        idle();
        click(visits, R.id.visit_checkin_button);
        assertTrue(dialogText().contains("Your Location is not Available Yet"));
    }

    private EnterStockActivity enterStock() {
        signIn("isp2", "isp2@123");
        grantAll();
        // Checks in first and passes the returned number as the counter id. The "" + concatenation
        // turns it into the String extra.
        Intent i = new Intent(app(), EnterStockActivity.class).putExtra("VISIT_COUNTER_ID", "" + checkIn())
                .putExtra("VISIT_COUNTER_NAME", "Timber Hub, Baner");
        return start(EnterStockActivity.class, i);
    }

    /** Picks the product in the given row of the product dialog the FAB opens. */
    private static void pickProduct(EnterStockActivity stock, int row) {
        click(stock, R.id.enterStockFab);
        RecyclerView list = latestDialog().findViewById(R.id.products_recyclerView);
        // The product list fills asynchronously, so the test waits until the view holder for the
        // row exists before clicking it.
        waitUntil("products", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /**
     * Returns the i-th entered product row, or null if fewer rows exist.
     */
    private static View row(EnterStockActivity stock, int i) {
        return ((LinearLayout) stock.findViewById(R.id.enterStockProductsLayout)).getChildAt(i);
    }

    @Test
    public void enteredStockIsSubmittedAndTheVisitCheckedOut() throws Exception {
        EnterStockActivity stock = enterStock();
        pickProduct(stock, 0);
        View row = row(stock, 0);
        // type looks up enterStockQty on the activity, which here reaches the only row, row 0.
        type(stock, R.id.enterStockQty, "7");
        row.findViewById(R.id.selectProductImage).performClick();
        idle();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        shoot(stock);
        ImageView photo = row.findViewById(R.id.stockImage);
        waitUntil("the photo", () -> photo.getDrawable() != null);
        click(stock, R.id.enterStockSubmit);
        // Submitting returns to MainActivity, and the confirmation is a toast.
        follow(stock, MainActivity.class);
        assertEquals("Stock Submitted", latestToast());
    }

    @Test
    public void stockRowsNeedAQuantityAndDistinctProducts() {
        EnterStockActivity stock = enterStock();
        pickProduct(stock, 0);
        pickProduct(stock, 0);
        // A duplicate pick is refused with a toast and leaves one row.
        assertEquals("Brand Already Added", latestToast());
        assertEquals(1, ((LinearLayout) stock.findViewById(R.id.enterStockProductsLayout)).getChildCount());
        // A quantity of 0 is rejected with a dialog naming the row's product, and no activity is
        // started.
        type(stock, R.id.enterStockQty, "0");
        click(stock, R.id.enterStockSubmit);
        String name = ((android.widget.TextView) row(stock, 0).findViewById(R.id.enterStockProductName)).getText().toString();
        assertTrue(dialogText().contains("Enter A Non-Zero Quantity For " + name));
        assertEquals(null, shadowOf(stock).getNextStartedActivity());
    }

    @Test
    public void pastVisitsListAndOpenWithTheirProductLines() throws Exception {
        VisitTabActivity visits = openVisits();
        int visit = checkIn();
        AtomicBoolean saved = new AtomicBoolean();
        // Saves a stock line for the visit through the repository directly. The callback records
        // success and turns an error into an AssertionError.
        ServiceLocator.provideVisitRepository(app()).submitStock("" + visit, new VisitStockRequest(5, "11"), null,
                new VisitRepository.VisitCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        saved.set(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        throw new AssertionError(error);
                    }
                });
        waitUntil("stock line", saved::get);
        // The get_commpetition_button id is the search button on these visit tabs.
        click(visits, R.id.get_commpetition_button);
        RecyclerView list = visits.findViewById(R.id.visit_recyclerview);
        waitUntil("visits", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(textOf(list).contains("Timber Hub, Baner"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the first visit must show its product lines in a dialog.
        waitUntil("product lines", () -> dialogText().contains("Silk Emulsion Ivory 1L"));
    }

    @Test
    public void visitSearchRefusesAFromDateAfterTheToDate() {
        VisitTabActivity visits = openVisits();
        // A From date one day after the To date must be refused with a toast.
        type(visits, R.id.from_date, "2030-01-02");
        type(visits, R.id.to_date, "2030-01-01");
        click(visits, R.id.get_commpetition_button);
        assertEquals("To Date cannot be less than From Date", latestToast());
    }

    @Test
    public void hubOpensEveryJobOfAVacantCounter() {
        // hub(true, 7) opens a vacant counter with header id 7. Each tile must start its screen
        // with counter id "502". The ".Name" suffix match avoids partial class-name hits. Only the
        // last intent is checked for HEADER_ID 7.
        VisitMenuActivity hub = hub(true, 7);
        int[] tiles = {R.id.visit_menu_competition, R.id.visit_menu_display, R.id.visit_menu_merchandising,
                R.id.visit_menu_sale, R.id.visit_menu_stock, R.id.visit_menu_visit};
        String[] screens = {"CompetitionTabActivity", "DisplayTabActivity", "PosmMerchTabActivity", "SaleActivity",
                "StockActivity", "VisitActivity"};
        Intent next = null;
        for (int i = 0; i < tiles.length; i++) {
            click(hub, tiles[i]);
            next = shadowOf(hub).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("." + screens[i]));
            assertEquals("502", next.getStringExtra("VISIT_COUNTER_ID"));
        }
        assertEquals(7, next.getIntExtra("HEADER_ID", 0));
    }

    @Test
    public void hubOfAnOccupiedCounterOffersOnlyTheVisitAndHoldsBackUntilItIsDone() {
        VisitMenuActivity hub = hub(false, 7);
        // At an occupied counter every tile except the visit tile starts nothing.
        for (int tile : new int[]{R.id.visit_menu_competition, R.id.visit_menu_display, R.id.visit_menu_merchandising,
                R.id.visit_menu_sale, R.id.visit_menu_stock}) {
            click(hub, tile);
            assertEquals(null, shadowOf(hub).getNextStartedActivity());
        }
        // Back is held with a dialog while the visit is unfinished, and no activity is started.
        hub.onBackPressed();
        idle();
        assertTrue(dialogText().contains("You haven't Completed Your Visit"));
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }

    private VisitActivity visitForm(VisitMenuActivity hub) {
        click(hub, R.id.visit_menu_visit);
        return follow(hub, VisitActivity.class);
    }

    /**
     * Taps the select-image text inside the given layout, supplies a photo with shoot, and waits
     * until the preview has a drawable.
     */
    private static void photo(VisitActivity form, int layout) throws Exception {
        form.findViewById(layout).findViewById(R.id.select_image_text).performClick();
        idle();
        shoot(form);
        ImageView view = form.findViewById(layout).findViewById(R.id.select_image_imageview);
        waitUntil("the photo", () -> view.getDrawable() != null);
    }

    @Test
    public void visitFormUploadsItsPhotosAndCompletesTheVisit() throws Exception {
        signIn("isp2", "isp2@123");
        grantAll();
        // The hub's header id is the real check-in's id, so the form's upload belongs to an
        // existing visit.
        VisitMenuActivity hub = hub(false, checkIn());
        VisitActivity form = visitForm(hub);
        photo(form, R.id.image_layout_0);
        photo(form, R.id.image_layout_1);
        ((android.widget.EditText) form.findViewById(R.id.image_layout_1).findViewById(R.id.select_image_remarks)).setText("Shelf");
        fix(18.559, 73.7868);
        click(form, R.id.visit_submit);
        // The form finishing marks the upload as done. The completion flag must then be stored in
        // Preferences.
        waitUntil("the upload", form::isFinishing);
        assertTrue(new Preferences(app()).getBoolean("HAS_USER_COMPLETED_VISIT", false));
        // Once the visit is complete, back from the hub goes to MainActivity instead of being
        // held.
        hub.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitFormNeedsTheSelfImageAndALocation() throws Exception {
        signIn("isp2", "isp2@123");
        grantAll();
        VisitActivity form = visitForm(hub(false, checkIn()));
        // The form checks the self image first and the location second. Without a fix the second
        // check fails.
        click(form, R.id.visit_submit);
        assertTrue(dialogText().contains("Please Click Self Image"));
        photo(form, R.id.image_layout_0);
        click(form, R.id.visit_submit);
        assertTrue(dialogText().contains("Location Not Available , Please try again later"));
    }

    @Test
    public void stockOfTwoRowsChecksTheVisitOutOnceBothAreSaved() {
        EnterStockActivity stock = enterStock();
        pickProduct(stock, 0);
        pickProduct(stock, 1);
        // Both rows get quantity 4, so both are valid and both are saved.
        for (int i = 0; i < 2; i++) ((android.widget.EditText) row(stock, i).findViewById(R.id.enterStockQty)).setText("4");
        click(stock, R.id.enterStockSubmit);
        settle();
        int checkedOut = 0;
        while (shadowOf(stock).getNextStartedActivity() != null) checkedOut++;
        assertEquals(1, checkedOut);
    }

    @Test
    public void visitDetailsClosedBeforeTheyArrive() {
        VisitTabActivity visits = openVisits();
        // A check-in exists, so the visit list has a row to open.
        checkIn();
        click(visits, R.id.get_commpetition_button);
        RecyclerView list = visits.findViewById(R.id.visit_recyclerview);
        waitUntil("visits", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Dismisses the details dialog fragment before its data arrives. settle then runs the late
        // replies with nothing shown, and the test passes if nothing throws.
        visits.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) visits.getSupportFragmentManager().findFragmentByTag("VisitDialogFragment")).dismiss();
        visits.getSupportFragmentManager().executePendingTransactions();
        settle();
    }

    @Test
    public void visitTabsWaitForFineLocation() {
        MainActivity main = signIn("isp2", "isp2@123");
        // Only coarse location is granted before the tabs open.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationView nav = main.findViewById(R.id.main_nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_isp_visit_pro_2));
        VisitTabActivity visits = follow(main, VisitTabActivity.class);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // With fine location denied and coarse granted, the main layout stays GONE and the pager
        // gets no adapter.
        visits.onRequestPermissionsResult(34234, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, visits.findViewById(R.id.main_layout).getVisibility());
        assertEquals(null, ((ViewPager) visits.findViewById(R.id.viewpager)).getAdapter());
        grantAll();
        // Once both permissions are granted, the main layout becomes visible.
        visits.onRequestPermissionsResult(34234, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, visits.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void locationUpdatesStartAgainWhenTheCheckInTabResumes() {
        VisitTabActivity visits = openVisits();
        fix(18.559, 73.7868);
        // Pauses the same instance, then resumes it by calling Activity.performResume through
        // reflection with false and the reason "resume". After idle, the LocationManager must have
        // an update listener registered again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(visits);
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, visits, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        idle();
        assertFalse(shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }
}
