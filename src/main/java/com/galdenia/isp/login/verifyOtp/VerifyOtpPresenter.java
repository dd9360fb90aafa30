/*
 * Drives OTP verification and resend for a VerifyOtpView against LoginRepository, using the
 * session token fixed at construction. verifyOtp rejects an empty code, shows loading and sends
 * the request. On success it records today's flag and the logged-in state in SessionStore, then
 * navigates. Each callback checks that a view is still attached before touching it. An
 * unknown-host or timeout failure gets a connection alert; any other failure shows the exception
 * message.
 */
package com.galdenia.isp.login.verifyOtp;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.net.SessionStore;
import com.galdenia.util2.DateUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class VerifyOtpPresenter extends BasePresenter<VerifyOtpView> {

    /**
     * Kept for the presenter's lifetime and sent unchanged with both requests; null if the
     * activity got none.
     */
    private String sessionToken = null;
    private SessionStore prefs;
    private LoginRepository loginRepository;


    public VerifyOtpPresenter(LoginRepository loginRepository, String sessionToken, SessionStore prefs) {
        this.loginRepository = loginRepository;
        this.sessionToken = sessionToken;
        this.prefs = prefs;
    }

    public void verifyOtp() {
        String otp = getView().getOtp();   //validate otp input
        if (otp.length() == 0) {
            getView().showAlert("Invalid Otp Entered");
            return;
        }
        getView().showLoading();

        loginRepository.verifyOtp(sessionToken, otp, new LoginRepository.VerifyOtpCallback() {
            @Override
            public void onSuccess() {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Stores true under today's ISO date string as the key. This is written
                    // together with the logged-in flag, before navigation.
                    prefs.putBoolean(DateUtils.getTodayIsoDate(), true);
                    prefs.setLoggedIn();
                    getView().navigateToMain();
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if (isViewAttached()) {
                    getView().hideLoading();

                    // These two types mean the server could not be reached or did not answer in
                    // time. Other errors show their message, which may be null.
                    if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException) {
                        getView().showAlert("Cannot Connect To Server , Check Internet Connection");
                    } else {
                        getView().showError(ex.getMessage());
                    }
                }
            }
        });
    }

    public void resendOtp() {

        // Sends no input check and shows no loading first. A successful resend only shows a toast.
        loginRepository.resendOtp(sessionToken, new LoginRepository.ResendOtpCallback() {
            @Override
            public void onSuccess() {
                if (isViewAttached()) {

                    getView().showToast("OTP Resent");
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException) {
                        getView().showAlert("Cannot Connect To Server , Check Internet Connection");
                    } else {
                        getView().showError(ex.getMessage());
                    }
                }
            }
        });
    }
}
