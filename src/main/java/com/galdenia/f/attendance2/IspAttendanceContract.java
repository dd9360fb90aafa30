/*
 * Declares the callback through which an ISP attendance fetch reports a list or an error.
 */
package com.galdenia.f.attendance2;

import com.galdenia.f.attendance.model.IspAttendanceModel;

import java.util.List;

public interface IspAttendanceContract {

    interface AttendanceCallback {

        void onSuccess(List<IspAttendanceModel> list);
        void onError(Throwable t);

    }

}
