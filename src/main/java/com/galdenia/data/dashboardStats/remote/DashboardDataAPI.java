/*
 * Declares Retrofit endpoints for the mobile dashboard: a month's attendance summary, a manager's
 * promoter summary, monthly tgt and ach figures per subcategory, and a parameterless PjpModel
 * summary.
 */
package com.galdenia.data.dashboardStats.remote;

import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.data.dashboardStats.models.PjpModel;
import com.galdenia.data.dashboardStats.models.PromoterSummary;
import com.galdenia.data.dashboardStats.models.TargetAchievement;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashboardDataAPI {
    @GET("dashboard/mobile/")
    Call<ApiResponse<AttendanceSummary>> dashboardOverview(@Query("userId") String userId, @Query("month") int month, @Query("year") int year);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative dashboard/mobile/ above.
     */
    @GET("/dashboard/mobile/am")
    Call<ApiResponse<PromoterSummary>> getPromoters(@Query("userId") String userId);

    @GET("target/achivement/")
    Call<ApiResponse<TargetAchievement>> getTargetVsAchData(@Query("userId") String userId, @Query("month") int month, @Query("year") int year);

    /**
     * Also root-relative, and it sends no user or date, so the server alone decides which summary
     * comes back.
     */
    @GET("/Attendance/ispattendancesummaryfortl")
    Call<ApiResponse<PjpModel>> getPjp();
}
