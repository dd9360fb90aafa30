/*
 * Retrofit endpoints for stock: one posts a StockRequest as the JSON body and returns a plain
 * ApiResponse, the other fetches a user's StockRecord data for a date range.
 */
package com.galdenia.data.stock.remote;

import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StockAPI {

    @POST("stock/submit/")
    Call<ApiResponse> submitStock(@Body StockRequest data);


    /**
     * Both dates go out unchanged as the SDate and EDate query keys.
     */
    @GET("stock/view/{userId}")
    Call<ApiResponse<StockRecord>> getStock(@Path("userId") String userId, @Query("SDate") String startDate, @Query("EDate") String endDate);
}
