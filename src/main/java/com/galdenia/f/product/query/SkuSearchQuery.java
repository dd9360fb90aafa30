/*
 * Finds products whose sku field contains the given text, ignoring case, so "blue" matches "Sky
 * BLUE 1L"; a null search term applies no filter and returns every product.
 */
package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class SkuSearchQuery implements RealmQueryBuilder<Product> {

    private String skuName;

    public SkuSearchQuery(String skuName) {
        this.skuName = skuName;
    }

    @Override
    public RealmResults<Product> buildQuery(Realm realm) {

        RealmQuery<Product> query = realm.where(Product.class);
        if(skuName != null){
            query.contains("sku",skuName, Case.INSENSITIVE);
            return query.findAll();
        }else{
            return query.findAll();
        }



    }
}
