package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.d_2;
import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class SkuSearchQuery implements RealmQueryBuilder<Product> {

    private String skuName;

    public SkuSearchQuery(String skuName) {
        this.skuName = skuName;
    }

    @Override
    public g0<Product> buildQuery(v realm) {

        f0<Product> query = realm.c(Product.class);
        // Null adds no filter, so every product matches. Otherwise skuName is compared ignoring
        // case.
        if(skuName != null){
            query.a("skuName",skuName, d_2.INSENSITIVE);
            return query.b();
        }else{
            return query.b();
        }



    }
}
