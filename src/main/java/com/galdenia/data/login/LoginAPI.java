/*
 * Declares Retrofit endpoints for the account flow: login with a LoginRequest body, forgotten and
 * changed passwords, logout, and OTP verify and resend keyed by a token. Only login and logout
 * declare a payload type, and the others use the raw ApiResponse wrapper.
 */
package com.galdenia.data.login;

import com.galdenia.data.userSession.models.ChangePasswordRequest;
import com.galdenia.net.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginAPI {
    @POST("account/login/")
    retrofit2.Call<ApiResponse<UserProfile>> login(@retrofit2.http.Body LoginRequest credentials);

    @GET("account/forgot/password/")
    retrofit2.Call<ApiResponse> forgotPassword(@Query("Username") String username);

    @POST("account/change/password/")
    retrofit2.Call<ApiResponse> changePassword(@retrofit2.http.Body ChangePasswordRequest newPassword);

    /**
     * URL paths are case sensitive, so the capital A in Account must match the server as written.
     */
    @GET("Account/logout/{userId}")
    retrofit2.Call<ApiResponse<String>> logout(@Path("userId") String userId);

    /**
     * token and otp are both path segments that Retrofit URL-encodes, and a null value for either
     * makes it throw.
     */
    @GET("otp/verify/{token}/{otp}")
    retrofit2.Call<ApiResponse> verifyOtp(@Path("token") String token, @Path("otp") String otp);

    @GET("otp/resend/{token}")
    retrofit2.Call<ApiResponse> resendOtp(@Path("token") String token);
}
