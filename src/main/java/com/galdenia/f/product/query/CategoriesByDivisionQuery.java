/*
 * Builds a Realm query that returns one product per distinct category1Name, optionally limited to
 * products whose division field equals the given name; a null division searches the whole table.
 */
package com.galdenia.f.product.query;

import com.galdenia.net.RealmQueryBuilder;
import com.galdenia.f.product.model.Product;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class CategoriesByDivisionQuery implements RealmQueryBuilder<Product> {

    private String division;

    public CategoriesByDivisionQuery(String division) {
        this.division = division;
    }

    @Override
    public RealmResults<Product> buildQuery(Realm realm) {



        RealmQuery<Product> query = realm.where(Product.class);
        if(division != null){
            query.equalTo("division",division);
            return query.distinct("category1Name");
        }else{
            return query.distinct("category1Name");
        }
    }
}
