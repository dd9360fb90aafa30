package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class SaleStatusQuery implements RealmQueryBuilder<SaleRequest> {

    private String saleId = null;

    public SaleStatusQuery(String saleId) {
        this.saleId = saleId;
    }

    /**
     * Only sales with saleStatus 0 match; a non-null id narrows this to that one sale, a null id
     * returns all of them.
     */
    @Override
    public g0<SaleRequest> buildQuery(v realm) {
        f0<SaleRequest> query = realm.c(SaleRequest.class);
        query.a("saleStatus",0);
        if(saleId !=null){
            query.a("saleId",saleId);
            return query.b();
        }
        else{
            return query.b();
        }
    }
}
