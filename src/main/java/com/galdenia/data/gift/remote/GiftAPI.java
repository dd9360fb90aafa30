/*
 * Declares Retrofit endpoints that read a user's gift counts per category and post a list of
 * GiftCategory changes for that user.
 */
package com.galdenia.data.gift.remote;

import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface GiftAPI {
    @GET("/user/getgiftcount")
    Call<ApiResponse<GiftCategory>> getAvailableGiftCount(@Query("userId") String userId);

    /**
     * userId goes in the query string while the gift list is the JSON body, and this path is
     * relative where the read above is root-relative.
     */
    @POST("user/add/giftcount")
    Call<ApiResponse<GiftCategory>> distributeOrAddGift(@Query("userId") String userId, @Body List<GiftCategory> gifts);
}
