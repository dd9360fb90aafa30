/*
 * Keeps notifications in the NOTIFICATIONS table through an SQLiteOpenHelper. Reads convert each
 * row with the cursor mapper, and writes convert each item with the content mapper. The
 * synchronized methods serialize access only within one store instance. Queries take a criteria
 * object that must also be a TokenProvider, whose token is run as SQL text.
 */
package com.galdenia.data.notifications;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdenia.net.TokenProvider;
import com.galdenia.repo.Criteria;
import com.galdenia.repo.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SQLite store for the NOTIFICATIONS table; every method opens and closes the database itself,
 * one at a time, since the helper hands all of them the same database instance.
 */
public final class NotificationStore implements Repository<Notification> {
    private final SQLiteOpenHelper dbHelper;
    private NotificationContentMapper contentMapper;
    private NotificationCursorMapper cursorMapper;

    public NotificationStore(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        contentMapper = new NotificationContentMapper();
        cursorMapper = new NotificationCursorMapper();
    }

    @Override
    public synchronized List<Notification> query(Criteria criteria) {
        // The cast throws ClassCastException for any criteria that is not a TokenProvider.
        TokenProvider tokenProvider = ((TokenProvider) criteria);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Notification> queryResultList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(tokenProvider.getToken(), new String[]{});
            // Rows are walked by position from 0 to count minus one, so an empty result gives an
            // empty list.
            for (int position = 0; position < cursor.getCount(); position++) {
                cursor.moveToPosition(position);
                queryResultList.add(cursorMapper.map(cursor));
            }
            cursor.close();
        } finally {
            db.close();
        }
        return queryResultList;
    }

    @Override
    public synchronized void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("NOTIFICATIONS", null, null);
        } finally {
            db.close();
        }
    }

    @Override
    public void add(Notification item) {
        addAll(Collections.singletonList(item));
    }

    @Override
    public synchronized void addAll(Iterable<Notification> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All inserts share one transaction that commits only if setTransactionSuccessful is
        // reached, so an exception midway rolls back every row.
        db.beginTransaction();
        try {
            for (Notification item : items) {
                // insert returns -1 rather than throwing on a constraint failure such as a
                // duplicate tag, so that item is skipped and the rest still commit.
                db.insert("NOTIFICATIONS", null, contentMapper.map(item));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
