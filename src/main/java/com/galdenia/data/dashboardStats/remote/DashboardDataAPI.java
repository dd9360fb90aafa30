package com.galdenia.data.dashboardStats.remote;

import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.data.dashboardStats.models.PjpModel;
import com.galdenia.data.dashboardStats.models.PromoterSummary;
import com.galdenia.data.dashboardStats.models.TargetAchievement;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.e_2;
import h.w.r;

public interface DashboardDataAPI {
    /**
     * month and year are sent as plain ints. Nothing here checks their range.
     */
    @e_2("dashboard/mobile/")
    b_2<ApiResponse<AttendanceSummary>> dashboardOverview(@r("userId") String userId, @r("month") int month, @r("year") int year);

    @e_2("/dashboard/mobile/am")
    b_2<ApiResponse<PromoterSummary>> getPromoters(@r("userId") String userId);

    @e_2("target/achivement/")
    b_2<ApiResponse<TargetAchievement>> getTargetVsAchData(@r("userId") String userId, @r("month") int month, @r("year") int year);

    /**
     * Unlike the other calls, this one sends no userId, month or year.
     */
    @e_2("/Attendance/ispattendancesummaryfortl")
    b_2<ApiResponse<PjpModel>> getPjp();
}
