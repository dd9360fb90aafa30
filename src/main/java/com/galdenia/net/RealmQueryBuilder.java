/*
 * A Criteria whose query runs against the Realm that RealmRepository passes in, inside that
 * repository's transaction.
 */
package com.galdenia.net;

import com.galdenia.repo.Criteria;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * A query on a Realm, run by RealmRepository inside a write transaction. A builder that deletes
 * returns null.
 */
public interface RealmQueryBuilder<T> extends Criteria {

    RealmResults<T> buildQuery(Realm realm);
}
