/*
 * Fetches competition or display entries for a user and date range through ApiClient and reports
 * the outcome to a CompetitionCallback. Both fetch methods enqueue a Retrofit call and sort the
 * reply the same way: an HTTP 200 whose body has no error flag delivers its data list, while an
 * error flag, a 500, any other status or a transport failure each ends in onError. The two methods
 * differ only in the endpoint they call.
 */
package com.galdenia.competition.repository;

import android.util.Log;

import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class CompetitionRepository {
    /**
     * Log tag taken from the class name, used when the server flags an error inside a 200 reply.
     */
    private final String tag = CompetitionRepository.class.getSimpleName();
    private ApiClient provider;

    public CompetitionRepository(ApiClient provider) {
        this.provider = provider;
    }

    /**
     * Returns at once; the callback fires later, once per request, on one of the four paths below.
     */
    public void fetchCompetition(String userId, String startDate, String endDate, CompetitionCallback callback) {
        provider.displayCompetition()
                .getCompetition(userId, startDate, endDate)
                .enqueue(new Callback<ApiResponse<DisplayEntry>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<DisplayEntry>> call, Response<ApiResponse<DisplayEntry>> response) {
                        switch (response.code()) {
                            case 200:
                                ApiResponse<DisplayEntry> body = response.body();
                                // A 200 can still carry an application error; its message goes
                                // into the Exception passed to the callback and is logged after
                                // the callback runs.
                                if (body.isError()) {
                                    callback.onError(new Exception(body.getMessage()));
                                    Log.e(tag, body.getMessage());
                                } else {
                                    callback.onSuccess(body.getData());
                                }
                                break;

                            case 500:
                                callback.onError(new Exception("Server Error, Try Again Later"));
                                break;

                            // Any status besides 200 and 500 lands here, including other 2xx codes
                            // such as 204 and all 4xx codes.
                            default:
                                callback.onError(new Exception("An Error Occurred ,Try Again Later"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<DisplayEntry>> call, Throwable t) {
                        // Network or parsing failures pass the original Throwable through
                        // unchanged, unlike the status branches, which wrap a fixed message.
                        callback.onError(t);
                    }
                });
    }

    /**
     * Same handling as fetchCompetition, but calls getDisplay.
     */
    public void fetchDisplay(String userId, String startDate, String endDate, CompetitionCallback callback) {
        provider.displayCompetition()
                .getDisplay(userId, startDate, endDate)
                .enqueue(new Callback<ApiResponse<DisplayEntry>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<DisplayEntry>> call, Response<ApiResponse<DisplayEntry>> response) {
                        switch (response.code()) {
                            case 200:
                                ApiResponse<DisplayEntry> body = response.body();
                                if (body.isError()) {
                                    callback.onError(new Exception(body.getMessage()));
                                    Log.e(tag, body.getMessage());
                                } else {
                                    callback.onSuccess(body.getData());
                                }
                                break;

                            case 500:
                                callback.onError(new Exception("Server Error, Try Again Later"));
                                break;

                            default:
                                callback.onError(new Exception("An Error Occurred ,Try Again Later"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<DisplayEntry>> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    public interface CompetitionCallback {
        void onSuccess(List<DisplayEntry> competition);

        void onError(Throwable t);
    }

}
