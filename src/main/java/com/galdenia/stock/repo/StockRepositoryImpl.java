/*
 * Keeps stock requests in Realm through the RealmRepository base class and sends them to the
 * server through the ApiClient's stock service. A request's items are a list while in use but are
 * stored as one string: saveLocal writes it with StockItemsStringifier, and the read methods
 * rebuild the list with StockItemsParser. saveLocal gives each request a random id and status 0,
 * which getPending later queries for. The network methods map HTTP codes and the body's error flag
 * to callback calls or thrown exceptions.
 */
package com.galdenia.stock.repo;

import android.util.Log;

import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.stock.query.StockIdDeleteQuery;
import com.galdenia.stock.query.StockIdQuery;
import com.galdenia.stock.query.StockStatusQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.util.List;
import java.util.UUID;

public class StockRepositoryImpl  extends RealmRepository<StockRequest> implements StockRepository{

    /**
     * Log tag for server error messages.
     */
    final String tag = StockRepositoryImpl.class.getSimpleName();

    ApiClient provider;
    StockItemsParser parser;
    StockItemsStringifier serializer;

    public StockRepositoryImpl(ApiClient provider, RealmConfiguration config) {
        super(StockRequest.class, config);
        this.provider = provider;
        parser = new StockItemsParser();
        serializer = new StockItemsStringifier();
    }

    @Override
    public void saveLocal(StockRequest stockRequest, LocalSaveCallback callback) {

        try {
            // Any stockId already on the request is replaced with a fresh random UUID.
            stockRequest.setStockId(UUID.randomUUID().toString());
            // StockStatusQuery matches exactly this value.
            stockRequest.setStockStatus(0);
            // The items are kept as text; an empty list stores null, which the parser reads back
            // as an empty list.
            stockRequest.setStockItemsStringyfied(
                    serializer.convert(stockRequest.getStocks()
            ));
            // Exceptions from serialising or adding, such as one caused by a null item list, go to
            // callback.onError instead of propagating.
            add(stockRequest);
            callback.onSuccess();
        }catch (Exception e){
            callback.onError(e);
        }
    }

    @Override
    public void submitStockAsync(StockRequest stockRequest, RemoteSubmitCallback callback) {

        provider.stock().submitStock(stockRequest).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Only HTTP 200 reads the body; 500 and all other codes report fixed messages,
                // while transport failures reach onFailure.
                switch (response.code()) {
                    case 200:
                        ApiResponse resp = response.body();
                        // A 200 reply can still be flagged as an error, which is reported with the
                        // server's message.
                        if(resp.isError()){
                            callback.onError(new Exception(resp.getMessage()));
                            Log.e(tag,resp.getMessage());
                        }
                        else{
                            callback.onSuccess();
                        }
                        break;
                    case 500:
                        callback.onError(new Exception("Server Error , Please Try Again Later"));
                        break;
                    default:
                        callback.onError(new Exception("Error While Submitting Stock , Please Try Again"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    @Override
    public void fetchStock(String repName, String date, String distId, StockListCallback callback) {

        // The outcome mapping matches submitStockAsync, except that success passes resp.getData()
        // to the callback.
        provider.stock().getStock(repName,date,distId).enqueue(new Callback<ApiResponse<StockRecord>>() {
            @Override
            public void onResponse(Call<ApiResponse<StockRecord>> call, Response<ApiResponse<StockRecord>> response) {

                switch (response.code()) {
                    case 200:
                        ApiResponse<StockRecord> resp = response.body();
                        if(resp.isError()){
                            callback.onError(new Exception(resp.getMessage()));
                            Log.e(tag,resp.getMessage());
                        }
                        else{
                            callback.onSuccess(resp.getData());
                        }
                        break;
                    case 500:
                        callback.onError(new Exception("Server Error , Try Again"));
                        break;
                    default:
                        callback.onError(new Exception("Unable To update Stock Data , Please Try Again"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<StockRecord>> call, Throwable t) {
                callback.onError(t);
            }
        });

    }

    @Override
    public void deleteStock(String stockId) {
        // A null id makes StockIdDeleteQuery delete every stored stock request.
        execute(new StockIdDeleteQuery(stockId));
    }

    @Override
    public StockRequest findById(String stockId) {

        // StockIdQuery matches all records for a null id, so a null argument returns the first
        // stored request if any exist.
        List<StockRequest> stockResult = query(new StockIdQuery(stockId));
        if(stockResult != null && !stockResult.isEmpty()){
            // Realm's copyFromRealm gives a detached object, so setting the parsed list changes
            // only the returned copy.
            StockRequest stockObj = realm.copyFromRealm(stockResult.get(0));
            stockObj.setStocks(parser.convert(stockObj.getStockItemsStringyfied()));
            return stockObj;
        }
        else{
            return null;
        }
    }

    @Override
    public List<StockRequest> getPending() {
        // A null id leaves only the status-0 filter, so every pending request is returned.
        List<StockRequest> pendingRequests = query(new StockStatusQuery(null));
        // Copies are detached before their item lists are set, as in findById.
        List<StockRequest> stockObjects = realm.copyFromRealm(pendingRequests);
        for(StockRequest stockObj : stockObjects){
            stockObj.setStocks(parser.convert(stockObj.getStockItemsStringyfied()));
        }
        return stockObjects;
    }

    @Override
    public boolean hasAnyStock() {
        // True when getAll returns at least one stored request.
        return !(getAll() == null || getAll().size()==0);
    }

    @Override
    public boolean hasPendingStock() {
        // True when at least one stored request still has stockStatus 0.
        return ! (getPending() == null || getPending().size() == 0);
    }

    @Override
    public List<StockRequest> getAll() {
        // A null id applies no filter, so every stored request is returned. The lists are set on
        // the query results themselves, not on objects from realm.copyFromRealm as in findById and getPending.
        List<StockRequest> stockRequests = query(new StockIdQuery(null));
        for(StockRequest request : stockRequests){
            request.setStocks(parser.convert(request.getStockItemsStringyfied()));
        }
        return stockRequests;
    }

    @Override
    public void submitStock(StockRequest stockRequest) throws Exception {


        // Retrofit's execute blocks the current thread until the response arrives, unlike the
        // enqueue used by submitStockAsync.
        Response<ApiResponse> res = provider.stock().submitStock(stockRequest).execute();
        // If res.isSuccessful() is false, a generic exception is thrown. If it is true, an exception is
        // thrown only when the body is flagged as an error; otherwise the method returns normally.
        if(res.isSuccessful()){
            if(res.body().isError()){
                throw  new Exception(res.body().getMessage());
            }
        }
        else{
            throw new Exception("Error While Submitting Stock Data");
        }
    }
}
