/*
 * Builds a Realm query over Brand rows whose brandType is "competition" in any case. With no
 * filters it returns one row per distinct brandName; otherwise it also requires case-insensitive
 * matches on category and subCategory and returns every matching row, even when names repeat.
 */
package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class CompetitionBrandsQuery implements RealmQueryBuilder<Brand> {
    private String category;
    private String subCategory;

    public CompetitionBrandsQuery(String category, String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }

    @Override
    public RealmResults<Brand> buildQuery(Realm realm) {
        // Only when both fields are null does the distinct branch run; if just one is null, the
        // filtered branch runs.
        if (category == null && subCategory == null) {
            RealmQuery<Brand> query = realm.where(Brand.class);
            query.equalTo("brandType", "competition", Case.INSENSITIVE);
            return query.distinct("brandName");
        } else {
            RealmQuery<Brand> query = realm.where(Brand.class);
            query.equalTo("brandType", "competition", Case.INSENSITIVE);
            query.equalTo("category", category, Case.INSENSITIVE);
            query.equalTo("subCategory", subCategory, Case.INSENSITIVE);
            return query.findAll();
        }
    }
}
