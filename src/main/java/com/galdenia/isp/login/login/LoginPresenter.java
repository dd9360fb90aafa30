/*
 * Checks the login request, sends it through LoginRepository, and turns the result into session
 * state and view calls. login reads the request from the view, adds the push token as the device
 * id, and stops early when the username or password is empty. On success it stores the profile and
 * the auth token in SessionStore before telling the view, so the next screen finds an active
 * session. On failure it tells unreachable-server errors apart from all others.
 */
package com.galdenia.isp.login.login;

import com.galdenia.base.BasePresenter;
import com.galdenia.net.SessionStore;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.data.login.LoginRequest;
import com.galdenia.data.login.UserProfile;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class LoginPresenter extends BasePresenter<LoginView> {

    //Initialize Variable
    private LoginRepository loginRepository;
    private SessionStore session;

    public LoginPresenter(LoginRepository loginRepository, SessionStore session) {
        this.loginRepository = loginRepository;
        this.session = session;
    }

    /**
     * Username is checked first, so when both fields are empty only the username message shows;
     * both messages use the same warning path as network errors.
     */
    private boolean validateRequest(LoginRequest request) {
        if (request.getUserName().equals("")) {
            getView().showConnectionError("Please Enter Username");
            return false;
        }
        if (request.getPassword().equals("")) {
            getView().showConnectionError("Please Enter Password");
            return false;
        }
        return true;
    }

    public void login() {
        LoginRequest request = getView().getLoginRequest();
        // The device id is set before validation, so it is set even on a request that is then
        // rejected.
        request.setDeviceId(session.getPushToken());
        if (!validateRequest(request)) return;

        getView().showProgress();

        loginRepository.login(request, new LoginRepository.LoginCallback() {

            @Override
            public void onSuccess(UserProfile data) {
                // If the view has detached, the whole result is dropped, including saving the
                // session and token.
                if (isViewAttached()) {
                    getView().hideProgress();
                    // Numeric fields become strings by concatenation with "", so a record id of 42
                    // is stored as "42".
                    session.saveSession(true,
                            data.getRecordId() + "",
                            data.getName(),
                            data.getMobile(),
                            data.getEmail(),
                            data.getEmpCode(),
                            data.getType(),
                            data.getDesignation(),
                            data.getCounterId() + "",
                            data.getCounterName(),
                            data.getSorpicName(),
                            data.getCity(),
                            data.getProjectId()+"",
                            data.getProfile()
                    );
                    // The token is stored before onLoginSuccess, so the next screen starts with
                    // both the session and the token in place.
                    session.setAuthToken(data.getAuthToken());
                    getView().onLoginSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // An unknown host or a socket timeout means the server was not reached and
                    // gets a fixed connection message; any other failure shows its own message,
                    // which may be null.
                    if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
                        getView().showConnectionError("Cannot Connect To Server , Check Internet Connection");
                    } else {
                        getView().showError(t.getMessage());
                    }
                }
            }
        });
    }

}
