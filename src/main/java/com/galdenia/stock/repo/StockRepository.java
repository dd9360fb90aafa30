/*
 * Declares the stock operations: saving a request locally, submitting it to the server either with
 * a callback or by a blocking call, fetching stock records, and reading or deleting stored
 * requests. Asynchronous outcomes come back through the nested callbacks, each with one success
 * method and one error method.
 */
package com.galdenia.stock.repo;

import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.data.stock.models.StockRequest;

import java.util.List;

public interface StockRepository {

    void saveLocal(StockRequest stockRequest, LocalSaveCallback callback);

    void submitStockAsync(StockRequest stockRequest, RemoteSubmitCallback callback);

    void fetchStock(String repName, String date, String distId, StockListCallback callback);

    void deleteStock(String stockId);

    StockRequest findById(String stockId);

    List<StockRequest> getPending();

    boolean hasAnyStock();

    boolean hasPendingStock();

    List<StockRequest> getAll();

    void submitStock(StockRequest stockRequest) throws Exception;

    interface LocalSaveCallback {
        void onSuccess();
        void onError(Throwable t);
    }

    interface RemoteSubmitCallback {
        void onSuccess();
        void onError(Throwable t);
    }

    interface StockListCallback {
        void onSuccess(List<StockRecord> stock);
        void onError(Throwable t);
    }
}
