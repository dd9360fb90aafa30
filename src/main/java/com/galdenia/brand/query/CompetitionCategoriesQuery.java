package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class CompetitionCategoriesQuery implements RealmQueryBuilder<Brand> {

    @Override
    public RealmResults<Brand> buildQuery(Realm realm) {
        RealmQuery<Brand> query = realm.where(Brand.class);
        // "competition" is passed without Case.INSENSITIVE, so it must match the case
        // BrandRepository writes.
        query.equalTo("brandType", "competition");
        return query.distinct("category");
    }
}
