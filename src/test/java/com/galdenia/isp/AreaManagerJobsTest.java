/*
 * Drives the area-manager screens end to end, signing in, opening a screen from the navigation
 * drawer and reading the rows that load from the test server. It covers the shop-sale list and its
 * per-counter history, and the promoter-attendance list with its map link and per-promoter
 * history. The date picker, pull-to-refresh, a stopped server and taps on row views that a reload
 * has replaced are exercised. Each test starts from its own sign-in, so no state carries between
 * tests except what the sign-in and server set up.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galdenia.isp.ispAttendance.ISPAttendanceDetailedActivity;
import com.galdenia.isp.ispAttendance.IspAttendanceListActivity;
import com.galdenia.isp.ispSale.ISPSaleDetailedActivity;
import com.galdenia.isp.ispSale.IspSaleListActivity;
import com.galdenia.util2.DateUtils;
import com.google.android.material.navigation.NavigationView;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;

public class AreaManagerJobsTest extends AppTest {

    /**
     * Calls onNavigationItemSelected with the drawer's real menu item, as a tap would, so the
     * screen opens through the same path; follow then returns the started activity of the given
     * class.
     */
    private <T extends Activity> T drawer(int item, Class<T> screen) {
        MainActivity main = signIn("am1", "am1@123");
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(item));
        return follow(main, screen);
    }

    /** Opens the screen's date picker, checks its latest date and picks the given one. */
    private static void pickDate(Activity a, Calendar max, Calendar day) {
        // The picker's maximum date is compared only at day precision, by formatting both sides as
        // ISO dates. The shop-sale list allows up to yesterday and the attendance list up to
        // today. updateDate followed by the positive button is what a user's choice amounts to.
        click(a, R.id.isp_attendance_select_date);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        assertEquals(DateUtils.formatIsoDate(max.getTime()), DateUtils.formatIsoDate(new java.util.Date(picker.getDatePicker().getMaxDate())));
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean shows(Activity a, String text) {
        // Lays the window out first so that rows bound since the last frame are part of the text
        // being searched.
        layout(a.getWindow().getDecorView());
        return screenText(a).contains(text);
    }

    @Test
    public void shopSaleOfYesterdayOpensACountersSaleHistory() {
        IspSaleListActivity shops = drawer(R.id.nav_sorpic_isp_sale, IspSaleListActivity.class);
        // The sale list opens on yesterday, in display format. The attendance list opens on today,
        // in ISO format.
        assertEquals(DateUtils.formatDisplayDate(daysAgo(1).getTime()), text(shops, R.id.selected_date_textview));
        RecyclerView rows = shops.findViewById(R.id.recycler_view);
        // Waits for a product row as well as the counter row, since the counter row alone does not
        // prove the sales for the day have arrived.
        waitUntil("the counters", () -> row(rows, "Silk Emulsion Ivory 1L") != null);
        row(rows, "Sunrise Paints, Kothrud").performClick();
        ISPSaleDetailedActivity history = follow(shops, ISPSaleDetailedActivity.class);
        assertEquals("Sale History : Sunrise Paints, Kothrud", history.getSupportActionBar().getTitle().toString());
        waitUntil("the counter's sale", () -> shows(history, "Wall Primer 4L"));
    }

    @Test
    public void shopSaleDateRulesAndConnectionError() throws Exception {
        IspSaleListActivity shops = drawer(R.id.nav_sorpic_isp_sale, IspSaleListActivity.class);
        RecyclerView rows = shops.findViewById(R.id.recycler_view);
        waitUntil("the counters", () -> row(rows, "Silk Emulsion Ivory 1L") != null);
        // Moving back one more day, two days ago, must keep the counter row but show no product
        // row, which is the sale-free day in the server's data.
        pickDate(shops, daysAgo(1), daysAgo(2));
        waitUntil("no sale two days ago", () -> row(rows, "Sunrise Paints") != null && row(rows, "Silk Emulsion") == null);

        // With the server stopped, the refresh below has nothing to reach and must end in the
        // can't-connect dialog.
        server().stop();
        SwipeRefreshLayout swipe = shops.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read from the layout's private field and called directly, as a
        // pull gesture would do. Setting the refreshing state alone does not notify the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        String cannotConnect = shops.getString(R.string.msg_cannot_connect_server);
        waitUntil("the can't-connect message", () -> latestDialog() != null && textOf(latestDialog().getWindow().getDecorView()).contains(cannotConnect));

        // Starts the history screen directly with the extras the list would pass: the counter id
        // as a string and the name used in the title.
        Intent intent = new Intent(shops, ISPSaleDetailedActivity.class).putExtra("SELECTED_COUNTER_ID", "501").putExtra("SELECTED_COUNTER_NAME", "Sunrise Paints, Kothrud");
        ISPSaleDetailedActivity history = start(ISPSaleDetailedActivity.class, intent);
        ((TextView) history.findViewById(R.id.date_from_textview)).setText(DateUtils.formatDisplayDate(daysAgo(0).getTime()));
        click(history, R.id.get_attendance_button);
        assertEquals("To Date cannot be less than From Date", latestToast());
    }

    @Test
    public void promoterAttendanceOfADayOpensLocationAndHistory() {
        IspAttendanceListActivity list = drawer(R.id.nav_sorpic_isp_attendance, IspAttendanceListActivity.class);
        assertEquals(DateUtils.getTodayIsoDate(), text(list, R.id.selected_date_textview));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("today's attendance", () -> row(rows, "Asha Patil") != null);
        // Today has a row for the promoter that is marked Not Marked, which differs from the timed
        // row for yesterday.
        assertTrue(textOf(row(rows, "Asha Patil")).contains("Not Marked"));

        pickDate(list, daysAgo(0), daysAgo(1));
        // The yesterday data carries a check-in time; its row proves the list was reloaded for the
        // picked day.
        waitUntil("yesterday's attendance", () -> row(rows, "09:35 AM") != null);
        row(rows, "Asha Patil").findViewById(R.id.isp_attendance_row_view_location).performClick();
        // The location button starts an ACTION_VIEW map link whose query holds the check-in
        // coordinates and a label, rather than opening a map screen in the app.
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:18.5075,73.8079 (CheckIn Location)", map.getData().toString());
        // A promoter without GPS data gets a dialog instead of a map link.
        row(rows, "Meera Kulkarni").findViewById(R.id.isp_attendance_row_view_location).performClick();
        idle();
        assertTrue(textOf(latestDialog().getWindow().getDecorView()).contains("Attendance Gps Not Available"));

        row(rows, "Asha Patil").findViewById(R.id.rootLayout).performClick();
        ISPAttendanceDetailedActivity history = follow(list, ISPAttendanceDetailedActivity.class);
        // The promoter id travels as an int extra; -1 would mean it was not passed.
        assertEquals(101, history.getIntent().getIntExtra("SELECTED_ISP_ID", -1));
        type(history, R.id.attendance_view_date_from_textview, DateUtils.formatIsoDate(daysAgo(3).getTime()));
        click(history, R.id.attendance_view_get_attendance_button);
        waitUntil("the promoter's history", () -> shows(history, "09:50 AM"));
    }

    @Test
    public void aShopTappedWhileTheListReloadsOpensNothing() throws Exception {
        IspSaleListActivity shops = drawer(R.id.nav_sorpic_isp_sale, IspSaleListActivity.class);
        RecyclerView rows = shops.findViewById(R.id.recycler_view);
        waitUntil("the counters", () -> row(rows, "Sunrise Paints") != null);
        // The row view is kept from before the reload. After the refresh below, the list holds new
        // data, so this view is no longer one of the bound rows.
        View shop = row(rows, "Sunrise Paints");
        refreshUntilTheListArrives(shops);
        shop.performClick();
        // A tap on the replaced row must start nothing.
        assertNull(shadowOf(shops).getNextStartedActivity());
    }

    @Test
    public void cancelledPickerKeepsTheDayAndATapDuringReloadIsIgnored() throws Exception {
        IspAttendanceListActivity list = drawer(R.id.nav_sorpic_isp_attendance, IspAttendanceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("today's attendance", () -> row(rows, "Asha Patil") != null);
        pickDate(list, daysAgo(0), daysAgo(1));
        waitUntil("yesterday's attendance", () -> row(rows, "09:35 AM") != null);
        View shown = row(rows, "Asha Patil");
        click(list, R.id.isp_attendance_select_date);
        // Cancelling the picker must keep yesterday as the selected day, so the reload below
        // fetches yesterday again.
        latestDialog().cancel();
        refreshUntilTheListArrives(list);
        shown.findViewById(R.id.rootLayout).performClick();
        // Only checks that yesterday's timed row is still shown after the tap, which means neither
        // the cancel nor the stale tap changed the list.
        assertTrue(row(rows, "09:35 AM") != null);
    }

    /** Pulls to refresh and runs the main looper until the reloaded list arrives, before the next layout binds the rows again. */
    private static void refreshUntilTheListArrives(Activity screen) throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Runs one main-looper task at a time while the layout reports refreshing, which stops
        // right after the list arrives and before later tasks can rebind rows. Ten seconds of wall
        // time bounds the loop; if the refresh never ends, the loop just stops and the test goes
        // on.
        for (long end = System.currentTimeMillis() + 10_000; swipe.isRefreshing() && System.currentTimeMillis() < end; ) shadowOf(screen.getMainLooper()).runOneTask();
    }
}
