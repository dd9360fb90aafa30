/*
 * Runs the attendance screen's four tabs as a promoter would: check in, check out, history and the
 * pending list, plus the daily reminder alarm and the permission prompt. openAttendance prepares
 * the emulated device by granting permissions, enabling GPS and registering a camera activity,
 * then opens the screen from the drawer. Helpers feed GPS fixes, play the camera app by writing a
 * JPEG where the capture intent asks, and switch connectivity. The repository from ServiceLocator
 * is used directly to plant server-side or pending check-ins before the form is tried. Realm's
 * CheckInRequest rows stand for the pending list, and storedCheckIns counts them.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.attendance.AttendanceRepositoryImpl;
import com.galdenia.isp.attendance.AttendanceActivity;
import com.galdenia.isp.attendance.AttendanceNotificationAlarmManager;
import com.galdenia.isp.attendance.checkin.CheckInFragment;
import com.galdenia.isp.attendance.checkout.CheckOutFragment;
import com.galdenia.isp.attendance.pending.PendingAttendanceFragment;
import com.galdenia.isp.attendance.view.ViewAttendanceFragment;
import com.galdenia.net.RealmConfigProvider;
import com.galdenia.util2.DateUtils;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Check in, check out, history, pending check-in and the reminder, on AttendanceActivity. */
public class AttendanceJobsTest extends AppTest {
    /**
     * The four permissions granted before a screen opens. The same array is handed back to
     * onRequestPermissionsResult, with four grants, in the permission test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in, grants the permissions and opens the screen from the drawer. */
    private AttendanceActivity openAttendance(String user, int drawerItem) {
        // The password is the user id followed by @123, matching the sign-ins used in the other
        // tests.
        MainActivity main = signIn(user, user + "@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registers an activity for ACTION_IMAGE_CAPTURE in the shadow package manager, so the
        // screen's capture intent resolves to an activity and gets started for a result.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.main_nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(drawerItem));
        return follow(main, AttendanceActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F tab(AttendanceActivity a, Class<F> cls) {
        // Returns the first attached fragment of the class. A ViewPager tab that has not been
        // created yet is not in the list, so the call fails with the class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (F) f;
        throw new AssertionError(cls.getSimpleName());
    }

    private static ViewPager pager(AttendanceActivity a) {
        return a.findViewById(R.id.attendance_viewpager);
    }

    private static void showTab(AttendanceActivity a, int index) {
        // Setting the page alone is not enough; idle lets the pager create and attach the tab's
        // fragment.
        pager(a).setCurrentItem(index);
        idle();
    }

    private static boolean shown(Fragment f, int id) {
        // isShown also needs every ancestor to be visible, so a view inside a hidden layout counts
        // as not shown.
        return f.getView().findViewById(id).isShown();
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    /** waitUntil, telling on a timeout what the screen said. */
    private static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            // Keeps the original timeout as the cause and adds the latest toast and dialog text,
            // which usually tell why the screen stopped.
            throw new AssertionError(what + ": toast " + latestToast() + ", dialog " + dialogText(), e);
        }
    }

    private static void select(CheckInFragment f, String label) {
        Spinner s = f.getView().findViewById(R.id.mark_attendance_options);
        // A null label selects position 0. A label missing from the adapter would give position
        // -1.
        @SuppressWarnings("unchecked") int i = label == null ? 0 : ((ArrayAdapter<String>) s.getAdapter()).getPosition(label);
        s.setSelection(i);
        // Calls the listener directly so the fragment reacts at once, without waiting for a layout
        // pass to deliver the selection.
        s.getOnItemSelectedListener().onItemSelected(s, null, i, i);
        idle();
    }

    private static void feedLocation(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // fixes come at most every 5 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // Both timestamps are read after the idle, so the fix carries the advanced clock.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** Plays the camera app: a JPEG at EXTRA_OUTPUT's file, then RESULT_OK; waits until the screen holds the photo. */
    private static void takePhoto(AttendanceActivity a, Fragment f, String photoField) throws Exception {
        click(f, R.id.sublayout_proof_image_select_text);
        // The fragment's click must have started the capture intent for a result; the output URI
        // comes from its EXTRA_OUTPUT.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The target folder depends on whether the URI's first path segment starts with the prefix
        // tested. The file is then created there under the URI's last segment, which is where the
        // screen looks for the photo.
        String folder = uri.getPathSegments().get(0).startsWith("northwind") ? ".NorthwindImages" : ".GaldeniaImages";
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16x16 JPEG is enough for the screen to decode a photo.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Readiness is judged by the fragment's private photo field becoming non-null, since the
        // result is handled asynchronously.
        Field field = f.getClass().getDeclaredField(photoField);
        field.setAccessible(true);
        waitUntil("the photo", () -> {
            try {
                return field.get(f) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void setOnline(boolean online, NetworkInfo network) {
        // Passing null clears the active network, which the screen takes as offline. The network
        // captured earlier restores it.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online ? network : null);
    }

    private static int storedCheckIns() {
        // Counts every stored CheckInRequest, which is how many check-ins are waiting in the
        // pending list.
        return Realm.getInstance(RealmConfigProvider.getConfig()).where(CheckInRequest.class).findAll().size();
    }

    /**
     * Builds a request for user 101 dated today. The option code is passed in, such as P or O.
     */
    private static CheckInRequest request(String option) {
        CheckInRequest r = new CheckInRequest();
        r.setUserId("101");
        r.setDate(DateUtils.getTodayIsoDate());
        r.setOptions(option);
        return r;
    }

    @Test
    public void checkInPresentNeedsAnOptionAPhotoAndALocation() throws Exception {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
        select(f, "Weekly Off");
        select(f, null);
        // Back at position 0 with no option chosen, saving must ask for an attendance option
        // first.
        click(f, R.id.attendance_save_button);
        assertTrue(dialogText(), dialogText().contains("Please Select Attendance"));

        select(f, "Present");
        // A 0,0 fix counts as no location. With it, the order of checks is shown: the photo is
        // asked for first, and the location only after the photo exists.
        feedLocation(0, 0);
        click(f, R.id.attendance_save_button);
        assertTrue(dialogText(), dialogText().contains("Please Click Proof Image"));
        takePhoto(a, f, "capturedImage");
        click(f, R.id.attendance_save_button);
        assertTrue(dialogText(), dialogText().contains("Location Not Available Yet"));

        feedLocation(18.5075, 73.8079);
        click(f, R.id.attendance_save_button);
        // A successful check-in moves the pager to the history tab, index 2.
        waitFor("the View tab", () -> pager(a).getCurrentItem() == 2);
        waitUntil("the marked state", () -> shown(f, R.id.checkin_already_marked_layout));
    }

    @Test
    public void weeklyOffNeedsNeitherAndNeedsNoCheckOut() {
        AttendanceActivity a = openAttendance("isp2", R.id.nav_isp_attendance_pro_2);
        showTab(a, 1);
        CheckOutFragment out = tab(a, CheckOutFragment.class);
        // Before any check-in, the check-out tab asks for one.
        waitUntil("no check-in yet", () -> textOf(out.getView()).contains("PLease Mark Check In First"));

        showTab(a, 0);
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
        select(f, "Weekly Off");
        click(f, R.id.attendance_save_button);
        waitUntil("the View tab", () -> pager(a).getCurrentItem() == 2);

        // A fresh activity must read the Weekly Off from the server, showing the marked state and
        // that no check-out is needed.
        AttendanceActivity again = start(AttendanceActivity.class);
        CheckInFragment marked = tab(again, CheckInFragment.class);
        waitUntil("the marked state", () -> shown(marked, R.id.checkin_already_marked_layout));
        showTab(again, 1);
        CheckOutFragment notRequired = tab(again, CheckOutFragment.class);
        waitUntil("check-out not required", () -> textOf(notRequired.getView()).contains("Check Out Not Required"));
    }

    @Test
    public void checkOutWithPhotoLocationAndRemarks() throws Exception {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        AttendanceRepositoryImpl repo = (AttendanceRepositoryImpl) ServiceLocator.provideAttendanceRepository(a);
        CheckInRequest present = request("P");
        present.setLocation("18.5075,73.8079");
        // A three-byte temporary file is enough as the check-in photo path for the synchronous
        // submit.
        File photo = File.createTempFile("checkin", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        present.setImagePathOnPhone(photo.getPath());
        Exception[] failed = new Exception[1];
        // The synchronous submit runs on its own thread and is joined. Any exception is carried
        // out through the array so the assertion below reports it.
        Thread t = new Thread(() -> {
            try {
                repo.submitCheckInSync(present);
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        t.start();
        t.join();
        assertEquals(null, failed[0]);
        // Stores a pending check-in, so the check-out below is refused until the pending list is
        // cleared.
        repo.saveCheckIn(request("O"));

        showTab(a, 1);
        CheckOutFragment f = tab(a, CheckOutFragment.class);
        waitUntil("the check-out form", () -> shown(f, R.id.checkin_main_content_layout));
        feedLocation(0, 0);
        click(f, R.id.attendance_save_button);
        // The check-out checks run in order: pending data first, then the photo, then the
        // location.
        assertTrue(dialogText(), dialogText().contains("Sync Offline Data Before CheckOut"));
        repo.clearPendingCheckIn();
        click(f, R.id.attendance_save_button);
        assertTrue(dialogText(), dialogText().contains("Please Click Proof Image"));
        takePhoto(a, f, "clickedImage");
        click(f, R.id.attendance_save_button);
        assertTrue(dialogText(), dialogText().contains("Location Not Available Yet, Please Try Again Later"));

        feedLocation(18.5075, 73.8079);
        ((android.widget.TextView) f.getView().findViewById(R.id.mark_attendance_remarks)).setText("leaving");
        click(f, R.id.attendance_save_button);
        // A marked check-out shows the toast, moves to the history tab, and turns the form into
        // the already-marked message.
        waitFor("check-out marked", () -> "CheckOut Marked Successfully".equals(latestToast()));
        assertEquals(2, pager(a).getCurrentItem());
        waitUntil("already marked", () -> textOf(f.getView()).contains("Check Out Already Marked"));
    }

    @Test
    public void historyBetweenTwoDates() {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        showTab(a, 2);
        ViewAttendanceFragment f = tab(a, ViewAttendanceFragment.class);
        RecyclerView rows = f.getView().findViewById(R.id.attendance_recycler_view);
        String today = DateUtils.getTodayIsoDate();
        // LocalDate.toString gives yyyy-MM-dd, the same shape as the ISO today string.
        String weekAgo = java.time.LocalDate.now().minusDays(7).toString();
        type(a, R.id.attendance_view_date_from_textview, today);
        type(a, R.id.attendance_view_date_to_textview, weekAgo);
        click(f, R.id.attendance_view_get_attendance_button);
        // A To date earlier than the From date is rejected with a toast before any request.
        assertEquals("To Date cannot be less than From Date", latestToast());

        type(a, R.id.attendance_view_date_from_textview, weekAgo);
        type(a, R.id.attendance_view_date_to_textview, today);
        click(f, R.id.attendance_view_get_attendance_button);
        // The server seeds three days within the last week for this user.
        waitUntil("three seeded days", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertTrue(!shown(f, R.id.attendance_no_data_found_layout));

        // A range with no seeded days must show the no-data layout.
        type(a, R.id.attendance_view_date_from_textview, "2020-01-01");
        type(a, R.id.attendance_view_date_to_textview, "2020-01-31");
        click(f, R.id.attendance_view_get_attendance_button);
        waitUntil("no data", () -> shown(f, R.id.attendance_no_data_found_layout));
        assertTrue(textOf(f.getView()).contains("No Data Found"));
    }

    /** Offline, Weekly Off is saved on Yes and shown on the Pending tab; returns its row. */
    private View saveOffline(AttendanceActivity a) {
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
        select(f, "Weekly Off");
        click(f, R.id.attendance_save_button);
        // Offline, saving Weekly Off asks whether to keep the check-in as pending; button1 is the
        // dialog's positive button.
        assertTrue(dialogText(), dialogText().contains("Do you want to add your CheckIn to pending Attendance List"));
        latestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        // After Yes, the pager moves to the pending tab, index 3. One request is stored, and the
        // check-in tab shows that one is pending.
        assertEquals(3, pager(a).getCurrentItem());
        assertEquals(1, storedCheckIns());
        assertTrue(shown(f, R.id.checkin_present_in_pending_layout));
        RecyclerView rows = tab(a, PendingAttendanceFragment.class).getView().findViewById(R.id.recycler_view);
        // The pending tab's RecyclerView is measured and laid out by hand at a phone-sized
        // 1080x1920, so it creates row views and the first row can be returned.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.isShown());
        return rows.getChildAt(0);
    }

    /** Picks the row menu's item at index (0 update, 1 delete). */
    private static void rowMenu(View row, int index) {
        row.findViewById(R.id.pending_checkin_options).performClick();
        idle();
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, index, index);
        idle();
    }

    @Test
    public void offlineCheckInIsKeptPendingThenResubmitted() {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        // The active network is captured before going offline so the same object can be restored.
        NetworkInfo network = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setOnline(false, network);
        View row = saveOffline(a);
        setOnline(true, network);
        // Back online, update resubmits the pending check-in. The pending list empties, the stored
        // count drops to zero, and a new screen shows the day as marked.
        rowMenu(row, 0);
        PendingAttendanceFragment p = tab(a, PendingAttendanceFragment.class);
        waitUntil("the pending list empty", () -> shown(p, R.id.pending_checkin_no_data_found_layout));
        assertEquals(0, storedCheckIns());
        CheckInFragment marked = tab(start(AttendanceActivity.class), CheckInFragment.class);
        waitUntil("the marked state", () -> shown(marked, R.id.checkin_already_marked_layout));
    }

    @Test
    public void pendingCheckInIsNotResubmittedOfflineAndIsDeleted() {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        // No network is captured, since this test never comes back online.
        setOnline(false, null);
        View row = saveOffline(a);
        rowMenu(row, 0);
        // Offline, update refuses with a dialog and keeps the stored request. Delete then removes
        // it and empties the pending list.
        assertTrue(dialogText(), dialogText().contains("Can't Update , Please Connect To Internet Connection"));
        assertEquals(1, storedCheckIns());
        rowMenu(row, 1);
        assertEquals(0, storedCheckIns());
        assertTrue(shown(tab(a, PendingAttendanceFragment.class), R.id.pending_checkin_no_data_found_layout));
    }

    @Test
    public void dailyReminderNotifiesWhileAttendanceIsNotMarked() {
        MainActivity main = signIn("isp1", "isp1@123");
        // Sign-in schedules a repeating daily alarm, and its PendingIntent targets the reminder
        // receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AttendanceNotificationAlarmManager.class.getName(), fired.getComponent().getClassName());
        // The receiver is called directly with the saved intent, as the alarm would fire it. With
        // attendance unmarked, it posts one notification.
        new AttendanceNotificationAlarmManager().onReceive(main, fired);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the reminder", () -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Attendance Pending", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The notification's content intent opens the attendance screen.
        AttendanceActivity a = start(AttendanceActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
        select(f, "Weekly Off");
        click(f, R.id.attendance_save_button);
        waitUntil("the marked state", () -> shown(f, R.id.checkin_already_marked_layout));
        // Firing again once the day is marked must post nothing new. The count is checked after
        // 1.5 s of waiting, to leave time for the status reply.
        new AttendanceNotificationAlarmManager().onReceive(main, fired);
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the status reply", () -> System.currentTimeMillis() > end);
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void dashboardReminderOpensTheScreenWhichAsksForPermissions() {
        MainActivity main = signIn("isp1", "isp1@123");
        // Signing in with no permissions granted shows the dashboard's reminder dialog; its
        // positive button opens the attendance screen.
        waitUntil("the dashboard reminder", () -> dialogText().contains("Attendance Not Marked"));
        latestDialog().findViewById(android.R.id.button1).performClick();
        AttendanceActivity a = follow(main, AttendanceActivity.class);
        assertTrue(a.findViewById(R.id.permission_required_layout).isShown());
        // The permission layout names the missing groups.
        assertTrue(screenText(a).contains("LOCATION_PERMISSION, STORAGE_PERMISSION"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Grants first, then reports all four as granted, so the screen swaps the permission
        // layout for its main layout.
        a.onRequestPermissionsResult(34234, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(a.findViewById(R.id.main_layout).isShown());
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
    }

    @Test
    public void rejectedCheckInHidesTheUploadProgress() throws Exception {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        CheckInFragment f = tab(a, CheckInFragment.class);
        waitUntil("the check-in form", () -> shown(f, R.id.checkin_main_content_layout));
        select(f, "Present");
        feedLocation(18.5075, 73.8079);
        takePhoto(a, f, "capturedImage");
        // marked meanwhile on another device
        ((AttendanceRepositoryImpl) ServiceLocator.provideAttendanceRepository(a)).submitCheckInSync(request("O"));
        click(f, R.id.attendance_save_button);
        waitFor("the rejection", () -> String.valueOf(latestToast()).contains("already marked"));
        // Asserts that the latest dialog is the upload ProgressDialog and that dialogText reads
        // empty once the rejection toast has appeared.
        assertTrue(latestDialog() instanceof android.app.ProgressDialog);
        assertEquals("", dialogText());
    }

    @Test
    public void historyTappedTwiceLeavesNoProgressShowing() {
        AttendanceActivity a = openAttendance("isp1", R.id.nav_isp_attendance);
        showTab(a, 2);
        ViewAttendanceFragment f = tab(a, ViewAttendanceFragment.class);
        type(a, R.id.attendance_view_date_from_textview, java.time.LocalDate.now().minusDays(7).toString());
        type(a, R.id.attendance_view_date_to_textview, DateUtils.getTodayIsoDate());
        View get = f.getView().findViewById(R.id.attendance_view_get_attendance_button);
        // Two clicks in a row start two history requests. After settle, no progress dialog may
        // still be showing.
        get.performClick();
        get.performClick();
        settle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }
}
