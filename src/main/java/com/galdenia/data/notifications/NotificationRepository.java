/*
 * Combines the local notification table with the remote API. Local reads run on the caller's
 * thread, while clearing and deleting run on the disk executor and then report back on the main
 * thread. Network calls are enqueued and report through the small callback interfaces declared at
 * the bottom. A successful fetch copies the server's list into the local store before notifying
 * the caller, so a later getNotifications sees it.
 */
package com.galdenia.data.notifications;

import com.galdenia.base.ResultCallback;
import com.galdenia.data.notifications.queries.DeleteNotificationQuery;
import com.galdenia.data.notifications.queries.SelectAllNotificationsQuery;
import com.galdenia.executor.AppExecutors;
import com.galdenia.net.SessionStore;
import com.galdenia.repo.Repository;
import com.galdenia.util2.ApiCallback;
import com.galdenia.util2.ListApiCallback;

import java.util.List;

public final class NotificationRepository {

    private final Repository<Notification> localStore;
    private NotificationAPI api;
    private SessionStore session;

    private AppExecutors executors = AppExecutors.getInstance();

    public NotificationRepository(Repository<Notification> localStore, NotificationAPI api, SessionStore session) {
        this.localStore = localStore;
        this.api = api;
        this.session = session;
    }


    /**
     * This is a blocking database read on whatever thread calls it, unlike the other local
     * operations here.
     */
    public List<Notification> getNotifications() {
        return localStore.query(new SelectAllNotificationsQuery());
    }

    public void clearAll(ResultCallback<Boolean> callback) {
        executors.getDiskIO().execute(() -> {
            localStore.clear();
            // The callback is posted to the main thread after the delete finishes, and the result
            // it passes is always true.
            executors.getMainThread().execute(() -> callback.onResult(true));
        });
    }

    /**
     * Sends the token saved by PushNotificationService.onNewToken, keyed by the value from
     * getUserId.
     */
    public void submitFirebaseToken(TokenCallback callback) {
        api.submitFirebaseToken(session.getUserId(), session.getPushToken()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });
    }

    public void removeNotification(String tag, ResultCallback<Boolean> callback) {
        executors.getDiskIO().execute(() -> {
            // The delete statement goes through query because the store runs the query's token
            // text as raw SQL; the returned list is discarded.
            localStore.query(new DeleteNotificationQuery(tag));
            executors.getMainThread().execute(() -> callback.onResult(true));
        });
    }

    public void fetchNotifications(String userId, FetchCallback callback) {

        api.getAllNotifications(userId).enqueue(new ListApiCallback<Notification>() {
            @Override
            public void onSuccess(List<Notification> data) {
                // Rows whose token already exists are not inserted again, because the tag is the
                // table's primary key.
                localStore.addAll(data);
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });
    }

    public void markRead(String userId, String token, ReadCallback callback) {
        // The status sent is always the literal "read", and the token picks which notification
        // changes.
        api.updateNotificationStatus(userId, "read", token).enqueue(new ListApiCallback<String>() {
            @Override
            public void onSuccess(List<String> data) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    public interface FetchCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    public interface ReadCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    public interface TokenCallback {
        void onSuccess();

        void onError(Throwable t);
    }

}
