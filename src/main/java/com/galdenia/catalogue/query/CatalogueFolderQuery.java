/*
 * Supplies SQL for CATALOGUE rows whose COLUMN_FOLDER equals the fixed value catalogue.
 */
package com.galdenia.catalogue.query;

import com.galdenia.net.TokenProvider;

public class CatalogueFolderQuery implements TokenProvider {

    public CatalogueFolderQuery() {
    }

    @Override
    public String getToken() {
        return "SELECT * FROM CATALOGUE WHERE COLUMN_FOLDER='catalogue'";
    }
}
