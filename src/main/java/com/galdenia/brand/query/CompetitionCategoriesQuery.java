package com.galdenia.brand.query;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class CompetitionCategoriesQuery implements RealmQueryBuilder<Brand> {

    @Override
    public g0<Brand> buildQuery(v realm) {
        f0<Brand> query = realm.c(Brand.class);
        // "competition" is passed without d_2.INSENSITIVE, so it must match the case
        // BrandRepository writes.
        query.a("brandType", "competition");
        return query.a("category");
    }
}
