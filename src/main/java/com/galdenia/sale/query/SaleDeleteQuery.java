package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class SaleDeleteQuery implements RealmQueryBuilder<SaleRequest> {

    private String saleId = null;

    public SaleDeleteQuery(String saleId) {
        this.saleId = saleId;
    }



    // Deletes the matching sales (all of them when no id is given); there are no results to return.
    @Override
    public RealmResults<SaleRequest> buildQuery(Realm realm) {
        RealmQuery<SaleRequest> query = realm.where(SaleRequest.class);
        // A null id adds no filter, so every stored SaleRequest is deleted.
        if(saleId != null){
            query.equalTo("saleId",saleId);
        }
        query.findAll().deleteAllFromRealm();
        // The result is always null, so callers must not read it.
        return null;
    }
}
