/*
 * Builds a Realm query for SaleRequest records whose saleStatus equals 0, optionally narrowed to
 * one saleId.
 */
package com.galdenia.sale.query;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.net.RealmQueryBuilder;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class SaleStatusQuery implements RealmQueryBuilder<SaleRequest> {

    private String saleId = null;

    public SaleStatusQuery(String saleId) {
        this.saleId = saleId;
    }

    @Override
    public RealmResults<SaleRequest> buildQuery(Realm realm) {
        RealmQuery<SaleRequest> query = realm.where(SaleRequest.class);
        query.equalTo("saleStatus",0);
        // The id filter is added to the same query as the status filter, so both must match; a
        // null id leaves only the status filter.
        if(saleId !=null){
            query.equalTo("saleId",saleId);
            return query.findAll();
        }
        else{
            return query.findAll();
        }
    }
}
