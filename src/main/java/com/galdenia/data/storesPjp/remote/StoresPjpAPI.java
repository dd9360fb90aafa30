/*
 * Retrofit endpoints for store lists: getPjp sends userid and date as query keys and returns a
 * StoreResponse, while getStores takes no arguments and returns NewStores.
 */
package com.galdenia.data.storesPjp.remote;

import com.galdenia.data.storesPjp.models.NewStores;
import com.galdenia.data.storesPjp.models.StoreResponse;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoresPjpAPI {

    @GET("pjp/view/")
    Call<ApiResponse<StoreResponse>> getPjp(@Query("userid") String userid,
                                           @Query("date") String date);

    @GET("counter/isp/visit")
    Call<ApiResponse<NewStores>> getStores();

}
