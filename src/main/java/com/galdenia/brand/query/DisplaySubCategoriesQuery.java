package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class DisplaySubCategoriesQuery implements RealmQueryBuilder<Brand> {
    private String category;

    public DisplaySubCategoriesQuery(String category) {
        this.category = category;
    }

    @Override
    public RealmResults<Brand> buildQuery(Realm realm) {
        RealmQuery<Brand> query = realm.where(Brand.class);
        // brandType is passed without Case.INSENSITIVE and must match the written case. The
        // category is passed with Case.INSENSITIVE.
        query.equalTo("brandType", "display");
        query.equalTo("category", category, Case.INSENSITIVE);
        return query.distinct("subCategory");
    }
}
