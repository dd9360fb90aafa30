/*
 * Robolectric tests that drive the dashboard in MainActivity after signing in as a promoter
 * ("isp1") or an area manager ("am1"). They cover the sale and attendance tabs, the month filter,
 * the attendance reminder, the promoter summary refreshing after the server was stopped, and
 * syncing of offline entries. Loads finish off the main thread, so each test polls the screen with
 * waitUntil instead of asserting straight after an action. saveOffline writes a check-in, a sale
 * and a stock entry through the app's own repositories, so a MainActivity started afterwards finds
 * them pending.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.stock.models.StockItem;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.attendance.AttendanceRepositoryImpl;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.isp.attendance.AttendanceActivity;
import com.galdenia.net.RealmConfigProvider;
import com.galdenia.net.SessionStore;
import com.galdenia.stock.repo.StockRepository;
import com.galdenia.util2.DateUtils;
import com.google.android.material.tabs.TabLayout;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import stubserver.BackendServer;

public class DashboardJobsTest extends AppTest {

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id missing from the
     * current layout makes findViewById return null and this throws.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks month and year in the toolbar filter and confirms. */
    private static void filter(MainActivity main, int month, int year) {
        // The dialog is opened through the toolbar menu item, and latestDialog must then return
        // this picker, so no other dialog may appear between these calls.
        shadowOf(main).clickMenuItem(R.id.dashboard_filters);
        AlertDialog picker = (AlertDialog) latestDialog();
        NumberPicker y = picker.findViewById(R.id.picker_year);
        // the picker offers the current year at most; a later one stands for a device clock in an earlier month
        if (year > y.getMaxValue()) y.setMaxValue(year);
        y.setValue(year);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        // The positive button applies the chosen month and year; idle runs the queued main-looper
        // work so the reload has started before the caller begins polling.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void ispDashboardShowsSaleAndAttendanceAndTheFilterReloadsAnotherMonth() {
        MainActivity main = signIn("isp1", "isp1@123");
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        // Only the prefix is checked because the rest of the first tab's label varies.
        assertTrue(tabs.getTabAt(0).getText().toString().startsWith("Sale Till "));
        assertEquals("Attendance", tabs.getTabAt(1).getText().toString());
        ViewGroup rows = main.findViewById(R.id.main_incentive_catwise_layout);
        // Waits for the three sub-category rows, then checks the target line and that the first
        // row shows the Emulsion quantity of 30 in the default mode.
        waitUntil("the sub-category rows", () -> rows.getChildCount() == 3);
        assertEquals("\u2022 Target :58600", text(main, R.id.incentive_overview_target));
        assertTrue(textOf(rows), textOf(rows.getChildAt(0)).contains("Emulsion\n30\n"));
        assertEquals("2", text(main, R.id.attendance_overview_present));
        assertEquals("1", text(main, R.id.attendance_overview_off));

        ((ViewGroup) main.findViewById(R.id.select_details_type_multistate)).getChildAt(1).performClick();
        assertTrue(textOf(rows), textOf(rows.getChildAt(0)).contains("Emulsion\n30000.0\n"));

        // The previous month comes from the device clock; for March 2024 it is February 2024,
        // whose lengthOfMonth of 29 must become the attendance total.
        YearMonth last = YearMonth.now().minusMonths(1);
        filter(main, last.getMonthValue(), last.getYear());
        String days = String.valueOf(last.lengthOfMonth());
        waitUntil("last month's attendance", () -> text(main, R.id.attendance_overview_total).equals(days));
        assertFalse(shown(main, R.id.present_count_layout));

        // January of next year lies in the future whatever the current month is, and filter raises
        // the year picker's maximum to allow it; the total keeps last month's day count, so the
        // rejected choice triggers no reload.
        filter(main, 1, YearMonth.now().getYear() + 1);
        waitUntil("the warning", () -> dialogText().contains("Cannot Select Future Date"));
        assertEquals(days, text(main, R.id.attendance_overview_total));
    }

    @Test
    public void ispWithoutAttendanceIsAskedToMarkIt() {
        MainActivity main = signIn("isp1", "isp1@123");
        // Signing in alone brings up the reminder, because the test expects isp1 to have no
        // attendance marked for today.
        waitUntil("the reminder", () -> dialogText().contains("Attendance Not Marked"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the class name of the next started activity is compared, so the positive button
        // must launch AttendanceActivity.
        assertEquals(AttendanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second MainActivity shows the reminder again, because the earlier click only opened
        // the attendance screen and marked nothing; the negative button must then close it without
        // starting any screen.
        MainActivity again = start(MainActivity.class);
        waitUntil("the reminder again", () -> dialogText().contains("Attendance Not Marked"));
        AlertDialog reminder = (AlertDialog) latestDialog();
        reminder.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(reminder.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void areaManagerSeesPromoterSummaryAndRefreshesIt() {
        MainActivity main = signIn("am1", "am1@123");
        // Waiting for three promoters ensures the summary has loaded; the gift figures agree with
        // each other, since 110 received minus 34 distributed leaves 76.
        waitUntil("the promoter summary", () -> text(main, R.id.promoters).equals("3"));
        assertEquals("110", text(main, R.id.giftsReceived));
        assertEquals("34", text(main, R.id.giftsDistributed));
        assertEquals("76", text(main, R.id.giftsRemaining));
        RecyclerView counters = main.findViewById(R.id.saleAndTargetRecycler);
        assertEquals(3, counters.getAdapter().getItemCount());

        // With the server stopped, the menu refresh fails, so the error card must replace the
        // attendance layout and show a non-empty message.
        server().stop();
        shadowOf(main).clickMenuItem(R.id.refreshpromoter);
        waitUntil("the error card", () -> shown(main, R.id.refreshCardLayout));
        assertFalse(shown(main, R.id.attendanceLayout));
        assertFalse(text(main, R.id.errorText).isEmpty());

        // A new server is started for the retry and stopped in finally, so a failing assertion
        // does not leave it running for later tests.
        BackendServer again = BackendServer.start(9086);
        try {
            // The refresh icon on the error card retries the load, and on success the two cards
            // swap back.
            main.findViewById(R.id.refreshIcon).performClick();
            waitUntil("the summary again", () -> shown(main, R.id.attendanceLayout));
            assertFalse(shown(main, R.id.refreshCardLayout));
            assertEquals("3", text(main, R.id.promoters));
        } finally {
            again.stop();
        }
    }

    /** Stores a check-in, a sale on saleDate and a stock entry offline, as the app's screens do. */
    private static void saveOffline(MainActivity main, String saleDate) {
        String user = new SessionStore(main).getUserId();
        String today = DateUtils.getTodayIsoDate();
        CheckInRequest checkIn = new CheckInRequest();
        checkIn.setUserId(user);
        checkIn.setDate(today);
        checkIn.setOptions("O");
        new AttendanceRepositoryImpl(RealmConfigProvider.getConfig(), ServiceLocator.createApiClient(main).getApiService()).saveCheckIn(checkIn);
        SaleRequest sale = new SaleRequest();
        sale.setUserId(user);
        sale.setCreatedBy(user);
        sale.setCounterId("501");
        sale.setDate(saleDate);
        // A zero sale is saved with an empty product list rather than a null one.
        sale.setZeroSale(true);
        sale.setProductDetails(new ArrayList<>());
        ServiceLocator.provideSaleRepository(main).saveSale(sale, new SaleRepository.SaveCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(Throwable cause) { throw new AssertionError(cause); }
        });
        StockRequest stock = new StockRequest();
        stock.setUserId(user);
        stock.setCreatedBy(user);
        stock.setCounterId("501");
        stock.setDate(today);
        StockItem item = new StockItem();
        item.setProductId(11);
        item.setQuantity(3);
        stock.setStocks(Collections.singletonList(item));
        ServiceLocator.provideStockRepository(main).saveLocal(stock, new StockRepository.LocalSaveCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(Throwable t) { throw new AssertionError(t); }
        });
    }

    @Test
    public void offlineEntriesAreSynced() {
        // Signs in, stores the entries, then starts a fresh MainActivity so the dashboard finds
        // the pending entries on creation; the counts are asserted without waiting.
        saveOffline(signIn("isp1", "isp1@123"), DateUtils.getTodayIsoDate());
        MainActivity main = start(MainActivity.class);
        assertTrue(shown(main, R.id.dashboard_offline_card));
        assertTrue(shown(main, R.id.dashboard_attendance_offline_textview));
        assertEquals("1 Sale Entry Present Offline", text(main, R.id.dashboard_sale_offline_textview));
        assertEquals("1 Stock Entry Present Offline", text(main, R.id.dashboard_stock_offline_textview));

        // A single sync button sends all three kinds of entry; success shows the toast and hides
        // the whole offline card.
        click(main, R.id.dashboard_attendance_sync_button);
        waitUntil("the sync", () -> "Offline Data Synced Successfully".equals(latestToast()));
        assertFalse(shown(main, R.id.dashboard_offline_card));
    }

    @Test
    public void syncStopsAtTheFirstFailureWithItsMessage() {
        // LocalDate.toString gives the ISO form, so if today is 2024-05-01 the sale is dated
        // 2024-05-02. The check-in still syncs and its line disappears, but the sale fails and the
        // stock entry behind it stays pending.
        saveOffline(signIn("isp1", "isp1@123"), LocalDate.now().plusDays(1).toString());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.dashboard_attendance_sync_button);
        waitUntil("the failure", () -> dialogText().contains("Cannot record a sale for a future date"));
        assertFalse(shown(main, R.id.dashboard_attendance_offline_textview));
        assertEquals("1 Sale Entry Present Offline", text(main, R.id.dashboard_sale_offline_textview));
        assertEquals("1 Stock Entry Present Offline", text(main, R.id.dashboard_stock_offline_textview));
        assertTrue(ServiceLocator.provideStockRepository(main).hasPendingStock());
    }
}
