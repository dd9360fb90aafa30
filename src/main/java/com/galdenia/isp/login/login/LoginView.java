/*
 * The calls the login presenter makes to read the entered credentials and to show progress, errors
 * and the outcome of a login attempt.
 */
package com.galdenia.isp.login.login;

import com.galdenia.base.MvpView;
import com.galdenia.data.login.LoginRequest;

public interface LoginView extends MvpView {
    void onLoginSuccess();

    void showProgress();

    void showError(String error);

    void hideProgress();

    void showConnectionError(String message);

    LoginRequest getLoginRequest();
}
