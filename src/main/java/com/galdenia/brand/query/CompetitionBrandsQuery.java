package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.d_2;
import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class CompetitionBrandsQuery implements RealmQueryBuilder<Brand> {
    private String category;
    private String subCategory;

    public CompetitionBrandsQuery(String category, String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }

    @Override
    public g0<Brand> buildQuery(v realm) {
        // Only when both values are null is the filter on brandType alone. If just one is null,
        // the else branch still passes that null as a filter value.
        if (category == null && subCategory == null) {
            f0<Brand> query = realm.c(Brand.class);
            query.b("brandType", "competition", d_2.INSENSITIVE);
            return query.a("brandName");
        } else {
            f0<Brand> query = realm.c(Brand.class);
            query.b("brandType", "competition", d_2.INSENSITIVE);
            query.b("category", category, d_2.INSENSITIVE);
            query.b("subCategory", subCategory, d_2.INSENSITIVE);
            return query.b();
        }
    }
}
