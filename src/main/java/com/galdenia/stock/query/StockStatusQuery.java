package com.galdenia.stock.query;

import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class StockStatusQuery implements RealmQueryBuilder<StockRequest> {

    private String stockId = null;

    public StockStatusQuery(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public g0<StockRequest> buildQuery(v realm) {

        f0<StockRequest> query = realm.c(StockRequest.class);
        // Only status 0 matches, the value saveLocal gives new requests. A non-null id narrows
        // this to that one request.
        query.a("stockStatus",0);
        if(stockId !=null){
            query.a("stockId",stockId);
            return query.b();
        }
        else{
            return query.b();
        }
    }
}
