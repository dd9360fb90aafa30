/*
 * Handles Retrofit results for a list-bearing ApiResponse in the same way as ListApiCallback, but
 * with its own messages. Statuses 200 to 203 deliver the body's data when the body is present and
 * not flagged as an error. 401 calls the package-private onUnauthorized no-op. Every other status,
 * 400 and 500 included, reports its code and reason phrase.
 */
package com.galdenia.util2;

import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public abstract class ListResponseCallback<T> implements Callback<ApiResponse<T>> {


    public abstract void onSuccess(List<T> body);

    public abstract void onError(Throwable throwable);

    void onUnauthorized() {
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
                    // The code is included, so an empty body on status 200 reads "Error, Code: 200
                    // Empty Response Body Received, Please try again".
                    exception = new Exception(String.format("Error, Code: %d Empty Response Body Received, Please try again", response.code()));
                    onError(exception);
                }
                break;
            case 401:
                onUnauthorized();
                break;
            default:
                exception = new Exception(String.format("Error,Code : %d ,%s ", response.code(),  response.message()));
                onError(exception);
                break;
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        Exception exception;
        // Timeouts and unknown hosts are rebuilt as the same exception types with a readable
        // message, so onError can still tell them apart with instanceof. ConnectException becomes
        // a plain Exception, and other socket errors pass through as they are.
        if (t instanceof SocketTimeoutException) {
            exception = new SocketTimeoutException("Cannot Connect To Server, Check Internet Connection");
            onError(exception);
        } else if (t instanceof UnknownHostException) {
            exception = new UnknownHostException("Cannot Connect To Server, Check Internet Connection");
            onError(exception);
        } else if (t instanceof ConnectException) {
            exception = new Exception("Cannot Connect To Server ,Server Might be Offline");
            onError(exception);
        } else {
            onError(t);
        }
    }
}
