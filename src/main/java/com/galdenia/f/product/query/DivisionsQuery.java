/*
 * Returns one product per distinct value of the division field, the rows that getDivisions maps
 * into Division objects.
 */
package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.RealmResults;
import io.realm.Realm;

public class DivisionsQuery implements RealmQueryBuilder<Product> {

    @Override
    public RealmResults<Product> buildQuery(Realm realm) {
        return realm.where(Product.class)
                .distinct("division");
    }
}
