/*
 * Supplies SQL for CATALOGUE rows whose COLUMN_FOLDER equals the fixed value UserManual.
 */
package com.galdenia.catalogue.query;

import com.galdenia.net.TokenProvider;

public class UserManualQuery implements TokenProvider {

    @Override
    public String getToken() {
        return "SELECT * FROM CATALOGUE WHERE COLUMN_FOLDER='UserManual'";
    }
}
