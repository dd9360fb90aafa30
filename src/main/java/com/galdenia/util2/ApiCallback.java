/*
 * Turns Retrofit outcomes for an ApiResponse call into onSuccess, onError or onUnauthorized.
 * onResponse sorts by HTTP status, and onFailure maps network exceptions to readable messages
 * before passing them to onError. Subclasses implement onSuccess and onError, and onUnauthorized
 * does nothing by default.
 */
package com.galdenia.util2;

import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

public abstract class ApiCallback implements Callback<ApiResponse> {

    public abstract void onSuccess();
    public abstract void onError(Throwable throwable);

    /**
     * Package-private no-op, so a 401 produces no callback unless a subclass in this package
     * overrides it.
     */
    void onUnauthorized() {
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Exception exception;
        switch (response.code()) {
            case 200:
            case 201:
            case 202:
            case 203:
                // 200 to 203 succeed only when the body is non-null and its isError is false.
                if (response.body() != null) {
                    if (!response.body().isError()) {
                        onSuccess();
                    } else {
                        exception = new Exception(response.body().getMessage());
                        onError(exception);
                    }
                } else {
                    exception = new Exception("Error, Empty Response Received, Please try again");
                    onError(exception);
                }
                break;
            case 401:
                onUnauthorized();
                break;
            // 400 and 500 report only the HTTP reason phrase, without the code.
            case 400:
            case 500:
                exception = new Exception(String.format("Error, %s ", response.message()));
                onError(exception);
                break;
            // Any other status is reported with its code: a 404 with reason Not Found gives
            // "Error, Code : 404 ,Not Found ".
            default:
                exception = new Exception(String.format(Locale.getDefault(), "Error, Code : %d ,%s ", response.code(),  response.message()));
                onError(exception);
                break;
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Exception exception;
        // ConnectException extends SocketException, so a refused connection lands here.
        // SocketTimeoutException does not extend it, which is why the next test checks for it
        // separately.
        if (t instanceof SocketException) {
            exception = new Exception("Cannot Connect To Server ,Server Might be Offline");
            onError(exception);
        } else if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            exception = new Exception("Cannot Connect To Server, Check Internet Connection");
            onError(exception);
        } else {
            onError(t);
        }
    }
}
