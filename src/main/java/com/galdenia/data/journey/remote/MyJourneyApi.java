/*
 * Declares a Retrofit endpoint that fetches a user's JourneyEntry history, substituting userId
 * into a root-relative path; a null userId makes Retrofit throw.
 */
package com.galdenia.data.journey.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.journey.model.JourneyEntry;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MyJourneyApi {
    @GET("/user/journey/history/{userId}")
    Call<ApiResponse<JourneyEntry>> getMyJourneyData(@Path("userId") String userId);
}
