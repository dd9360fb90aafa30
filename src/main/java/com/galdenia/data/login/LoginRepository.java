/*
 * Wraps the LoginAPI calls for login, password change, logout and the OTP steps. Each one turns an
 * asynchronous Retrofit response into a call on a small per-operation callback interface. Each
 * method enqueues its call and returns at once, and the result arrives later through onSuccess or
 * onFailure. Calls that carry a list payload use ListResponseCallback and the rest use
 * ApiCallback, and each onError passes its Throwable on unchanged.
 */
package com.galdenia.data.login;

import com.galdenia.data.userSession.models.ChangePasswordRequest;
import com.galdenia.util2.ApiCallback;
import com.galdenia.util2.ListResponseCallback;

import java.util.List;

public class LoginRepository {
    /**
     * The Retrofit interface is supplied by the caller and not built here, so base URL and client
     * setup live elsewhere.
     */
    private final LoginAPI api;

    public LoginRepository(LoginAPI api) {
        this.api = api;
    }

    public void login(LoginRequest credential, final LoginCallback callback) {
        api.login(credential)
                .enqueue(new ListResponseCallback<UserProfile>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(List<UserProfile> list) {
                        // Only the first profile is passed on; if the list is empty, get(0) throws
                        // IndexOutOfBoundsException inside this handler.
                        callback.onSuccess(list.get(0));
                    }
                });
    }

    public void changePassword(ChangePasswordRequest request, final ChangePasswordCallback callback) {
        api.changePassword(request)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                });
    }

    public void logout(String userId, final LogoutCallback callback) {
        api.logout(userId)
                .enqueue(new ListResponseCallback<String>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // The returned strings are ignored, and the callback only learns that
                        // logout succeeded.
                        callback.onSuccess();
                    }
                });
    }

    public void resendOtp(String token, final ResendOtpCallback callback) {
        api.resendOtp(token)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * token and otp are forwarded unchanged, so any trimming or validation must happen before this
     * call.
     */
    public void verifyOtp(String token, String otp, final VerifyOtpCallback callback) {
        api.verifyOtp(token, otp)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * onSuccess receives the single profile taken from the first element of the response list.
     */
    public interface LoginCallback {
        void onSuccess(UserProfile userProfile);

        void onFailure(Throwable error);
    }

    public interface ChangePasswordCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public interface LogoutCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    /**
     * Verify and resend report no data on success, only whether the call worked.
     */
    public interface VerifyOtpCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public interface ResendOtpCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }
}
