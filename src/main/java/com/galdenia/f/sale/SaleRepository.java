/*
 * Declares sale operations: fetching sale reports from the server, storing new sales locally for
 * later sync, reading and removing stored sales, and submitting a sale either blocking or
 * asynchronously. Separate callback interfaces carry report results, local save results and
 * submission results.
 */
package com.galdenia.f.sale;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.net.SessionStore;

import java.util.List;

public interface SaleRepository {


    void fetchSale(String saleUrl, String month, String year, SaleResponseCallback saleResponseCallback);
    void fetchSaleForCounter(String fetchSalesReportUrlForCounter, String statuses, String dateFrom, SaleResponseCallback saleResponseCallback);
    SaleRequest getSale(String saleId);
    boolean hasSales();
    List<SaleRequest> getSalesForSync();
    void removeSale(String id);
    List<SaleRequest> getAllSales();
    void saveSale(SaleRequest sale,SaveCallback saveCallback);
    /**
     * The blocking variant reports failure by throwing instead of through a callback.
     */
    void submitSaleSync(SaleRequest sale, SessionStore sessionStore) throws Exception;
    void submitSale(SaleRequest sale, SessionStore session,SubmitCallback callback);



    interface SaleResponseCallback {
        void onSuccess(List<SaleResponse> data);
        void onError(Throwable cause);
    }

    interface SaveCallback{
        void onSuccess();
        void onError(Throwable cause);
    }

    interface SubmitCallback{
        void onSuccess();
        void onError(Throwable cause);
    }



}
