/*
 * Builds a Realm query over stored SaleRequest records, narrowing it to one saleId when an id is
 * given.
 */
package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class SaleByIdQuery implements RealmQueryBuilder<SaleRequest> {


    private String saleId;

    public SaleByIdQuery(String saleId) {
        this.saleId = saleId;
    }



    @Override
    public RealmResults<SaleRequest> buildQuery(Realm realm) {
        RealmQuery<SaleRequest> saleResult = realm.where(SaleRequest.class);
        // With a null saleId no equality filter is added, so findAll returns every stored sale.
        if(saleId != null){
            saleResult.equalTo("saleId",saleId);
            return saleResult.findAll();
        }
        else {
            return saleResult.findAll();
        }
    }
}
