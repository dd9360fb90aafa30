/*
 * Builds the SQLite schema from CREATE statements supplied by the two model classes.
 * SQLiteOpenHelper calls onCreate on a device's first open and onUpgrade once DATABASE_VERSION
 * exceeds the stored version.
 */
package com.galdenia.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.data.notifications.Notification;

/**
 * The app's SQLite database: the CATALOGUE and NOTIFICATIONS tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "galdenia.db";
    /**
     * Must never go down: SQLiteOpenHelper's default onDowngrade refuses a file written by a
     * higher version.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Catalogue.getCreateTableSql());
        db.execSQL(Notification.createTableStatement());
    }

    /** Only version 1 exists; a later version would start both tables afresh. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drops from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS CATALOGUE");
        db.execSQL("DROP TABLE IF EXISTS NOTIFICATIONS");
        onCreate(db);
    }
}
