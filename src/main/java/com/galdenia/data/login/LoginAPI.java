package com.galdenia.data.login;

import com.galdenia.data.userSession.models.ChangePasswordRequest;
import com.galdenia.net.ApiResponse;

import h.w.e_2;
import h.w.m;
import h.w.q;
import h.w.r;

public interface LoginAPI {
    @m("account/login/")
    h.b_2<ApiResponse<UserProfile>> login(@h.w.a_2 LoginRequest credentials);

    @e_2("account/forgot/password/")
    h.b_2<ApiResponse> forgotPassword(@r("Username") String username);

    @m("account/change/password/")
    h.b_2<ApiResponse> changePassword(@h.w.a_2 ChangePasswordRequest newPassword);

    /**
     * The response items are Strings. LoginRepository.logout ignores them and reports only
     * success.
     */
    @e_2("Account/logout/{userId}")
    h.b_2<ApiResponse<String>> logout(@q("userId") String s);

    /**
     * Both the token and the OTP are placed in the path.
     */
    @e_2("otp/verify/{token}/{otp}")
    h.b_2<ApiResponse> verifyOtp(@q("token") String token, @q("otp") String otp);

    @e_2("otp/resend/{token}")
    h.b_2<ApiResponse> resendOtp(@q("token") String token);
}
