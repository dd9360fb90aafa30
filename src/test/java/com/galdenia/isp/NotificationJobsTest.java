/*
 * Drives the notification and messaging screens against the running backend through AppTest
 * helpers that sign in, start activities and wait on the main looper. A push is handed to the
 * messaging service, and the notification it posts is tapped into the screen the manifest resolves
 * it to. That screen's list is then opened, a row deleted and the list cleared. Other tests send
 * an area manager's message and check the send form's refusals when there are no ISPs or no
 * server. A data-only push must post nothing.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.galdenia.data.notifications.PushNotificationService;
import com.galdenia.isp.messaging.SendMessageActivity;
import com.galdenia.isp.notifications.NotificationActivity;
import com.galdenia.net.SessionStore;
import com.google.firebase.messaging.RemoteMessage;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationJobsTest extends AppTest {

    /**
     * Searches the view tree depth first and returns the first ListView it finds, which is how the
     * rows of a popup menu are reached under its content view; it returns null if there is none,
     * so a caller would fail on the dereference.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pushIsShownStoredAndListedWithTheServersNotifications() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        // The token arrives before sign-in, and the assertion after signIn shows SessionStore
        // still holds it.
        service.onNewToken("device-token-1");
        signIn("isp1", "isp1@123");
        assertEquals("device-token-1", new SessionStore(app).getPushToken());

        // RemoteMessage reads the title, body and tag from the gcm.n.* keys, so this push carries
        // a visible notification; compare dataOnlyPushShowsNoNotification, which sends only a data
        // key.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Stock check");
        push.putString("gcm.n.body", "Count the shade cards today");
        push.putString("gcm.n.tag", "push-1");
        service.onMessageReceived(new RemoteMessage(push));
        android.app.Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(675);
        assertEquals("Stock check", shadowOf(shown).getContentTitle().toString());
        // The pending intent is not fired. Its saved intent is resolved through the package
        // manager, so the test fails if no declared activity matches. Then the matching activity
        // is started with that same intent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
        assertNotNull("the tap opens a screen the manifest declares", target);
        Activity screen = start(Class.forName(target.activityInfo.name).asSubclass(Activity.class), tap);
        assertEquals(NotificationActivity.class, screen.getClass());

        RecyclerView list = screen.findViewById(R.id.notification_view_recycler_view);
        // Welcome is not pushed in this test, so seeing both rows shows the list combines the
        // stored push with notifications loaded from elsewhere.
        waitUntil("the stored and fetched notifications", () -> row(list, "Welcome") != null && row(list, "Stock check") != null);
        row(list, "Welcome").performClick();
        waitUntil("the details, marked read", () -> dialogText().contains("Mark your attendance by 10 AM every day."));
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.notification_details_layout).getVisibility());
        latestDialog().dismiss();

        // Deleting goes through the row's overflow popup: idle lets the popup show, then item 0 of
        // its list is clicked. The pushed row must go while Welcome stays.
        row(list, "Stock check").findViewById(R.id.overflow_menu).performClick();
        idle();
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(null, 0, 0);
        waitUntil("the row deleted", () -> row(list, "Stock check") == null);
        assertTrue(row(list, "Welcome") != null);

        // Clear all must end with an empty adapter and the no-data view visible; the wait polls
        // the view before the count is asserted.
        shadowOf(screen).clickMenuItem(R.id.clear_all);
        waitUntil("the list cleared", () -> screen.findViewById(R.id.notification_no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Returns the backend's raw response for a user's messages, decoded as UTF-8; callers only
     * search it for the sent text, so its layout is not relied on.
     */
    private static String messagesOf(String userId) throws Exception {
        try (InputStream in = new URL("http://localhost:9086/pushnotification/message?userId=" + userId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void areaManagerSendsAMessageToAllHisIsps() throws Exception {
        signIn("am1", "am1@123");
        SendMessageActivity send = start(SendMessageActivity.class);
        Spinner isps = send.findViewById(R.id.message_user_spinner);
        // The adapter is set only once the ISP list has loaded; for am1 it holds five entries, the
        // prompt and All plus three ISPs (5 − 2 = 3).
        waitUntil("the ISP list", () -> isps.getAdapter() != null);
        assertEquals(5, isps.getAdapter().getCount());
        assertEquals("Select ISP", isps.getAdapter().getItem(0).toString());
        assertEquals("All", isps.getAdapter().getItem(1).toString());

        // Submission checks run in order: first an ISP must be chosen, since position 0 is the
        // prompt, then the text must be non-empty. Only with both does the form send.
        type(send, R.id.messages_messgage_editext, "Stock count at 5 PM");
        click(send, R.id.messages_submit_button);
        assertTrue(dialogText().contains("Please Select ISP Name whom you want to send Message"));

        isps.setSelection(1);
        type(send, R.id.messages_messgage_editext, "");
        click(send, R.id.messages_submit_button);
        assertTrue(dialogText().contains("Error, Cannot Send Empty Message"));

        type(send, R.id.messages_messgage_editext, "Stock count at 5 PM");
        click(send, R.id.messages_submit_button);
        waitUntil("the message sent", () -> "Messages Sent".equals(latestToast()));
        // Choosing All (position 1) sends to every ISP of am1; users 101 and 103 are both queried
        // to show the text reached more than one of them.
        assertTrue(messagesOf("101").contains("Stock count at 5 PM"));
        assertTrue(messagesOf("103").contains("Stock count at 5 PM"));
    }

    @Test
    public void noMessageWithoutIsps() {
        // am2 has no ISPs: the adapter is still set, but submitting answers with the no-ISP
        // message instead of sending.
        signIn("am2", "am2@123");
        SendMessageActivity send = start(SendMessageActivity.class);
        Spinner isps = send.findViewById(R.id.message_user_spinner);
        waitUntil("the empty ISP list", () -> isps.getAdapter() != null);
        type(send, R.id.messages_messgage_editext, "Stock count at 5 PM");
        click(send, R.id.messages_submit_button);
        assertTrue(dialogText().contains("You Cannot Send Any Message,As There is no ISP Assigned To You"));

        // With the server stopped, a freshly started screen shows a connection error on load.
        // Submitting then reports the list as unavailable, a different message from the empty-list
        // case above.
        server().stop();
        SendMessageActivity offline = start(SendMessageActivity.class);
        waitUntil("the failed load", () -> dialogText().toLowerCase().contains("connect"));
        type(offline, R.id.messages_messgage_editext, "Stock count at 5 PM");
        click(offline, R.id.messages_submit_button);
        assertTrue(dialogText().contains("Error, ISP List Not Available,Check Your Internet Connection"));
    }

    @Test
    public void dataOnlyPushShowsNoNotification() {
        Context app = RuntimeEnvironment.getApplication();
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        Bundle push = new Bundle();
        // Only a data key and no gcm.n.* keys, so the shadow NotificationManager must count zero
        // notifications after delivery.
        push.putString("SHOULD_LOGOUT", "false");
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
