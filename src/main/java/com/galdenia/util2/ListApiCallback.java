/*
 * Turns Retrofit outcomes for a list-bearing ApiResponse into onSuccess with the list, onError or
 * onUnauthorized. Statuses 200 to 203 pass the body's data on when the body exists and isError is
 * false. 401 goes to onUnauthorized, and every other code becomes an Exception for onError.
 * onFailure replaces common network exceptions with connection messages.
 */
package com.galdenia.util2;

import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

public abstract class ListApiCallback<T> implements Callback<ApiResponse<T>> {

    public abstract void onSuccess(List<T> data);

    public abstract void onError(Throwable throwable);

    /**
     * Public no-op, so subclasses in any package can override it. Without an override, a 401
     * produces no callback.
     */
    public void onUnauthorized() {
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        Exception exception;
        switch (response.code()) {
            case 200:
            case 201:
            case 202:
            case 203:
                if (response.body() != null) {
                    if (!response.body().isError()) {
                        onSuccess(response.body().getData());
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
            case 400:
            case 500:
                exception = new Exception(String.format("Error, %s ", response.message()));
                onError(exception);
                break;
            default:
                // A 404 with reason Not Found reports "Error, Code : 404 ,Not Found ". The 400 and
                // 500 case above leaves out the code.
                exception = new Exception(String.format(Locale.getDefault(), "Error, Code : %d ,%s ", response.code(), response.message()));
                onError(exception);
                break;
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        Exception exception;
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            exception = new Exception("Cannot Connect To Server, Check Internet Connection");
            onError(exception);
        } else if (t instanceof ConnectException || t instanceof SocketException) {
            exception = new Exception("Cannot Connect To Server ,Server Might be Offline");
            onError(exception);
        } else {
            onError(t);
        }
    }

}
