/*
 * Sends a message to a set of ISP users and fetches the user list for an ISP, both through the
 * ApiClient's messaging API. Each request is enqueued and answers through a callback: data only
 * for a 200 whose body is present and not flagged as an error, an Exception with a fixed or server
 * message for any other status or an empty body, and the raw Throwable when no response arrives.
 */
package com.galdenia.users;

import android.util.Log;

import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.users.model.IspInfo;
import com.galdenia.users.model.MessageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository implements UserContract {

    final String tag = UserRepository.class.getSimpleName();

    private ApiClient provider;

    public UserRepository(ApiClient provider) {
        this.provider = provider;
    }

    /**
     * On success the callback receives the response data as a List<Object> with no element type,
     * so callers must check each element's type before use.
     */
    public void sendMessages(MessageRequest messageRequest, MessageCallback callback) {
        provider.messaging().sendMessages(messageRequest).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                switch (response.code()) {
                    case 200: {
                        ApiResponse<Object> apiResponse = response.body();
                        // A 200 can arrive with a null body; checking it first keeps isError and
                        // getData from throwing NullPointerException.
                        if (apiResponse == null) {
                            callback.onError(new Exception("Error, Empty Response Received, Please try again"));
                        } else if (apiResponse.isError()) {
                            callback.onError(new Exception(apiResponse.getMessage()));
                            Log.e(tag, apiResponse.getMessage());
                        } else {
                            callback.onSuccess(apiResponse.getData());
                        }
                        break;
                    }

                    // A 500 gets a fixed message; any text the server sent is not read.
                    case 500: {
                        callback.onError(new Exception("Internal Server Error, Try Again Later"));
                        break;
                    }

                    // Any other status, such as 404 or 401, fails with a message naming the send.
                    default: {
                        callback.onError(new Exception("Error While Sending Messages, Try Again Later"));
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * Requests the users for one ISP id. Statuses are handled as in sendMessages: only a 200
     * without an error flag succeeds.
     */
    public void fetchUserList(String ispId, UserListCallback callback) {
        // Uses the same messaging API as sendMessages, so both depend on provider.messaging() for
        // their endpoints.
        Call<ApiResponse<IspInfo>> call = provider.messaging().getUserList(ispId);
        call.enqueue(new Callback<ApiResponse<IspInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<IspInfo>> call, Response<ApiResponse<IspInfo>> response) {
                switch (response.code()) {
                    case 200: {
                        ApiResponse<IspInfo> apiResponse = response.body();
                        if (apiResponse == null) {
                            callback.onError(new Exception("Error, Empty Response Received, Please try again"));
                        } else if (apiResponse.isError()) {
                            callback.onError(new Exception(apiResponse.getMessage()));
                            Log.e(tag, apiResponse.getMessage());
                        } else {
                            callback.onSuccess(apiResponse.getData());
                        }
                        break;
                    }

                    case 500: {
                        callback.onError(new Exception("Internal Server Error, Try Again Later"));
                        break;
                    }

                    default: {
                        // Only this default message differs from the status handling in
                        // sendMessages.
                        callback.onError(new Exception("Error While Retrieving User List, Try Again Later"));
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<IspInfo>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
