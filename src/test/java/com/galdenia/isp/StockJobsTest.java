/*
 * Tests the three pages of the counter stock screen for an area manager, reusing SaleJobsTest's
 * static helpers to pick products, set quantities, press dialog buttons and read list rows. Page 0
 * takes entries, page 1 shows the counter's stock after get_stock_button, and page 2 lists pending
 * entries. Online submits go to the server, while submits made after online(false) are queued on
 * page 2, where they can be resubmitted or deleted.
 */
package com.galdenia.isp;

import static com.galdenia.isp.SaleJobsTest.chooseOption;
import static com.galdenia.isp.SaleJobsTest.online;
import static com.galdenia.isp.SaleJobsTest.page;
import static com.galdenia.isp.SaleJobsTest.pickProduct;
import static com.galdenia.isp.SaleJobsTest.pressButton;
import static com.galdenia.isp.SaleJobsTest.rowsOf;
import static com.galdenia.isp.SaleJobsTest.setQty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.stock.StockActivity;
import com.galdenia.stock.repo.StockRepository;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Counter stock: StockActivity as VisitMenuActivity starts it, for an area manager at a counter. */
public class StockJobsTest extends AppTest {

    /**
     * Signs in as am1 and starts StockActivity with the VISIT_COUNTER_ID and VISIT_COUNTER_NAME
     * extras directly. All the tests share counter id "501".
     */
    private StockActivity openStock() {
        MainActivity main = signIn("am1", "am1@123");
        Intent intent = new Intent(main, StockActivity.class);
        intent.putExtra("VISIT_COUNTER_ID", "501");
        intent.putExtra("VISIT_COUNTER_NAME", "Sunrise Paints, Kothrud");
        return start(StockActivity.class, intent);
    }

    @Test
    public void enterStockSubmitsAndTheStockShowsInViewStock() {
        StockActivity stock = openStock();
        pickProduct(stock, R.id.enter_stock_fab, "Wall Primer");
        // Gives row 0 of the entered products a quantity of 4.
        setQty(stock.findViewById(R.id.enter_stock_products_layout), 0, R.id.enter_stock_quantity, "4");
        click(stock, R.id.enter_stock_submit);
        ViewPager pager = stock.findViewById(R.id.stock_viewpager);
        // A successful submit moves the pager to page 1.
        waitUntil("the View Stock tab", () -> pager.getCurrentItem() == 1);
        click(stock, R.id.get_stock_button);
        // Fetching must then list the submitted line on page 1.
        waitUntil("the stock in View Stock", () -> textOf(page(stock, R.id.stock_viewpager, 1)).contains("WP-WH-4"));
    }

    @Test
    public void stockRefusesADuplicateSku() {
        StockActivity stock = openStock();
        pickProduct(stock, R.id.enter_stock_fab, "Wall Primer");
        // Picking the same product a second time is refused with a toast and leaves a single row.
        pickProduct(stock, R.id.enter_stock_fab, "Wall Primer");
        assertEquals("SKU Already Added", latestToast());
        assertEquals(1, ((LinearLayout) stock.findViewById(R.id.enter_stock_products_layout)).getChildCount());
    }

    @Test
    public void offlineStockGoesToPendingAndIsResubmittedOrDeleted() {
        StockActivity stock = openStock();
        ViewPager pager = stock.findViewById(R.id.stock_viewpager);
        online(false);
        pickProduct(stock, R.id.enter_stock_fab, "Wall Primer");
        setQty(stock.findViewById(R.id.enter_stock_products_layout), 0, R.id.enter_stock_quantity, "2");
        // Queues two pending entries. Each offline add moves the pager to page 2, so it is reset
        // to page 0 before every submit.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(0);
            idle();
            click(stock, R.id.enter_stock_submit);
            // An offline submit asks for confirmation before it queues anything.
            assertTrue(dialogText().contains("Do you want to add this Stock to pending Stock List"));
            pressButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Stock Added To Pending", latestToast());
            assertEquals(2, pager.getCurrentItem());
        }
        RecyclerView pending = page(stock, R.id.stock_viewpager, 2).findViewById(R.id.recycler_view);
        assertEquals(2, rowsOf(pending).getChildCount());
        chooseOption(pending, 0, R.id.sale_stock_card_update_option);
        // Updating a pending entry while offline is refused with a dialog.
        assertTrue(dialogText().contains("Can't Update , Please Connect To Internet Connection"));
        online(true);
        chooseOption(pending, 0, R.id.sale_stock_card_update_option);
        // Once online, the resubmitted entry leaves the list and one remains. Deleting that one
        // leaves the no-data layout visible.
        waitUntil("the resubmitted stock to leave the list", () -> rowsOf(pending).getChildCount() == 1);
        chooseOption(pending, 0, R.id.sale_stock_card_delete_option);
        assertEquals(View.VISIBLE, page(stock, R.id.stock_viewpager, 2).findViewById(R.id.pending_stock_no_data_found_layout).getVisibility());
    }

    @Test
    public void resubmittingAStockGoneFromTheStoreSaysSo() {
        StockActivity stock = openStock();
        online(false);
        pickProduct(stock, R.id.enter_stock_fab, "Wall Primer");
        click(stock, R.id.enter_stock_submit);
        pressButton(DialogInterface.BUTTON_POSITIVE);
        online(true);
        // Removes the queued entry through the repository behind the page's back, so the update
        // tap finds nothing to resubmit.
        StockRepository repository = ServiceLocator.provideStockRepository(stock);
        repository.deleteStock(repository.getAll().get(0).getStockId());
        chooseOption(page(stock, R.id.stock_viewpager, 2).findViewById(R.id.recycler_view), 0, R.id.sale_stock_card_update_option);
        assertTrue(dialogText().contains("Stock Not Present , It is removed or Updated Already"));
        // After this failure no ProgressDialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void emptyStockTabsSayThereIsNone() throws Exception {
        StockActivity stock = openStock();
        click(stock, R.id.get_stock_button);
        // A counter with no stock shows the no-data layout on page 1.
        waitUntil("the no-data notice", () -> page(stock, R.id.stock_viewpager, 1).findViewById(R.id.no_data_found_layout).getVisibility() == View.VISIBLE);
        ((ViewPager) stock.findViewById(R.id.stock_viewpager)).setCurrentItem(2);
        idle();
        SwipeRefreshLayout swipe = page(stock, R.id.stock_viewpager, 2).findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener field is
        // read by reflection and called directly. Setting refreshing to true first lets the
        // assertion prove that the refresh turns the spinner off.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
    }
}
