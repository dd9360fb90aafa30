/*
 * The screen operations the OTP presenter calls: reading the entered code and showing loading,
 * errors, alerts, toasts and navigation.
 */
package com.galdenia.isp.login.verifyOtp;

import com.galdenia.base.MvpView;

public interface VerifyOtpView extends MvpView {

    String getOtp();

    void showLoading();

    void showError(String message);

    void hideLoading();

    void showAlert(String message);

    void showToast(String message);

    void navigateToMain();
}
