package com.galdenia.net;

import com.galdenia.repo.Criteria;

/**
 * A raw SQL statement, run by the SQLite repositories.
 */
public interface TokenProvider extends Criteria {

    String getToken();
}
