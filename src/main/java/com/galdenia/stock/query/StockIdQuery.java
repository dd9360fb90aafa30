/*
 * Builds a Realm query over stored StockRequest records; StockRepositoryImpl uses it to look up
 * one request by stockId and, with a null id, to list them all.
 */
package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class StockIdQuery implements RealmQueryBuilder<StockRequest> {


    private String stockId = null;

    public StockIdQuery(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public RealmResults<StockRequest> buildQuery(Realm realm) {
        RealmQuery<StockRequest> stockResult = realm.where(StockRequest.class);
        // A null stockId adds no filter, so findAll returns every record.
        if(stockId != null){
            stockResult.equalTo("stockId",stockId);
            return stockResult.findAll();
        }
        else {
            return stockResult.findAll();
        }
    }
}
