/*
 * Retrofit interface for sales. Two GETs fetch sales over an SDate to EDate range, one scoped by a
 * counter id and one by a user id in the path. A POST sends a SaleRequest as the request body.
 * Nothing is sent until the returned Call runs.
 */
package com.galdenia.data.sale.remote;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SaleAPI {

  @GET("sale/viewforcounter/{counterid}")
  Call<ApiResponse<SaleResponse>> getSaleForCounter(@Path("counterid") String counterId,
                                                   @Query("SDate") String startDate,
                                                   @Query("EDate") String endDate);

  @GET("sale/view/{userId}")
  Call<ApiResponse<SaleResponse>> getSale(@Path("userId") String userId,
                                                   @Query("SDate") String startDate,
                                                   @Query("EDate") String endDate);

  @POST("sale/submit/")
  Call<ApiResponse> submitSale (@Body SaleRequest saleRequest);
}
