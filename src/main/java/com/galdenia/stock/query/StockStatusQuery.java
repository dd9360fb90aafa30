/*
 * Builds a Realm query for StockRequest records with stockStatus 0, the status
 * StockRepositoryImpl.saveLocal assigns; getPending runs it with a null id to list all such
 * requests.
 */
package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class StockStatusQuery implements RealmQueryBuilder<StockRequest> {

    private String stockId = null;

    public StockStatusQuery(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public RealmResults<StockRequest> buildQuery(Realm realm) {

        RealmQuery<StockRequest> query = realm.where(StockRequest.class);
        query.equalTo("stockStatus",0);
        // Given an id, both the status condition and the id condition must match.
        if(stockId !=null){
            query.equalTo("stockId",stockId);
            return query.findAll();
        }
        else{
            return query.findAll();
        }
    }
}
