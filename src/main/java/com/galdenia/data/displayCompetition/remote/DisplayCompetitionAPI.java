/*
 * Declares Retrofit endpoints that submit and fetch display and competition entries. Both flows
 * post a CompetitionDisplayRequest and read DisplayEntry results, and differ only in their
 * display/ or comp/ path prefix.
 */
package com.galdenia.data.displayCompetition.remote;

import com.galdenia.data.displayCompetition.models.CompetitionDisplayRequest;
import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DisplayCompetitionAPI {
    @POST("display/submit/")
    Call<ApiResponse> submitDisplayData(@retrofit2.http.Body CompetitionDisplayRequest displayData);

    /**
     * Retrofit URL-encodes userId into the path and throws if it is null. sDate and eDate are sent
     * as query parameters, and either one is dropped when null.
     */
    @GET("display/view/{userId}")
    Call<ApiResponse<DisplayEntry>> getDisplay(@Path("userId") String userId, @Query("sDate") String startDate, @Query("eDate") String endDate);

    /**
     * The same body type as submitDisplayData, so one request builder can serve both endpoints.
     */
    @POST("comp/submit/")
    Call<ApiResponse> submitCompetitionData(@retrofit2.http.Body CompetitionDisplayRequest compData);

    @GET("comp/view/{userId}")
    Call<ApiResponse<DisplayEntry>> getCompetition(@Path("userId") String userId, @Query("sDate") String startDate, @Query("eDate") String endDate);
}
