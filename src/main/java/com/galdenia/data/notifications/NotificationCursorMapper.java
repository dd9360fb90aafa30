package com.galdenia.data.notifications;

import android.database.Cursor;

import com.galdenia.repo.Converter;

/**
 * Maps the cursor's current row; column names must match Notification.createTableStatement and
 * NotificationContentMapper.
 */
public final class NotificationCursorMapper implements Converter<Cursor, Notification> {
    public Notification map(Cursor columns) {
        Notification inputData = new Notification();
        inputData.setTitle(columns.getString(columns.getColumnIndex("notificationTitle")));
        inputData.setMessage(columns.getString(columns.getColumnIndex("notificationMessage")));
        inputData.setCreatedOn(columns.getString(columns.getColumnIndex("notificationDateAndTime")));
        inputData.setToken(columns.getString(columns.getColumnIndex("notificationTag")));
        inputData.setToken(columns.getString(columns.getColumnIndex("notificationTag")));
        // Flags are stored as integers, so only a stored 1 maps to true.
        inputData.setRead(columns.getInt(columns.getColumnIndex("notificationRead")) == 1);
        inputData.setReceived(columns.getInt(columns.getColumnIndex("notificationReceived")) == 1);
        return inputData;
    }
}
