/*
 * Builds a Catalogue from the cursor's current row, the reverse of CatalogueToValuesMapper,
 * reading the same seven column names.
 */
package com.galdenia.catalogue.mapper;

import android.database.Cursor;

import com.galdenia.catalogue.model.Catalogue;
import com.galdenia.repo.Converter;

public class CursorToCatalogueMapper implements Converter<Cursor, Catalogue> {

    /**
     * The cursor must already be moved onto a row; columns are looked up by name, so the column
     * order of the query or table does not matter.
     */
    public Catalogue map(Cursor from) {
        Catalogue catalogue = new Catalogue();

        catalogue.setCatalogueId(from.getString(from.getColumnIndex("COLUMN_ID")));
        catalogue.setTitle(from.getString(from.getColumnIndex("COLUMN_TITLE")));
        catalogue.setDescription(from.getString(from.getColumnIndex("COLUMN_DESCRIPTION")));
        catalogue.setUrlEndpoint(from.getString(from.getColumnIndex("COLUMN_URL_ENDPOINT")));
        catalogue.setLocalPath(from.getString(from.getColumnIndex("COLUMN_LOCAL_PATH")));
        catalogue.setStatus(from.getString(from.getColumnIndex("COLUMN_STATUS")));
        catalogue.setFolder(from.getString(from.getColumnIndex("COLUMN_FOLDER")));

        return catalogue;
    }

}
