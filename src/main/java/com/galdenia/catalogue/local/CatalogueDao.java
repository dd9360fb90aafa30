/*
 * Stores Catalogue records in the SQLite table CATALOGUE through a SQLiteOpenHelper. Reads take a
 * criteria object that also supplies raw SQL as its token, and CursorToCatalogueMapper turns each
 * row into a Catalogue. Writes convert each Catalogue to ContentValues with
 * CatalogueToValuesMapper and run inside a transaction. upsert combines both: it looks the id up
 * first, then inserts or updates.
 */
package com.galdenia.catalogue.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdenia.net.TokenProvider;
import com.galdenia.catalogue.query.CatalogueByIdQuery;
import com.galdenia.catalogue.mapper.CatalogueToValuesMapper;
import com.galdenia.catalogue.mapper.CursorToCatalogueMapper;
import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.repo.Criteria;
import com.galdenia.repo.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogueDao implements Repository<Catalogue> {
    private final SQLiteOpenHelper dbHelper;
    private CatalogueToValuesMapper contentMapper;
    private CursorToCatalogueMapper cursorMapper;

    public CatalogueDao(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        contentMapper = new CatalogueToValuesMapper();
        cursorMapper = new CursorToCatalogueMapper();
    }

    @Override
    public List<Catalogue> query(Criteria criteria) {
        // The criteria must also implement TokenProvider or this cast throws ClassCastException;
        // its token is run as complete SQL with no bind arguments.
        TokenProvider tokenProvider = (TokenProvider) criteria;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Catalogue> catalogues = new ArrayList<>();
        Cursor cursor = db.rawQuery(tokenProvider.getToken(), new String[]{});
        try {
            // The row count is read once, and rows are visited by position from 0 to count-1.
            for (int i = 0, len = cursor.getCount(); i < len; i++) {
                cursor.moveToPosition(i);
                Catalogue catalogue = cursorMapper.map(cursor);
                catalogues.add(catalogue);
            }
        } finally {
            // The cursor and database are closed in finally, even when the mapper throws.
            cursor.close();
            db.close();
        }
        return catalogues;
    }

    @Override
    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("CATALOGUE", null, null);
            // Without this mark, endTransaction rolls the delete back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void add(Catalogue catalogue) {
        addAll(Collections.singletonList(catalogue));
    }

    @Override
    public void addAll(Iterable<Catalogue> catalogues) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // All inserts share one transaction, so if mapping throws partway through, none of the
            // rows are kept.
            for (Catalogue catalogue : catalogues) {
                ContentValues values = contentMapper.map(catalogue);
                db.insert("CATALOGUE", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void upsert(Catalogue catalogue) {
        SQLiteDatabase database = null;
        try {
            // The lookup runs before the write transaction opens, and query closes the database it
            // used.
            List<Catalogue> matchingCatalogues = query(new CatalogueByIdQuery(catalogue.getCatalogueId()));
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            // For example, with no stored row for id "7", add inserts it; with one or more, update
            // rewrites every row that has that COLUMN_ID.
            if (matchingCatalogues.size() == 0) {
                add(catalogue);
            } else {
                database.update("CATALOGUE", contentMapper.map(catalogue), "COLUMN_ID=?", new String[]{catalogue.getCatalogueId()});
            }
            database.setTransactionSuccessful();
        } finally {
            // If the lookup throws, database is still null and endTransaction is skipped.
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
