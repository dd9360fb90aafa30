package com.galdenia.data.notifications;

import android.content.ContentValues;

import com.galdenia.repo.Converter;

/**
 * Inverse of NotificationCursorMapper; the token is written as notificationTag, the table's
 * primary key.
 */
public final class NotificationContentMapper implements Converter<Notification, ContentValues> {

    public ContentValues map(Notification inputData) {
        ContentValues inputFormRow = new ContentValues();
        inputFormRow.put("notificationTitle", inputData.getTitle());
        inputFormRow.put("notificationMessage", inputData.getMessage());
        inputFormRow.put("notificationDateAndTime", inputData.getCreatedOn());
        // Booleans are written as 1 and 0 because the cursor mapper treats only 1 as true.
        inputFormRow.put("notificationRead", inputData.isRead() ? 1 : 0);
        inputFormRow.put("notificationReceived", inputData.isReceived() ? 1 : 0);
        inputFormRow.put("notificationTag", inputData.getToken());
        return inputFormRow;
    }
}
