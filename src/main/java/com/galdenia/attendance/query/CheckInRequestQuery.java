package com.galdenia.attendance.query;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Deletes every stored CheckInRequest; there are no results to return.
 */
public class CheckInRequestQuery implements RealmQueryBuilder<CheckInRequest> {
    public CheckInRequestQuery() {
    }

    @Override
    public RealmResults<CheckInRequest> buildQuery(Realm realm) {
        realm.delete(CheckInRequest.class);
        return null;
    }
}
