/*
 * Retrofit endpoints for merchandising visits. One submits a VisitMerchandisingRequest, one
 * uploads an image as multipart with a "data" part plus a file, and one fetches a user's counter
 * details between start and end dates.
 */
package com.galdenia.data.posmMerchandising.remote;

import com.galdenia.data.visit.models.VisitCheckInResponse;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.net.ApiResponse;
import com.galdenia.counter.model.CounterDetails;
import com.galdenia.counter.model.VisitMerchandisingRequest;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PosmMerchandisingAPI {

    @POST("merchandising/submit/")
    Call<ApiResponse<VisitCheckInResponse>> submitMerchandising(@Body VisitMerchandisingRequest visitMerchandisingRequest);

    /**
     * The file part has no name in its annotation, so the MultipartBody.Part must carry its own
     * name and headers.
     */
    @Multipart
    @POST("merchandising/upload/image/")
    Call<ApiResponse> uploadMerchandisingImage(
            @Part("data") VisitImageUploadRequest payload,
            @Part MultipartBody.Part file
    );

    @GET("merchandising/view/{userId}")
    Call<ApiResponse<CounterDetails>> getPosmMerchandising(@Path("userId") String id, @Query("sDate") String sDate, @Query("eDate") String eDate);
}
