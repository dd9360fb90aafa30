package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class StockIdQuery implements RealmQueryBuilder<StockRequest> {


    private String stockId = null;

    public StockIdQuery(String stockId) {
        this.stockId = stockId;
    }

    /**
     * With an id, only the matching request is returned; a null id returns every stored
     * StockRequest, which getAll relies on.
     */
    @Override
    public g0<StockRequest> buildQuery(v realm) {
        f0<StockRequest> stockResult = realm.c(StockRequest.class);
        if(stockId != null){
            stockResult.a("stockId",stockId);
            return stockResult.b();
        }
        else {
            return stockResult.b();
        }
    }
}
