/*
 * Plays the device around the store-visit screens under Robolectric: it grants permissions,
 * registers a camera app, feeds a GPS fix and answers a started photo capture with a JPEG. It also
 * makes a real check-in through the app's repository, and that check-in's id can open the hub as a
 * check-in would. grantAll belongs before a screen looks for the camera or location, and shoot
 * only after the activity has started a capture.
 */
package com.galdenia.isp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.isp.visit.visitMenu.VisitMenuActivity;
import com.galdenia.util2.DateUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The host's part for the store-visit and counter screens: camera app, location fix, permissions; and the hub. */
abstract class VisitSupport extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    static void grantAll() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One activity that resolves ACTION_IMAGE_CAPTURE, so a screen that looks for a camera app
        // before launching it finds one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A location fix from the platform LocationManager. */
    static void fix(double lat, double lng) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Robolectric keeps this as the provider's last known location and passes it to registered
        // listeners; idle then runs what the app posted in reply.
        shadowOf(lm).simulateLocation(l);
        idle();
    }

    /** Plays the camera app for the capture the activity (or one of its fragments) just started. */
    static void shoot(Activity a) throws Exception {
        // Takes the next started capture off the shadow's queue, so each shoot answers a different
        // one; with none this is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8x8 bitmap at JPEG quality 90 makes a small, decodable file at the place the screen
        // told the camera to write.
        try (OutputStream o = new FileOutputStream(fileOf(out))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // No data intent comes back, because with EXTRA_OUTPUT the photo is only in the file; the
        // started intent lets Robolectric match the request code.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * A file Uri maps to its path. Any other, such as a content Uri ending in IMG_1.jpg, maps to
     * the first IMG_1.jpg found walking external storage, or else to IMG_1.jpg in .GaldeniaImages.
     */
    private static File fileOf(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        File root = Environment.getExternalStorageDirectory();
        return Files.walk(root.toPath()).map(java.nio.file.Path::toFile)
                .filter(f -> f.getName().equals(uri.getLastPathSegment())).findFirst()
                .orElse(new File(new File(root, ".GaldeniaImages"), uri.getLastPathSegment()));
    }

    /** A check-in at counter 502 through the app's repository; returns the visit id. */
    static int checkIn() {
        VisitCheckInRequest request = new VisitCheckInRequest();
        request.setCounterId("502");
        request.setCounterName("Timber Hub, Baner");
        request.setDate(DateUtils.getTodayIsoDate());
        request.setLocation("18.55,73.78");
        // Zero stands for no answer yet, so a check-in id of 0 would never end the wait; the
        // atomic carries the id across threads.
        AtomicInteger id = new AtomicInteger();
        ServiceLocator.provideVisitRepository(app()).checkIn(request, new VisitRepository.VisitCheckInCallback() {
            @Override
            public void onCheckInSuccess(int checkInId) {
                id.set(checkInId);
            }

            @Override
            public void onError(Throwable error) {
                // Rethrown from inside the callback, on whichever thread the repository reports
                // on.
                throw new AssertionError(error);
            }
        });
        waitUntil("check-in", () -> id.get() != 0);
        return id.get();
    }

    /** The hub, started as a check-in would: counter, visit id, vacancy. */
    VisitMenuActivity hub(boolean vacant, int headerId) {
        // Counter id and name match checkIn's request, so checkIn's id as headerId opens the hub
        // on that same visit.
        Intent i = new Intent(app(), VisitMenuActivity.class).putExtra("VISIT_COUNTER_ID", "502")
                .putExtra("VISIT_COUNTER_NAME", "Timber Hub, Baner").putExtra("HEADER_ID", headerId)
                .putExtra("IS_COUNTER_VACANT", vacant);
        return start(VisitMenuActivity.class, i);
    }

}
