/*
 * Declares a Retrofit endpoint that fetches SaleCounter records for a date and user from a
 * root-relative path; a null date or userId drops that query parameter.
 */
package com.galdenia.data.ispSale.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.ispsales.model.SaleCounter;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IspSaleAPI {
    @GET("/sale/TLUsers/")
    Call<ApiResponse<SaleCounter>> getIspSale(@Query("date") String date, @Query("userId") String userId);
}
