package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class SaleDeleteQuery implements RealmQueryBuilder<SaleRequest> {

    private String saleId = null;

    public SaleDeleteQuery(String saleId) {
        this.saleId = saleId;
    }



    // Deletes the matching sales (all of them when no id is given); there are no results to return.
    @Override
    public g0<SaleRequest> buildQuery(v realm) {
        f0<SaleRequest> query = realm.c(SaleRequest.class);
        // A null id adds no filter, so every stored SaleRequest is deleted.
        if(saleId != null){
            query.a("saleId",saleId);
        }
        query.b().c();
        // The result is always null, so callers must not read it.
        return null;
    }
}
