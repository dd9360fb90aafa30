/*
 * Implements visit operations by enqueueing Retrofit calls on VisitAPI and turning each response
 * into the caller's callback. checkIn and getVisits read the raw HTTP code themselves, separating
 * success, a 500 server error and any other status. Stock submission, details and checkout leave
 * status and error handling to the ListApiCallback and ListResponseCallback helpers. No state is
 * kept between calls besides the API reference.
 */
package com.galdenia.f.visit;

import android.util.Log;

import com.galdenia.data.visit.models.Visit;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.data.visit.models.VisitCheckInResponse;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.data.visit.models.VisitStockRequest;
import com.galdenia.data.visit.remote.VisitAPI;
import com.galdenia.executor.AppExecutors;
import com.galdenia.net.ApiResponse;
import com.galdenia.util2.ListApiCallback;
import com.galdenia.util2.ListResponseCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.List;

public class VisitRepositoryImpl implements VisitRepository {

    /**
     * Tag for the error logs written when the server flags a request or returns 500.
     */
    final String TAG = VisitRepositoryImpl.class.getSimpleName();

    private VisitAPI api;

    public VisitRepositoryImpl(VisitAPI api) {
        AppExecutors.getInstance();
        this.api = api;
    }

    @Override
    public void checkIn(VisitCheckInRequest checkInRequest,
                        final VisitCheckInCallback callback) {
        api.submitVisitCheckIn(checkInRequest)
                .enqueue(new Callback<ApiResponse<VisitCheckInResponse>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<VisitCheckInResponse>> call,
                                           Response<ApiResponse<VisitCheckInResponse>> response) {
                        switch (response.code()) {
                            case 200:
                                // On 200 the body's own error flag still decides; a flagged body
                                // is both logged and reported with its message.
                                ApiResponse<VisitCheckInResponse> responseBody = response.body();
                                if (responseBody.isError()) {
                                    callback.onError(new Exception(responseBody.getMessage()));
                                    Log.e(TAG, responseBody.getMessage());
                                } else {
                                    // Relies on a successful check-in body carrying at least one
                                    // entry; the first entry's id is handed to the caller.
                                    VisitCheckInResponse visitCheckInResponse = responseBody.getData().get(0);
                                    callback.onCheckInSuccess(visitCheckInResponse.getId());
                                }
                                break;
                            // A 500 gets its own retry message; every other non-200 code falls to
                            // the generic default.
                            case 500:
                                callback.onError(new Exception("Server Error , Try Again"));
                                break;
                            default:
                                callback.onError(new Exception("Error While Checking In, Try Again Later"));
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<VisitCheckInResponse>> call,
                                          Throwable t) {
                        // Transport failures reach the caller as the original throwable.
                        callback.onError(t);
                    }
                });
    }

    @Override
    public void submitStock(String checkInId, VisitStockRequest stockRequest, String imagePath,
                            final VisitCallback<String> callback) {
        MultipartBody.Part filePart = null;

        // The image is optional: a null path sends a null file part, which Retrofit leaves out of
        // the multipart request.
        if (imagePath != null) {
            File shelfImageFile = new File(imagePath);
            // The whole file is sent as one body with no progress reporting, unlike the attendance
            // upload.
            RequestBody fileRequestBody =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            shelfImageFile);

            filePart = MultipartBody.Part.createFormData(
                    "file",
                    shelfImageFile.getName(),
                    fileRequestBody
            );
        }

        api.submitStockData(checkInId, stockRequest, filePart)
                .enqueue(new ListApiCallback<String>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // The returned list is not used; success is reduced to a fixed
                        // confirmation string.
                        callback.onSuccess("Stock Submitted");
                    }
                });
    }

    @Override
    public void getVisitDetails(String visitId,
                                final VisitCallback<List<VisitDetails>> callback) {
        // Errors and the list both pass through unchanged; what counts as an error is left to
        // ListResponseCallback.
        api.viewVisitDetails(visitId)
                .enqueue(new ListResponseCallback<VisitDetails>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(List<VisitDetails> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    @Override
    public void getVisits(String dateFrom, String dateTo, String pageSize,
                          final VisitListCallback callback) {
        api.getVisits(dateFrom, dateTo, pageSize)
                .enqueue(new Callback<ApiResponse<Visit>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Visit>> call,
                                           Response<ApiResponse<Visit>> response) {
                        switch (response.code()) {
                            case 200:
                                ApiResponse<Visit> responseBody = response.body();
                                if (responseBody.isError()){
                                    callback.onError(new Exception(responseBody.getMessage()));
                                    Log.e(TAG, responseBody.getMessage());
                                } else {
                                    // The full data list is passed on; pageSize goes to the server
                                    // as given and is not checked here.
                                    callback.onSuccess(responseBody.getData());
                                }
                                break;
                            case 500:
                                // Unlike checkIn, the 500 case here is also logged; other codes
                                // are neither logged nor given a specific message.
                                callback.onError(new Exception("Server Error , Please Try Again Later"));
                                Log.e(TAG, "Server Error , Please Try Again Later");
                                break;
                            default:
                                callback.onError(new Exception("Error While Getting Visit Data, Try Again Later"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Visit>> call, Throwable t) {
                        // Failures before any HTTP response pass through as they are.
                        callback.onError(t);
                    }
                });
    }

    @Override
    public void checkOut(String visitId, final VisitCallback<String> callback) {
        api.visitCheckOut(visitId)
                .enqueue(new ListApiCallback<String>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // As with stock submission, the server's list is dropped and a fixed
                        // success message is sent.
                        callback.onSuccess("Check Out Successful");
                    }
                });
    }
}
