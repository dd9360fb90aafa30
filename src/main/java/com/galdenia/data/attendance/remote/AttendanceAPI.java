/*
 * Declares Retrofit calls for attendance: two GETs read records by user id, and two multipart
 * POSTs send a check-in or check-out object as the part named data alongside a photo.
 */
package com.galdenia.data.attendance.remote;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.data.attendance.models.CheckOutRequest;
import com.galdenia.data.attendance.models.ViewAttendanceResponse;
import com.galdenia.net.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AttendanceAPI {
    @GET("Attendance/today/{userId}")
    Call<ApiResponse<ViewAttendanceResponse>> checkTodaysAttendance(@Path("userId") String userId);
    @Multipart
    @POST("Attendance/Mark/")
    Call<ApiResponse> submitCheckIn(@Part("data") CheckInRequest data , @Part MultipartBody.Part photo);
    @Multipart
    @POST("Attendance/checkout/")
    Call<ApiResponse> submitCheckOut(@Part("data") CheckOutRequest checkOutRequest , @Part MultipartBody.Part photo);
    @GET("Attendance/View/{userId}")
    Call<ApiResponse<ViewAttendanceResponse>> getAttendance(@Path("userId") String userId , @Query("SDate") String startDate , @Query("EDate") String endDate);
}
