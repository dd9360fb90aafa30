/*
 * Retrofit declaration of two messaging endpoints: a GET that lists users filtered by the userId
 * query parameter, and a POST that sends a MessageRequest body.
 */
package com.galdenia.data.messaging.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.users.model.IspInfo;
import com.galdenia.users.model.MessageRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessagingAPI {

    @GET("user/tlusers/")
    Call<ApiResponse<IspInfo>> getUserList(@Query("userId") String staffId);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL, unlike the relative path above.
     */
    @POST("/pushnotification/sorpic/")
    Call<ApiResponse<Object>> sendMessages(@Body MessageRequest messageRequest);
}
