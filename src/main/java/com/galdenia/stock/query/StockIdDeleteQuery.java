package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class StockIdDeleteQuery implements RealmQueryBuilder<StockRequest> {

    private String stockId = null;

    public StockIdDeleteQuery(String stockId) {
        this.stockId = stockId;
    }

    // Deletes the matching stock requests (all of them when no id is given); there are no results to return.
    @Override
    public g0<StockRequest> buildQuery(v realm) {
        f0<StockRequest> stockResult = realm.c(StockRequest.class);
        // A null id adds no filter, so every stored StockRequest is deleted.
        if(stockId != null){
            stockResult.a("stockId",stockId);
        }
        stockResult.b().c();
        // The result is always null, so callers must not read it.
        return null;
    }
}
