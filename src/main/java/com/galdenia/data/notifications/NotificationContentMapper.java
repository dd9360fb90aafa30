/*
 * Turns a Notification into ContentValues for an insert into NOTIFICATIONS, using the column names
 * of the table statement.
 */
package com.galdenia.data.notifications;

import android.content.ContentValues;

import com.galdenia.repo.Converter;

public final class NotificationContentMapper implements Converter<Notification, ContentValues> {

    public ContentValues map(Notification notification) {
        ContentValues values = new ContentValues();
        values.put("notificationTitle", notification.getTitle());
        values.put("notificationMessage", notification.getMessage());
        values.put("notificationDateAndTime", notification.getCreatedOn());
        // SQLite has no boolean type, so the flags are stored as 1 or 0, which the cursor mapper
        // reads back.
        values.put("notificationRead", notification.isRead() ? 1 : 0);
        values.put("notificationReceived", notification.isReceived() ? 1 : 0);
        values.put("notificationTag", notification.getToken());
        return values;
    }
}
