package com.galdenia.data.notifications.queries;

import com.galdenia.net.TokenProvider;

/**
 * A null tag becomes the text "null", so it never matches a NULL key.
 */
public final class DeleteNotificationQuery implements TokenProvider {
    private String tag;

    public DeleteNotificationQuery(String tag) {
        this.tag = tag;
    }

    @Override
    public String getToken() {
        // single quotes are doubled so the tag cannot break out of the SQL literal
        return String.format("DELETE FROM %s WHERE %s='%s'", "NOTIFICATIONS", "notificationTag", String.valueOf(tag).replace("'", "''"));
    }
}
