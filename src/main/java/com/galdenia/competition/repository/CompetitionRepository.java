package com.galdenia.competition.repository;

import android.util.Log;

import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.d_2;
import h.r;

import java.util.List;

public class CompetitionRepository {
    private final String tag = CompetitionRepository.class.getSimpleName();
    private ApiClient provider;

    public CompetitionRepository(ApiClient provider) {
        this.provider = provider;
    }

    /**
     * The dates go to the API as given, without parsing or range checks. callback must not be
     * null.
     */
    public void fetchCompetition(String userId, String startDate, String endDate, CompetitionCallback callback) {
        provider.displayCompetition()
                .getCompetition(userId, startDate, endDate)
                .a(new d_2<ApiResponse<DisplayEntry>>() {
                    @Override
                    public void a(b_2<ApiResponse<DisplayEntry>> call, r<ApiResponse<DisplayEntry>> response) {
                        // Only status 200 reads the body. Any other code, including other 2xx,
                        // ends in onError, and 500 gets its own message.
                        switch (response.b()) {
                            case 200:
                                ApiResponse<DisplayEntry> body = response.a();
                                // A 200 response can still carry an error flag, which is reported
                                // through onError with the server's message.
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
                    public void a(b_2<ApiResponse<DisplayEntry>> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    /**
     * Handles statuses and errors exactly as fetchCompetition does. Only the endpoint differs, and
     * the result reaches the same callback type.
     */
    public void fetchDisplay(String userId, String startDate, String endDate, CompetitionCallback callback) {
        provider.displayCompetition()
                .getDisplay(userId, startDate, endDate)
                .a(new d_2<ApiResponse<DisplayEntry>>() {
                    @Override
                    public void a(b_2<ApiResponse<DisplayEntry>> call, r<ApiResponse<DisplayEntry>> response) {
                        switch (response.b()) {
                            case 200:
                                ApiResponse<DisplayEntry> body = response.a();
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
                    public void a(b_2<ApiResponse<DisplayEntry>> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    public interface CompetitionCallback {
        void onSuccess(List<DisplayEntry> competition);

        void onError(Throwable t);
    }

}
