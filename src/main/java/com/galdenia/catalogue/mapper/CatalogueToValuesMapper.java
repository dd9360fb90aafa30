/*
 * Turns a Catalogue into a ContentValues row for the CATALOGUE table, with one key per column,
 * using the same column names as Catalogue.getCreateTableSql and CursorToCatalogueMapper.
 */
package com.galdenia.catalogue.mapper;

import android.content.ContentValues;

import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.repo.Converter;

public class CatalogueToValuesMapper implements Converter<Catalogue, ContentValues> {

    /**
     * Each of the seven getters is copied, so a null field becomes a null column value in the row.
     */
    public ContentValues map(Catalogue catalogue) {
        ContentValues cv = new ContentValues();
        cv.put("COLUMN_ID", catalogue.getCatalogueId());
        cv.put("COLUMN_TITLE", catalogue.getTitle());
        cv.put("COLUMN_DESCRIPTION", catalogue.getDescription());
        cv.put("COLUMN_URL_ENDPOINT", catalogue.getUrlEndpoint());
        cv.put("COLUMN_LOCAL_PATH", catalogue.getLocalPath());
        cv.put("COLUMN_STATUS", catalogue.getStatus());
        cv.put("COLUMN_FOLDER", catalogue.getFolder());
        return cv;
    }
}
