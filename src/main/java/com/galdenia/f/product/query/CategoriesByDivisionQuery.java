package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class CategoriesByDivisionQuery implements RealmQueryBuilder<Product> {

    private String division;

    public CategoriesByDivisionQuery(String division) {
        this.division = division;
    }

    @Override
    public g0<Product> buildQuery(v realm) {



        f0<Product> query = realm.c(Product.class);
        // A null division adds no filter, and both branches then apply the same "category1Name"
        // step. Field names are strings that must match Product's Java field names.
        if(division != null){
            query.a("division",division);
            return query.a("category1Name");
        }else{
            return query.a("category1Name");
        }
    }
}
