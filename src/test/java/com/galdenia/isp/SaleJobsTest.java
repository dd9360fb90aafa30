/*
 * Drives the sale screen's three pager tabs through real clicks on an ISP's screen backed by the
 * running backend: entry, a date-range view and the pending list. Static helpers pick products
 * through ProductSelectDialog and lay out RecyclerViews so their rows exist as children. Others
 * find pager fragments by tag and switch network state through the ConnectivityManager shadow.
 * Other test classes in the package can reuse them. Offline submissions queue to the pending tab,
 * and the tests follow them through resubmission and deletion.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.isp.sale.ProductSelectDialog;
import com.galdenia.isp.sale.SaleActivity;
import com.google.android.material.navigation.NavigationView;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Sales: enter, view and pending, from the drawer item nav_isp_sale. */
public class SaleJobsTest extends AppTest {

    private SaleActivity openSale(String user) {
        // Every test user's password is its name plus @123, e.g. isp1 with isp1@123.
        MainActivity main = signIn(user, user + "@123");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(R.id.nav_isp_sale));
        return follow(main, SaleActivity.class);
    }

    /** What isNetworkConnected reads: the active network info. */
    static void online(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo reads as online and a null active network as offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the product dialog with the FAB, searches the SKU and picks the first hit. */
    static void pickProduct(FragmentActivity a, int fab, String sku) {
        click(a, fab);
        // The dialog is found by its fragment tag. setQuery with submit true filters the list, and
        // the first laid-out row is clicked, so the SKU must match at least one product or
        // getChildAt(0) is null.
        ProductSelectDialog d = (ProductSelectDialog) a.getSupportFragmentManager().findFragmentByTag("ProductSelector");
        ((SearchView) d.getView().findViewById(R.id.product_select_dialog_searchview)).setQuery(sku, true);
        rowsOf(d.getView().findViewById(R.id.products_recyclerView)).getChildAt(0).performClick();
        idle();
    }

    static RecyclerView rowsOf(RecyclerView list) {
        // A RecyclerView has no child rows until it is measured and laid out; it is given a fixed
        // 1000 by 3000 box, and child counts used by callers depend on what fits in it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The view of tab pos of the pager. */
    static View page(FragmentActivity a, int pager, int pos) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; the page
        // must already exist, or findFragmentByTag returns null and getView throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + pos).getView();
    }

    static void setQty(ViewGroup rows, int row, int qtyId, String qty) {
        ((EditText) rows.getChildAt(row).findViewById(qtyId)).setText(qty);
        idle();
    }

    static void pressButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    /** Opens the options of a pending row and chooses a menu item. */
    static void chooseOption(RecyclerView list, int row, int itemId) {
        // Items are matched by menu id rather than position, so menu order does not matter; every
        // entry with that id is clicked.
        rowsOf(list).getChildAt(row).findViewById(R.id.pending_checkin_options).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        }
        idle();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static void pickDate(DatePickerDialog picker, Calendar day) {
        // Calendar's months are zero-based, as DatePickerDialog.updateDate expects, so the fields
        // pass through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void enterSaleSubmitsAndTheSaleShowsInViewSale() {
        SaleActivity sale = openSale("isp3");
        click(sale, R.id.selectDateTV);
        // The product is searched as lower-case wall primer here and as Wall Primer elsewhere, and
        // both find it.
        pickDate((DatePickerDialog) latestDialog(), daysAgo(1));
        pickProduct(sale, R.id.enter_sale_fab, "wall primer");
        LinearLayout rows = sale.findViewById(R.id.enter_sale_products_layout);
        setQty(rows, 0, R.id.enter_sale_row_qty, "3");
        click(sale, R.id.enter_sale_submit);
        // After the positive button the pager must sit on View Sale (position 1) with the entry
        // rows cleared; get_attendance_button then runs the search on that tab.
        assertTrue(dialogText().contains("Qty : 3"));
        pressButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("Sale Updated", () -> "Sale Updated".equals(latestToast()));
        assertEquals(1, ((ViewPager) sale.findViewById(R.id.sale_viewpager)).getCurrentItem());
        assertEquals(0, rows.getChildCount());
        click(sale, R.id.get_attendance_button);
        waitUntil("the sale in View Sale", () -> textOf(page(sale, R.id.sale_viewpager, 1)).contains("Wall Primer 4L"));
    }

    @Test
    public void zeroSaleClearsTheRowsRefusesProductsAndIsSent() {
        SaleActivity sale = openSale("isp3");
        pickProduct(sale, R.id.enter_sale_fab, "Wall Primer");
        // Zero sale removes the picked rows and then refuses new SKUs, yet submitting with no rows
        // is accepted and confirmed.
        click(sale, R.id.enter_sale_zero_sale);
        assertEquals(0, ((LinearLayout) sale.findViewById(R.id.enter_sale_products_layout)).getChildCount());
        click(sale, R.id.enter_sale_fab);
        assertTrue(dialogText().contains("Cannot Add Any SKU in Zero Sale Mode"));
        click(sale, R.id.enter_sale_submit);
        assertTrue(dialogText().contains("Zero Sale : Yes"));
        pressButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("Sale Updated", () -> "Sale Updated".equals(latestToast()));
    }

    @Test
    public void enterSaleChecks() {
        SaleActivity sale = openSale("isp1");
        // Checks in order: an empty submit is refused, and picking the same product twice keeps
        // one row and toasts. A row without a quantity is refused by SKU code, and 30 warns above
        // 25 while the total still shows 30.
        click(sale, R.id.enter_sale_submit);
        assertTrue(dialogText().contains("Please Select At Least One Product for Submitting Sale"));
        pickProduct(sale, R.id.enter_sale_fab, "Wall Primer");
        pickProduct(sale, R.id.enter_sale_fab, "Wall Primer");
        assertEquals("Brand Already Added", latestToast());
        LinearLayout rows = sale.findViewById(R.id.enter_sale_products_layout);
        assertEquals(1, rows.getChildCount());
        click(sale, R.id.enter_sale_submit);
        assertTrue(dialogText().contains("Add A Non Zero Qty For WP-WH-4"));
        setQty(rows, 0, R.id.enter_sale_row_qty, "30");
        assertTrue(dialogText().contains("You Are Entering More Than 25 Quantity"));
        assertEquals("30", ((TextView) sale.findViewById(R.id.enter_sale_total_value)).getText().toString());
    }

    @Test
    public void viewSaleSearchesTheRangeChecksTheOrderAndNeedsTheNetwork() {
        SaleActivity sale = openSale("isp1");
        View view = page(sale, R.id.sale_viewpager, 1);
        waitUntil("the seeded sale", () -> textOf(view).contains("Silk Emulsion Ivory 1L"));
        // Offline, the search shows the no-internet layout instead of results.
        online(false);
        click(sale, R.id.get_attendance_button);
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_internet_layout).getVisibility());
        online(true);
        view.findViewById(R.id.date_from_textview).performClick();
        pickDate((DatePickerDialog) latestDialog(), daysAgo(10));
        view.findViewById(R.id.date_to_textview).performClick();
        pickDate((DatePickerDialog) latestDialog(), daysAgo(5));
        // From is moved to one day ago after To was set to five days ago, so From is later than To
        // and the search is refused by toast.
        view.findViewById(R.id.date_from_textview).performClick();
        pickDate((DatePickerDialog) latestDialog(), daysAgo(1));
        click(sale, R.id.get_attendance_button);
        assertEquals("To Date cannot be less than From Date", latestToast());
    }

    @Test
    public void offlineSaleGoesToPendingAndIsResubmittedOrDeleted() {
        SaleActivity sale = openSale("isp1");
        ViewPager pager = sale.findViewById(R.id.sale_viewpager);
        online(false);
        pickProduct(sale, R.id.enter_sale_fab, "Wall Primer");
        setQty(sale.findViewById(R.id.enter_sale_products_layout), 0, R.id.enter_sale_row_qty, "2");
        // Two offline submissions of the same rows: each accepts the confirm and then the pending
        // prompt, and the pager jumps to Pending (2). setCurrentItem(0) returns to entry, so the
        // picked rows must survive a pending add.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(0);
            idle();
            click(sale, R.id.enter_sale_submit);
            pressButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(dialogText().contains("Do you want to add this sale to pending Sale List"));
            pressButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Sale Added To Pending", latestToast());
            assertEquals(2, pager.getCurrentItem());
        }
        RecyclerView pending = page(sale, R.id.sale_viewpager, 2).findViewById(R.id.recycler_view);
        assertEquals(2, rowsOf(pending).getChildCount());
        assertTrue(textOf(pending).contains("WP-WH-4"));
        online(true);
        // Back online, the update option resubmits row 0, which must leave the list once sent.
        // Delete then removes the other with no wait, and the empty layout shows.
        chooseOption(pending, 0, R.id.sale_stock_card_update_option);
        waitUntil("the resubmitted sale to leave the list", () -> rowsOf(pending).getChildCount() == 1);
        chooseOption(pending, 0, R.id.sale_stock_card_delete_option);
        assertEquals(0, rowsOf(pending).getChildCount());
        assertEquals(View.VISIBLE, page(sale, R.id.sale_viewpager, 2).findViewById(R.id.pending_stock_no_data_found_layout).getVisibility());
    }

    @Test
    public void quantityEditsAreCheckedAsTheyEndAndTheProductDialogOutlivesARotation() {
        SaleActivity sale = openSale("isp1");
        pickProduct(sale, R.id.enter_sale_fab, "Wall Primer");
        EditText qty = sale.findViewById(R.id.enter_sale_row_qty);
        // Setting 999 and then replacing it with 5 in one edit must leave 5 in the field.
        qty.setText("999");
        qty.getText().replace(0, 3, "5");
        assertEquals("5", qty.getText().toString());
        click(sale, R.id.enter_sale_fab);
        sale.recreate();
        idle();
        // The replacement SaleActivity is found among resumed activities, and its fragment manager
        // must still hold the product dialog under the same tag.
        SaleActivity turned = (SaleActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream().filter(a -> a instanceof SaleActivity).findFirst().get();
        ProductSelectDialog d = (ProductSelectDialog) turned.getSupportFragmentManager().findFragmentByTag("ProductSelector");
        RecyclerView list = rowsOf(d.getView().findViewById(R.id.products_recyclerView));
        View first = list.getChildAt(0);
        ((SearchView) d.getView().findViewById(R.id.product_select_dialog_searchview)).setQuery("Wall Primer", true);
        // Clicking the row taken before the query and then the fresh first row must still leave
        // exactly one product row on the recreated screen.
        first.performClick(); // a tap before the new results are laid out
        rowsOf(list).getChildAt(0).performClick();
        idle();
        assertEquals(1, ((LinearLayout) turned.findViewById(R.id.enter_sale_products_layout)).getChildCount());
    }
}
