package com.galdenia.data.ispAttendance.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.attendance.model.IspAttendanceModel;

import h.b_2;
import h.w.e_2;
import h.w.r;

public interface IspAttendanceAPI {
    /**
     * date is passed as a String. This interface does not check its format.
     */
    @e_2("/Attendance/TLUsers/")
    b_2<ApiResponse<IspAttendanceModel>> getIspAttendance(@r("date") String date, @r("userId") String userId);
}
