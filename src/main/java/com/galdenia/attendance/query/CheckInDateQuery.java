package com.galdenia.attendance.query;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.util2.DateUtils;

import io.realm.d_2;
import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class CheckInDateQuery implements RealmQueryBuilder<CheckInRequest> {
    /**
     * The "date" field is compared with DateUtils.getTodayIsoDate(), read on every buildQuery
     * call, so a kept instance follows the current day.
     */
    @Override
    public g0<CheckInRequest> buildQuery(v realm) {
        f0<CheckInRequest> query = realm.c(CheckInRequest.class);
        query.b("date", DateUtils.getTodayIsoDate(), d_2.INSENSITIVE);
        return query.b();
    }
}
