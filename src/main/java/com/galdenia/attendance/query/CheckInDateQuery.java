/*
 * Selects every stored CheckInRequest whose date field equals today's ISO date string from
 * DateUtils, compared case-insensitively, so stored dates must use that same string format.
 */
package com.galdenia.attendance.query;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.util2.DateUtils;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class CheckInDateQuery implements RealmQueryBuilder<CheckInRequest> {
    @Override
    public RealmResults<CheckInRequest> buildQuery(Realm realm) {
        RealmQuery<CheckInRequest> query = realm.where(CheckInRequest.class);
        query.equalTo("date", DateUtils.getTodayIsoDate(), Case.INSENSITIVE);
        return query.findAll();
    }
}
