/*
 * Declares Retrofit endpoints for a manager's IspGifts summary and for per-category gift counts;
 * the second uses the same /user/getgiftcount path as GiftAPI but parses the reply as
 * CategoryGiftSummary.
 */
package com.galdenia.data.ispGifts.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.ispgifts.IspGifts;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IspGiftsApi {
    @GET("summary/giftsummaryformanager")
    Call<ApiResponse<IspGifts>> getIspGifts(@Query("userId") String userId);

    @GET("/user/getgiftcount")
    Call<ApiResponse<CategoryGiftSummary>> getDistributedIspGifts(@Query("userId") String userId);
}
