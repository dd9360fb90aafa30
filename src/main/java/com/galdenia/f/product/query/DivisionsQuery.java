package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.g0;
import io.realm.v;

public class DivisionsQuery implements RealmQueryBuilder<Product> {

    @Override
    public g0<Product> buildQuery(v realm) {
        // "division" is Product's Java field name, not its annotation key.
        return realm.c(Product.class)
                .a("division");
    }
}
