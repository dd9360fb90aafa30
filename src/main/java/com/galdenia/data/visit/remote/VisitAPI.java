/*
 * Retrofit endpoints for visits: check-in by request body, check-out, multipart image and stock
 * uploads, and reads of one visit's details or of a user's visits in a date range. Each method
 * returns a Call that runs only when it is executed or enqueued.
 */
package com.galdenia.data.visit.remote;

import com.galdenia.data.visit.models.Visit;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.data.visit.models.VisitCheckInResponse;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.data.visit.models.VisitStockRequest;
import com.galdenia.net.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the other endpoints here.
     */
    @POST("/visit/isp/checkin")
    Call<ApiResponse<VisitCheckInResponse>> submitVisitCheckIn(@Body VisitCheckInRequest data);

    @GET("visit/checkout/{visitId}")
    Call<ApiResponse<String>> visitCheckOut(@Path("visitId") String visitId);

    /**
     * Takes the request under the "data" key, followed by an unnamed MultipartBody.Part argument.
     * submitStockData below follows the same pattern.
     */
    @Multipart
    @POST("visit/upload/image/")
    Call<ApiResponse> uploadVisitImage(@Part("data") VisitImageUploadRequest data, @Part MultipartBody.Part image);

    @GET("visit/details/isp/{visitId}")
    Call<ApiResponse<VisitDetails>> viewVisitDetails(@Path("visitId") String visitId);


    /**
     * The query keys are sDate and eDate, unlike the SDate and EDate keys that StockAPI sends.
     */
    @GET("visit/view/{userId}")
    Call<ApiResponse<Visit>> getVisits(@Path("userId") String userId,
                                      @Query("sDate") String startDate,
                                      @Query("eDate") String endDate);


    @Multipart
    @POST("visit/stock/{counterId}")
    Call<ApiResponse<String>> submitStockData(@Path("counterId") String counterId, @Part("data") VisitStockRequest data,
                                             @Part MultipartBody.Part image);
}
