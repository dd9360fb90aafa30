/*
 * Fetches store data from StoresPjpAPI and keeps a local Realm copy through the RealmRepository
 * base class. fetchStores hands the server's store list straight to a ResultCallback without
 * storing it. syncStores requests getPjp data for a rep code and date, then clears the stored
 * stores and adds the response's today's-stores and all-stores lists, tagging each record with a
 * type string. Each sync outcome is reported to SyncCallback as a success flag with a message.
 */
package com.galdenia.store.repo;

import com.galdenia.data.storesPjp.models.NewStores;
import com.galdenia.data.storesPjp.models.StoreResponse;
import com.galdenia.data.storesPjp.models.Stores;
import com.galdenia.data.storesPjp.remote.StoresPjpAPI;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.net.SyncCallback;
import com.galdenia.util2.DateUtils;
import com.galdenia.util2.ListApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class StoresRepository extends RealmRepository<Stores> {

    /**
     * Service whose calls supply both the plain store list and the getPjp data used for syncing.
     */
    private final StoresPjpAPI api;

    public StoresRepository(RealmConfiguration config, StoresPjpAPI api) {
        super(Stores.class,config);
        this.api=api;
    }

    public void fetchStores(final ResultCallback<List<NewStores>> callback) {
        // Results are passed to the caller as delivered; nothing is written to Realm on this path.
        api.getStores().enqueue(new ListApiCallback<NewStores>() {
            @Override
            public void onSuccess(List<NewStores> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });
    }

    // Replaces the locally stored stores with today's and all stores from the server.
    public void syncStores(String repCode, String date, final SyncCallback callback){
        // A null date falls back to today's date from DateUtils.
        api.getPjp(repCode, date != null ? date : DateUtils.getTodayIsoDate()).enqueue(new Callback<ApiResponse<StoreResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<StoreResponse>> call, Response<ApiResponse<StoreResponse>> response) {

                String msg;
                switch (response.code()) {
                    case 200:
                        ApiResponse<StoreResponse> apiResponse = response.body();
                        if(apiResponse!=null){
                            // An error flag or an empty data list fails the sync with the server's
                            // message.
                            if(apiResponse.isError() || apiResponse.getData().isEmpty()){
                                // The status code is prepended with no separator, giving for
                                // example "200Stores Data update failed Response : " followed by
                                // the message.
                                msg = response.code() + "Stores Data update failed Response : " + apiResponse.getMessage();
                                callback.onResult(false,msg);
                            }
                            else{
                                // Local stores are cleared only after a body without an error flag
                                // and with data arrives, so failed syncs keep the previous data.
                                // Only the first entry of getData() is read.
                                clear();
                                List<Stores> todaysStores = apiResponse.getData().get(0).getTodaysStores();
                                for (int i = 0 ; i < todaysStores.size() ; i++){
                                    // Both lists go into the one Stores table, so this tag is what
                                    // tells today's stores apart from the full list.
                                    todaysStores.get(i).setStoreType("STORE_TODAYS");
                                }
                                addAll(todaysStores);

                                List<Stores> allStores = apiResponse.getData().get(0).getAllStores();
                                for (int i = 0 ; i < allStores.size() ; i++){
                                    allStores.get(i).setStoreType("STORE_ALL");
                                }
                                addAll(allStores);
                                msg = response.code() + "Stores Updated";
                                // onResult(true) is called only after both lists have been added.
                                callback.onResult(true, msg);
                            }
                        }
                        else{
                            // A 200 reply with no body counts as a failure and leaves stored data
                            // untouched.
                            msg = response.code() + "Stores Data update failed , Reason : Empty Body Received , Please try Again";
                            callback.onResult(false,msg);
                        }
                        break;
                    case 500:
                        msg = response.code() + "Stores Data update failed , Reason : Server Error , Please try Again";
                        callback.onResult(false,msg);
                        break;
                    default:
                        msg = response.code() + "Stores Data update failed , Please try Again";
                        callback.onResult(false,msg);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<StoreResponse>> call, Throwable t) {
                String msg;
                // Timeouts and unresolved hosts get a fixed connection message; other failures
                // pass the throwable's own message, which can be null.
                if(t instanceof SocketTimeoutException || t instanceof UnknownHostException){
                    callback.onResult(false, "Stores Data update failed , Unable To Connect To Server");
                }
                else{
                    msg = t.getMessage();
                    callback.onResult(false,msg);
                }
            }
        });
    }

    /**
     * Used by fetchStores to return either the server's list or the failure.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onError(Throwable t);
    }
}
