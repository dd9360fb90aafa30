package com.galdenia.isp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program: the backend stand-in, then the app from its launcher activity under Robolectric, which plays
 * the device's part (it starts what the app asks for and grants the permission the splash asks for). Prints the
 * screen reached and its text. Run by the README's start command; not part of the test run.
 */
public class Launch extends AppTest {
    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = start(SplashActivity.class, launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(54, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil("the next screen", () -> {
            Intent peek = shadowOf(splash).peekNextStartedActivity();
            // the system's permission screen is the device's part: it was answered above
            if (peek != null && peek.getComponent() == null) shadowOf(splash).getNextStartedActivity();
            return peek != null && peek.getComponent() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity reached = start(classOf(next), next);
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
        System.out.println(screenText(reached));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
