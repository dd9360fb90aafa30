package com.galdenia.data.notifications;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galdenia.isp.notifications.NotificationHelper;
import com.galdenia.net.DatabaseHelper;
import com.galdenia.net.SessionStore;
import com.galdenia.repo.Repository;
import com.galdenia.util2.DateUtils;

/**
 * Handles Firebase messages; a data entry SHOULD_LOGOUT set to "true" ends the session instead of
 * showing or storing the message.
 */
public final class PushNotificationService extends FirebaseMessagingService {

    private static final String TAG = PushNotificationService.class.getSimpleName();
    private NotificationHelper notificationHelper;
    private SessionStore userSession;

    private void showSessionExpiredNotification() {
        // this will be called when a session is expired
        // ask user to log in again
        notificationHelper.show(
                "Session Expired",
                "Your Session Has Been Expired,Please Login Again", null);
    }

    private void showNotification(RemoteMessage remoteMessage) {
        String title = "Acme Field Services";

        if (remoteMessage.getNotification().getTitle() != null) {
            title = remoteMessage.getNotification().getTitle();
        }

        // A null body suppresses only the popup; onMessageReceived still calls saveNotification
        // for the same message.
        if (remoteMessage.getNotification().getBody() == null) {
            // if there is no body do not create a notification
            return;
        }

        // use notification helper to show the notification
        notificationHelper.show(
                title,
                remoteMessage.getNotification().getBody(),
                null
        );
    }

    /**
     * Opens its own store per message. The row key is the notification tag, so a repeated tag hits
     * the NOTIFICATIONS primary key and that insert is rejected.
     */
    private void saveNotification(RemoteMessage remoteMessage) {

        Repository<Notification> localStore = new NotificationStore(new DatabaseHelper(this));
        Notification notificationEntry = new Notification();
        notificationEntry.setTitle(remoteMessage.getNotification().getTitle());
        notificationEntry.setMessage(remoteMessage.getNotification().getBody());
        notificationEntry.setRead(false);
        // This explicit display date means the table's CURRENT_TIMESTAMP default never applies.
        notificationEntry.setCreatedOn(DateUtils.getTodayDisplayDate());
        notificationEntry.setToken(remoteMessage.getNotification().getTag());
        localStore.add(notificationEntry);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, remoteMessage.toString());

        // Created on the first message and reused for later ones on this service instance.
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(getApplicationContext());
        }

        SessionStore sessionStore = new SessionStore(this);

        // Each check guards the next: null map, empty map, missing key, null value; only the exact
        // lowercase "true" logs out.
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().size() != 0) {
                if (remoteMessage.getData().containsKey("SHOULD_LOGOUT")) {

                    if (remoteMessage.getData().get("SHOULD_LOGOUT") != null) {
                        if (remoteMessage.getData().get("SHOULD_LOGOUT").equals("true")) {
                            // Returning here skips both the normal notification and the local
                            // save.
                            sessionStore.resetSession();
                            Log.d(TAG, "UserSession Terminated");
                            showSessionExpiredNotification();
                            return;
                        }
                    }
                }
            }
        }

        // If the session is not terminated,the remaining part will be called; a data-only
        // message has no notification part to show or store
        if (remoteMessage.getNotification() == null) return;
        showNotification(remoteMessage);
        saveNotification(remoteMessage);

    }

    @Override
    public void onNewToken(String token) {
        // The token is kept in the session store; NotificationRepository.submitFirebaseToken reads
        // it back through getPushToken.
        super.onNewToken(token);
        userSession = new SessionStore(getApplicationContext());
        userSession.setPushToken(token);
    }
}
