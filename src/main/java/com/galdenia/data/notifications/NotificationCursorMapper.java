/*
 * Builds a Notification from the row the cursor currently points at. The caller must position the
 * cursor first, and columns are looked up by name, so their order in the query does not matter.
 */
package com.galdenia.data.notifications;

import android.database.Cursor;

import com.galdenia.repo.Converter;

public final class NotificationCursorMapper implements Converter<Cursor, Notification> {
    public Notification map(Cursor cursor) {
        Notification notification = new Notification();
        notification.setTitle(cursor.getString(cursor.getColumnIndex("notificationTitle")));
        notification.setMessage(cursor.getString(cursor.getColumnIndex("notificationMessage")));
        notification.setCreatedOn(cursor.getString(cursor.getColumnIndex("notificationDateAndTime")));
        notification.setToken(cursor.getString(cursor.getColumnIndex("notificationTag")));
        // Only a stored value of exactly 1 is read as true.
        notification.setRead(cursor.getInt(cursor.getColumnIndex("notificationRead")) == 1);
        notification.setReceived(cursor.getInt(cursor.getColumnIndex("notificationReceived")) == 1);
        return notification;
    }
}
