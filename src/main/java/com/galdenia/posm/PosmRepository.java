/*
 * Requests POSM merchandising data for a category, subcategory and date and turns the HTTP reply
 * into one PosmCallback call: the list of CounterDetails on success, an Exception otherwise.
 */
package com.galdenia.posm;

import android.util.Log;

import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.counter.model.CounterDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class PosmRepository {

    private static final String tag = PosmRepository.class.getSimpleName();

    private ApiClient provider;

    public PosmRepository(ApiClient provider) {
        this.provider = provider;
    }

    /**
     * Returns immediately; the three filters go to the API in the order given, and the callback
     * runs once a reply or a failure arrives.
     */
    public void loadPosmMerchandising(String category, String subCategory, String date, final PosmCallback callback) {

        provider.posmMerchandising().getPosmMerchandising(category, subCategory, date).enqueue(new Callback<ApiResponse<CounterDetails>>() {
            @Override
            public void onResponse(Call<ApiResponse<CounterDetails>> call, Response<ApiResponse<CounterDetails>> response) {

                switch (response.code()) {
                    // A 200 whose body sets the error flag fails with the server's message, which
                    // is also logged.
                    case 200: {
                        ApiResponse<CounterDetails> apiResponse = response.body();
                        if (apiResponse.isError()) {
                            callback.onError(new Exception(apiResponse.getMessage()));
                            Log.e(tag, apiResponse.getMessage());
                        } else
                            callback.onSuccess(apiResponse.getData());
                        break;
                    }
                    // Unlike the default branch, a 500 is also logged under this class's tag.
                    case 500:
                        callback.onError(new Exception("Server Error , Please Try Again Later"));
                        Log.e(tag, "Server Error , Please Try Again Later");
                        break;
                    // Any other status, e.g. 404, fails with a fixed message.
                    default:
                        callback.onError(new Exception("Error While Getting Visit Data, Try Again Later"));
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CounterDetails>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * Receives either the decoded list or the error from loadPosmMerchandising.
     */
    public interface PosmCallback {
        void onSuccess(List<CounterDetails> data);

        void onError(Throwable t);
    }
}
