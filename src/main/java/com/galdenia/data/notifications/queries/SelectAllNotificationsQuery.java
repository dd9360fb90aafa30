/*
 * Selects every stored notification, read rows (1) before unread (0); the order within each group
 * is undefined.
 */
package com.galdenia.data.notifications.queries;

import com.galdenia.net.TokenProvider;

public final class SelectAllNotificationsQuery implements TokenProvider {
    public SelectAllNotificationsQuery() {
    }

    @Override
    public String getToken() {
        return "SELECT  * FROM NOTIFICATIONS ORDER BY notificationRead DESC";
    }
}
