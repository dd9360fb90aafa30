package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.gifts.GiftRepository;
import com.galdenia.f.ispgifts.IspGiftRepository;
import com.galdenia.net.RealmConfigProvider;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, which listens where the app's server_url points. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * Static so each test's setup can stop the server the previous test left running.
     */
    private static BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected static BackendServer server() {
        return server;
    }

    @Before
    public void freshBackendAndStore() {
        // Stopping first frees the port for the new start. A fresh server per test means no
        // answers or state carry over.
        if (server != null) server.stop();
        // The port has to match the one in server_url, since ApiClient takes its base URL from
        // there.
        server = BackendServer.start(9086);
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        // Empties every class in the same Realm file the app opens, since both use
        // RealmConfigProvider's shared configuration.
        realm.executeTransaction(Realm::deleteAll);
        // The device's storage: public folders under external storage (FileProvider's external-path root), and
        // FileProvider's roots of this test, not of an earlier one (it caches them statically).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The repositories that live for the process: each test is a fresh start of the app.
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.provideDashboardRepository(app).clearInstance();
        ServiceLocator.providePreferencesRepository(app).reset();
        GiftRepository.Companion.clearInstance();
        IspGiftRepository.Companion.clearInstance();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try {
                // Pause, stop, destroy is Android's own order. A step that throws for an already
                // finished screen skips the rest of that chain, but the loop goes on.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself
            }
        }
        // Runs work the destroy callbacks posted, so it cannot spill into the next test.
        idle();
    }

    /** Runs what the main thread has to do now. */
    protected static void idle() {
        // Executes only tasks already due on the main looper; delayed ones stay queued until the
        // clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the network work until the condition holds (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper clock, because network work runs on
        // real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // Sleeping gives real time to OkHttp and server threads, which idle() does not
                // drive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every call to the server is answered and its answer handled. */
    protected static void settle() {
        // Every ApiClient derives its client from BASE_CLIENT and so shares this dispatcher. The
        // field is read by name, so renaming it in ApiClient breaks this helper.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) org.robolectric.util.ReflectionHelpers.getStaticField(com.galdenia.net.ApiClient.class, "BASE_CLIENT")).dispatcher();
        // Both conditions are needed: a call can finish (count 0) while its callback still waits
        // as a post in the main looper.
        waitUntil("the answers", () -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        // setup() runs create, start, postCreate and resume and makes the window visible, so the
        // activity is fully on screen.
        T activity = c.setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen that the activity asked for, as Android would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " to be started", () -> peekStarted(from, expected));
        // Pops the matching intent, so a later follow from the same activity sees only newer ones.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(expected, intent);
    }

    /**
     * Discards queued intents that are implicit or for another class until the expected one is at
     * the head. The discarded intents are lost to later checks.
     */
    private static boolean peekStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName()))) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next != null;
    }

    /**
     * Launches the app from its launcher activity as a device would, grants the phone permission that the splash
     * asks for, and returns the intent of the screen that the splash opens next.
     */
    protected Intent launchFromSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = start(SplashActivity.class, launcher);
        // Advances the main-looper clock by 2200 ms, running every task scheduled within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        // Granting on the application shadow makes later permission checks pass, not just the
        // callback below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(54, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil("the next screen", () -> {
            Intent peek = shadowOf(splash).peekNextStartedActivity();
            // the system's permission screen is the device's part: it was answered above
            if (peek != null && peek.getComponent() == null) shadowOf(splash).getNextStartedActivity();
            return peek != null && peek.getComponent() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Signs in through the login screen and the initial sync, and returns the dashboard. */
    protected com.galdenia.isp.MainActivity signIn(String user, String password) {
        com.galdenia.isp.login.login.LoginActivity login = start(com.galdenia.isp.login.login.LoginActivity.class);
        type(login, R.id.login_username_edittext, user);
        type(login, R.id.login_password_edittext, password);
        click(login, R.id.login_login_button);
        ContentLoadingActivity loading = follow(login, ContentLoadingActivity.class);
        com.galdenia.isp.MainActivity main = follow(loading, com.galdenia.isp.MainActivity.class);
        // an ISP's dashboard first checks today's attendance; its answer (and reminder) comes before the test goes on
        waitUntil("today's attendance check", () -> main.progressDialog == null || !main.progressDialog.isShowing());
        return main;
    }

    /**
     * setText fills the field directly, with no key events. The cast fails if the id is not a
     * TextView.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails with the id in the message instead of a NullPointerException when the view is
        // absent.
        assertNotNull("view " + id, v);
        v.performClick();
        idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All text shown in a view tree, joined by new lines. */
    protected static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        collectText(v, b);
        return b.toString();
    }

    private static void collectText(View v, StringBuilder b) {
        // An invisible or gone view hides its whole subtree, even children that are marked
        // visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and input are collected.
        // Empty texts add no blank lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The text of the dialog on screen, or "" when none is showing. */
    protected static String dialogText() {
        Dialog d = latestDialog();
        return d == null || !d.isShowing() ? "" : textOf(d.getWindow().getDecorView());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Measures and lays out the view tree as on a screen. */
    protected static void layout(View v) {
        // A fixed 1000 by 4000 pixel frame. RecyclerView creates rows only during layout, so
        // without this a list has no children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 4000);
        idle();
    }

    /** The row of a list that shows the text, after laying the list out. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        // Keeps the current time of day. A negative n gives a future date, and month and year
        // boundaries roll over.
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    protected static String screenText(Activity a) {
        return textOf(a.getWindow().getDecorView());
    }

    protected static void assertScreen(Activity a, Class<?> expected) {
        assertEquals(expected, a.getClass());
    }
}
