package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.f0;
import io.realm.g0;
import io.realm.v;

public class SaleByIdQuery implements RealmQueryBuilder<SaleRequest> {


    private String saleId;

    public SaleByIdQuery(String saleId) {
        this.saleId = saleId;
    }



    /**
     * With an id, only the matching sale is returned; a null id applies no filter and returns
     * every stored sale.
     */
    @Override
    public g0<SaleRequest> buildQuery(v realm) {
        f0<SaleRequest> saleResult = realm.c(SaleRequest.class);
        if(saleId != null){
            saleResult.a("saleId",saleId);
            return saleResult.b();
        }
        else {
            return saleResult.b();
        }
    }
}
