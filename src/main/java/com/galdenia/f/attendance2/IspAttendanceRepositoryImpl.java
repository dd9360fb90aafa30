/*
 * Fetches one month of ISP attendance through Retrofit without blocking the caller. Each outcome,
 * whether an HTTP response or a transport failure, results in one call on AttendanceCallback.
 */
package com.galdenia.f.attendance2;

import android.util.Log;

import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.f.attendance.model.IspAttendanceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * The contract declares no methods; implementing it lets this class use AttendanceCallback without
 * qualifying it.
 */
public class IspAttendanceRepositoryImpl implements IspAttendanceContract {

    final String TAG = IspAttendanceRepositoryImpl.class.getSimpleName();
    private ApiClient apiProvider;

    public IspAttendanceRepositoryImpl(ApiClient apiProvider){

        this.apiProvider = apiProvider;

    }

    public void fetchIspAttendance(String month, String ispId, final AttendanceCallback callback){

        // The API call takes ispId first and month second, the reverse of this method's parameter
        // order.
        apiProvider.ispAttendance().getIspAttendance(ispId, month).enqueue(new Callback<ApiResponse<IspAttendanceModel>>() {
            @Override
            public void onResponse(Call<ApiResponse<IspAttendanceModel>> call, Response<ApiResponse<IspAttendanceModel>> response) {

                // Only a 200 response reads the body. A 500 and every other status report a fixed
                // message and ignore whatever the server sent.
                switch (response.code()) {

                    case HttpURLConnection.HTTP_OK:
                        ApiResponse<IspAttendanceModel> apiResponse = response.body();
                        // A 200 can still carry an application-level error flag, and the server's
                        // message becomes the exception text.
                        if(apiResponse.isError()){
                            callback.onError(new Exception(apiResponse.getMessage()));
                            Log.e(TAG, apiResponse.getMessage());
                        } else {
                            callback.onSuccess(apiResponse.getData());
                        }
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        callback.onError(new Exception("Internal Server Error, Try Again Later"));
                        break;
                    default:
                        callback.onError(new Exception("Error While Getting ISP Attendance, Try Again Later"));
                        break;

                }

            }

            @Override
            public void onFailure(Call<ApiResponse<IspAttendanceModel>> call, Throwable t) {
                // Network or conversion failures are passed on unchanged, so the caller sees the
                // original Throwable.
                callback.onError(t);
            }
        });

    }

}
