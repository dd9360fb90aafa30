/*
 * Supplies SQL that selects CATALOGUE rows by COLUMN_ID, for CatalogueDao.query.
 */
package com.galdenia.catalogue.query;

import android.database.DatabaseUtils;

import com.galdenia.net.TokenProvider;

public class CatalogueByIdQuery implements TokenProvider {
    String columnId;

    public CatalogueByIdQuery(String id) {
        this.columnId = id;
    }

    /**
     * A null id yields "= NULL", which matches no row; an id of ab'c becomes 'ab''c'.
     */
    @Override
    public String getToken() {
        // the id is written as an escaped SQL literal
        return "SELECT  * FROM CATALOGUE WHERE COLUMN_ID" +
                " = " + (columnId == null ? "NULL" : DatabaseUtils.sqlEscapeString(columnId));
    }
}
