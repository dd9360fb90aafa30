/*
 * Declares a Retrofit endpoint that fetches IspAttendanceModel records for a date and user, with
 * the path resolved from the host root because of its leading slash.
 */
package com.galdenia.data.ispAttendance.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.attendance.model.IspAttendanceModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IspAttendanceAPI {
    @GET("/Attendance/TLUsers/")
    Call<ApiResponse<IspAttendanceModel>> getIspAttendance(@Query("date") String date, @Query("userId") String userId);
}
