package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class StockIdDeleteQuery implements RealmQueryBuilder<StockRequest> {

    private String stockId = null;

    public StockIdDeleteQuery(String stockId) {
        this.stockId = stockId;
    }

    // Deletes the matching stock requests (all of them when no id is given); there are no results to return.
    @Override
    public RealmResults<StockRequest> buildQuery(Realm realm) {
        RealmQuery<StockRequest> stockResult = realm.where(StockRequest.class);
        // A null id adds no filter, so every stored StockRequest is deleted.
        if(stockId != null){
            stockResult.equalTo("stockId",stockId);
        }
        stockResult.findAll().deleteAllFromRealm();
        // The result is always null, so callers must not read it.
        return null;
    }
}
