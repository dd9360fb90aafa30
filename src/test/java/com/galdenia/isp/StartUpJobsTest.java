/*
 * Checks which screen the splash opens before and after sign-in, how a stored blocked-version list
 * is used when the server is down, and what the initial sync builds for each role. That covers the
 * drawer groups, the tabs and the Brand, Product and Stores rows in Realm. Tests sign in through
 * AppTest's signIn and then either read the splash's next intent or inspect the MainActivity that
 * results.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import com.galdenia.data.brand.models.Brand;
import com.galdenia.isp.login.login.LoginActivity;
import com.galdenia.isp.versionControl.AppVersionBlockedActivity;
import com.galdenia.net.RealmConfigProvider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.navigation.NavigationView;
import io.realm.Realm;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Launch and version gate, initial sync into the dashboard of each role. */
public class StartUpJobsTest extends AppTest {

    /**
     * Returns the class name of the activity the splash launches, which the tests compare with
     * Class.getName values.
     */
    private String splashNext() {
        return launchFromSplash().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginThenContentLoadingOnceLoggedIn() {
        // Before any sign-in the splash leads to login, and the same call after signIn leads to
        // ContentLoadingActivity.
        assertEquals(LoginActivity.class.getName(), splashNext());
        signIn("isp1", "isp1@123");
        assertEquals(ContentLoadingActivity.class.getName(), splashNext());
    }

    @Test
    public void offlineVersionCheckFallsBackToStoredBlockedList() {
        // Seeds a blocked list with a single entry and commits it synchronously. The server is
        // then stopped, so the splash has to decide from the stored set alone.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("APP_VERSION_BLOCKED_LIST", Collections.singleton("1.0.12")).commit();
        server().stop();
        assertEquals(AppVersionBlockedActivity.class.getName(), splashNext());
    }

    /**
     * Returns true only if at least one visible drawer item belongs to the group. An empty menu,
     * or a group whose items are all hidden, gives false.
     */
    private static boolean groupShown(MainActivity main, int group) {
        Menu menu = ((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group && menu.getItem(i).isVisible()) return true;
        }
        return false;
    }

    @Test
    public void initialSyncOpensEachRolesDashboard() {
        MainActivity isp1 = signIn("isp1", "isp1@123");
        assertTrue(groupShown(isp1, R.id.nav_isp_menu_group_project_1));
        assertFalse(groupShown(isp1, R.id.nav_isp_menu_group_project_2) || groupShown(isp1, R.id.nav_sorpic_menu_group));
        TabLayout tabs = isp1.findViewById(R.id.main_tablayout);
        // An isp1 dashboard has exactly two tabs, and the one at index 1 is Attendance.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Attendance", tabs.getTabAt(1).getText().toString());
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        // The sync for isp1 must leave 7 Brand rows and 6 Product rows in the same Realm the app
        // uses.
        assertEquals(7, realm.where(Brand.class).findAll().size());
        assertEquals(6, realm.where(com.galdenia.f.product.model.Product.class).findAll().size());

        // Each signIn switches account within one test. The drawer group that shows depends on the
        // account: project 2 for isp2, and the sorpic group for am1.
        MainActivity isp2 = signIn("isp2", "isp2@123");
        assertTrue(groupShown(isp2, R.id.nav_isp_menu_group_project_2));
        assertFalse(groupShown(isp2, R.id.nav_isp_menu_group_project_1));

        MainActivity am = signIn("am1", "am1@123");
        assertTrue(groupShown(am, R.id.nav_sorpic_menu_group));
        assertFalse(groupShown(am, R.id.nav_isp_menu_group_project_1) || groupShown(am, R.id.nav_isp_menu_group_project_2));
        assertEquals("PJP", ((TabLayout) am.findViewById(R.id.main_tablayout)).getTabAt(0).getText().toString());
        // Passes the screen text as the failure message. The check only needs at least one Stores
        // row after the am1 sync.
        assertTrue(screenText(am), realm.where(com.galdenia.data.storesPjp.models.Stores.class).findAll().size() > 0);
    }

    @Test
    public void splashAndLoadingScreenCloseOnceTheDashboardOpens() {
        signIn("isp1", "isp1@123");
        // Grants READ_PHONE_STATE before the splash starts, then advances 2200 ms of virtual time
        // before reading which activity the splash started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        ContentLoadingActivity loading = follow(splash, ContentLoadingActivity.class);
        follow(loading, MainActivity.class);
        // Both earlier screens must be finishing once the dashboard opens, so they are not left
        // behind it on the back stack.
        assertTrue(splash.isFinishing());
        assertTrue(loading.isFinishing());
    }
}
