package com.galdenia.attendance.query;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.g0;
import io.realm.v;

/**
 * Builds the query for CheckInRequest rows, as RealmQueryBuilder requires.
 */
public class CheckInRequestQuery implements RealmQueryBuilder<CheckInRequest> {
    public CheckInRequestQuery() {
    }

    @Override
    public g0<CheckInRequest> buildQuery(v realm) {
        realm.a(CheckInRequest.class);
        return null;
    }
}
