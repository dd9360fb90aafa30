/*
 * Checks the profile screen, reached from the main activity's drawer item or its header. It covers
 * the details and controls each role sees and the picture change from camera or gallery. That
 * includes the upload and the result handed back to the dashboard. Password changes and the
 * product reload into Realm are checked too. No image is loaded; glideModel reads the address a
 * Glide request on a view was given, and the expected address is the server_url string plus file/
 * plus the stored name. Camera tests register a capture activity, write a small JPEG where the
 * capture's output points and deliver the result by hand.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.galdenia.CipherFactory;
import com.galdenia.f.product.model.Product;
import com.galdenia.net.SessionStore;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class ProfileJobsTest extends AppTest {

    /**
     * Selects a menu item of main_nav_view as if tapped and follows to the ProfileActivity it
     * starts; the item id differs by role, nav_isp_profile for ISPs and nav_sorpic_profile for
     * area managers.
     */
    private ProfileActivity openProfile(MainActivity main, int item) {
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                main.findViewById(R.id.main_nav_view)).getMenu().findItem(item));
        return follow(main, ProfileActivity.class);
    }

    private static SessionStore session() {
        return new SessionStore(RuntimeEnvironment.getApplication());
    }

    /** The address a Glide request on the view asks for. */
    private static Object glideModel(View v) {
        // Glide keeps its request in a tag on the target view, and the model field read by
        // reflection is whatever was passed to load, here the address string. A missing tag fails
        // the test instead of returning null.
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull("no picture requested", request);
        return ReflectionHelpers.getField(request, "model");
    }

    private static void writeJpeg(File f) throws IOException {
        try (OutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 bitmap compressed at quality 90 gives a valid JPEG file; the tests check
            // only the name stored after the upload, never the pixels.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void chooseSource(int which) {
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    private static String fileHost() {
        // For example, isp1's picture profile_101.png is expected at server_url + "file/" +
        // "profile_101.png".
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + "file/";
    }

    @Test
    public void drawerProfileShowsIspDetails() {
        ProfileActivity profile = openProfile(signIn("isp1", "isp1@123"), R.id.nav_isp_profile);
        String text = screenText(profile);
        // Each fragment is checked alone, and a failure message names the missing fragment
        // together with the whole screen text.
        for (String s : new String[]{"Asha Patil", "9000000101", "Isp", "Emp Code: E1001", "Sunrise Paints, Kothrud", "Pune", "Rohan Deshmukh"}) {
            assertTrue(s + " in " + text, text.contains(s));
        }
        // The product update button is visible for an ISP; areaManagerSeesEmailAndNoProductUpdate
        // checks it is gone for an area manager.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.settings_update_products).getVisibility());
        assertEquals(fileHost() + "profile_101.png", glideModel(profile.findViewById(R.id.profile_image)));
    }

    @Test
    public void areaManagerSeesEmailAndNoProductUpdate() {
        ProfileActivity profile = openProfile(signIn("am1", "am1@123"), R.id.nav_sorpic_profile);
        assertTrue(screenText(profile).contains("rohan.deshmukh@example.com"));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_isp_exlusive_layout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.settings_update_products).getVisibility());
    }

    private static void installCamera(Activity a) {
        // Registers an activity for ACTION_IMAGE_CAPTURE with the shadow package manager, so the
        // capture intent resolves as it would on a device with a camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void cameraPictureIsUploadedAndReloadedOnTheDashboard() throws IOException {
        MainActivity main = signIn("isp2", "isp2@123");
        installCamera(main);
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.main_nav_view)).getHeaderView(0).performClick();
        ProfileActivity profile = follow(main, ProfileActivity.class);

        click(profile, R.id.update_profile_pic);
        chooseSource(0);
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app chooses the output URI, and the test writes the JPEG in the public
        // .ExampleImages directory under the URI's last path segment; the app is then expected to
        // read it from there.
        writeJpeg(new File(Environment.getExternalStoragePublicDirectory(".ExampleImages"), out.getLastPathSegment()));
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);

        // one task at a time, so the upload's answer can't come within the same idle as its start
        View loading = profile.findViewById(R.id.loading_pic);
        // Bounded to ten seconds of wall time, the loop stops as soon as loading_pic turns
        // visible, leaving the upload in flight for the back press below.
        for (long end = System.currentTimeMillis() + 10_000; loading.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) shadowOf(profile.getMainLooper()).runOneTask();
        // Pressing back while uploading must raise a wait dialog instead of leaving the screen.
        profile.onBackPressed();
        assertTrue(textOf(latestDialog().getWindow().getDecorView()).contains("Please wait while Image is Uploading..."));
        waitUntil("upload done", () -> profile.findViewById(R.id.loading_pic).getVisibility() == View.GONE);
        // The stored name starts with profile_ and isp2's id 102; the rest varies per upload, so
        // only the prefix is checked.
        String name = session().getProfilePic();
        assertTrue(name, name.startsWith("profile_102"));
        assertEquals(fileHost() + name, glideModel(profile.findViewById(R.id.profile_image)));

        profile.onBackPressed();
        // The result the profile set while finishing is passed to main by hand, and main must then
        // ask Glide for the new name in its own header picture.
        shadowOf(main).receiveResult(new Intent(main, ProfileActivity.class), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals(fileHost() + name, glideModel(main.findViewById(R.id.profile_pic)));
    }

    @Test
    public void galleryPictureIsUploaded() throws IOException {
        ProfileActivity profile = openProfile(signIn("isp3", "isp3@123"), R.id.nav_isp_profile);
        click(profile, R.id.update_profile_pic);
        chooseSource(1);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // The gallery answer carries a file URI to a JPEG in the cache directory, standing for the
        // picker's choice.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil("picture stored", () -> session().getProfilePic() != null);
        assertTrue(session().getProfilePic().startsWith("profile_103"));
    }

    @Test
    public void pictureShownFullSize() {
        ProfileActivity profile = openProfile(signIn("isp1", "isp1@123"), R.id.nav_isp_profile);
        click(profile, R.id.profile_image);
        assertEquals(fileHost() + "profile_101.png", glideModel(latestDialog().findViewById(R.id.profile_pic_holder)));
    }

    private static String changePassword(String old, String neu, String confirm) {
        android.app.Dialog d = latestDialog();
        ((android.widget.EditText) d.findViewById(R.id.change_password_old_password)).setText(old);
        ((android.widget.EditText) d.findViewById(R.id.change_password_new_password)).setText(neu);
        ((android.widget.EditText) d.findViewById(R.id.change_password_confirm_new_password)).setText(confirm);
        d.findViewById(R.id.change_password_change_button).performClick();
        // Every answer opens a new dialog, so the wait ends once the latest dialog is not the
        // form, and that answer's text is returned.
        waitUntil("an answer", () -> latestDialog() != d);
        return textOf(latestDialog().getWindow().getDecorView());
    }

    @Test
    public void passwordChangedAndRemembered() throws Exception {
        ProfileActivity profile = openProfile(signIn("isp1", "isp1@123"), R.id.nav_isp_profile);
        click(profile, R.id.profile_change_password);
        assertTrue(changePassword("isp1@123", "new@456", "new@456").contains("Password Changed Successfully"));
        // The new password must be kept in default SharedPreferences in encrypted form, and
        // CipherFactory's cipher must decrypt it back to the typed value.
        String kept = PreferenceManager.getDefaultSharedPreferences(profile).getString("crervNerev3234weyyy", null);
        assertEquals("new@456", CipherFactory.createCipher().decrypt(kept));
    }

    @Test
    public void passwordChecksAndServerRefusal() {
        ProfileActivity profile = openProfile(signIn("isp1", "isp1@123"), R.id.nav_isp_profile);
        click(profile, R.id.profile_change_password);
        android.app.Dialog form = latestDialog();
        // The answer dialog replaces the form as the latest one, so it is dismissed and the form
        // reshown before each attempt. A mismatch and empty fields are refused first, then a wrong
        // old password with correct new fields.
        assertTrue(changePassword("isp1@123", "a", "b").contains("New Passwords doesn't match"));
        latestDialog().dismiss();
        form.show();
        assertTrue(changePassword("isp1@123", "", "").contains("New Passwords Cannot Be Empty"));
        latestDialog().dismiss();
        form.show();
        assertTrue(changePassword("wrong", "c", "c").contains("Old password is incorrect"));
    }

    @Test
    public void ispUpdatesProducts() {
        ProfileActivity profile = openProfile(signIn("isp1", "isp1@123"), R.id.nav_isp_profile);
        Realm realm = Realm.getInstance(com.galdenia.net.RealmConfigProvider.getConfig());
        // Products are deleted first, so the six counted afterwards can only come from the update.
        realm.executeTransaction(r -> r.delete(Product.class));
        click(profile, R.id.settings_update_products);
        waitUntil("products updated", () -> "Products Updated".equals(latestToast()));
        assertEquals(6, realm.where(Product.class).findAll().size());
    }

    @Test
    public void cameraPictureReachesTheScreenRecreatedMeanwhile() throws IOException {
        ProfileActivity first = openProfile(signIn("isp3", "isp3@123"), R.id.nav_isp_profile);
        installCamera(first);
        click(first, R.id.update_profile_pic);
        chooseSource(0);
        Intent capture = shadowOf(first).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(Environment.getExternalStoragePublicDirectory(".ExampleImages"), out.getLastPathSegment()));
        // The result is delivered to the activity created by recreate, which the old shadow's
        // controller field yields; the upload must still finish and store a picture name.
        first.recreate();
        idle();
        ProfileActivity profile = ReflectionHelpers.<ActivityController<ProfileActivity>>getField(shadowOf(first), "controller").get();
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil("picture stored", () -> session().getProfilePic() != null);
    }
}
