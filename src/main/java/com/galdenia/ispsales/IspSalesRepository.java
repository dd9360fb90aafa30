/*
 * Fetches a promoter's sale counters for a shop over the network and turns the HTTP reply into one
 * call on an IspSalesCallback: the decoded list on success, an Exception carrying a message
 * otherwise.
 */
package com.galdenia.ispsales;

import android.util.Log;

import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.ispsales.model.SaleCounter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IspSalesRepository implements IspSalesContract {

    final String tag = IspSalesRepository.class.getSimpleName();

    ApiClient provider;

    public IspSalesRepository(ApiClient provider) {
        this.provider = provider;
    }

    /**
     * Returns at once, because enqueue is asynchronous, and the result arrives later through the
     * callback; the API call takes shopId first, the reverse of this method's parameter order.
     */
    public void fetchIspSales(String promoterId, String shopId, IspSalesCallback callback) {
        Call<ApiResponse<SaleCounter>> call = provider.ispSale().getIspSale(shopId, promoterId);

        call.enqueue(new Callback<ApiResponse<SaleCounter>>() {
            @Override
            public void onResponse(Call<ApiResponse<SaleCounter>> call, Response<ApiResponse<SaleCounter>> response) {
                switch (response.code()) {
                    // A 200 can still carry a server-side error flag; its message becomes the
                    // Exception text and is also logged.
                    case 200: {
                        ApiResponse<SaleCounter> apiResponse = response.body();
                        if (apiResponse.isError()) {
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

                    // Every status other than 200 and 500, such as 404, gets this fixed message.
                    default: {
                        callback.onError(new Exception("Error While Getting ISP Attendance, Try Again Later"));
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<SaleCounter>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
