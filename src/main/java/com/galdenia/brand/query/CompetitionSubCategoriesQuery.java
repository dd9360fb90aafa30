package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.d_2;
import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class CompetitionSubCategoriesQuery implements RealmQueryBuilder<Brand> {
    private String category;

    public CompetitionSubCategoriesQuery(String category) {
        this.category = category;
    }

    @Override
    public g0<Brand> buildQuery(v realm) {
        f0<Brand> query = realm.c(Brand.class);
        // brandType is passed without d_2.INSENSITIVE and must match the written case. The
        // category is passed with d_2.INSENSITIVE.
        query.a("brandType", "competition");
        query.b("category", category, d_2.INSENSITIVE);
        return query.a("subCategory");
    }
}
