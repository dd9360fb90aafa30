/*
 * Retrofit endpoints for registering the device's push token against a user, pulling a user's
 * notifications and changing one notification's status, each returning a Call that the caller must
 * execute or enqueue.
 */
package com.galdenia.data.notifications;

import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface NotificationAPI {

    /**
     * Both values go into path segments, which Retrofit URL-encodes by default.
     */
    @GET("Account/update/deviceid/{userId}/{firebaseToken}/")
    Call<ApiResponse> submitFirebaseToken(@Path("userId") String userId, @Path("firebaseToken") String firebaseToken);

    @Deprecated
    @GET("api/users/deviceid/{userId}/{deviceToken}")
    Call<List<String>> updateNotificationRegistrationToken(@Path("userId") String userId, @Path("deviceToken") String newRegistrationToken);

    @GET("pushnotification/message")
    Call<ApiResponse<Notification>> getAllNotifications(@Query("userId") String userId);

    @GET("pushnotification/message/changestatus")
    Call<ApiResponse<String>> updateNotificationStatus(@Query("userId") String userId,
                                               @Query("status") String status, @Query("token") String token);

}
