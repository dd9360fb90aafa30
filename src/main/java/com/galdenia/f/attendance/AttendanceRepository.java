/*
 * Declares the attendance data operations: saving and reading back a check-in held on the device,
 * submitting a check-in to the server, and fetching today's status or one month's records. Each
 * network result arrives through one of the nested callback interfaces rather than as a return
 * value.
 */
package com.galdenia.f.attendance;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.data.attendance.models.ViewAttendanceResponse;

import java.util.List;

public interface AttendanceRepository {

    void saveCheckIn(CheckInRequest checkInRequest);

    void checkIn(CheckInRequest checkInRequest, AttendanceCheckInCallback callback);

    void getTodaysStatus(String employeeId, final AttendanceStatusCallback callback);

    void getAttendance(String employeeId, String month, String year, final AttendanceListCallback callback);

    boolean hasCheckedInToday();

    CheckInRequest getPendingCheckIn();

    void clearPendingCheckIn();

    interface AttendanceStatusCallback {
        void onError(Throwable error);
        void onStatus(boolean hasCheckedIn, boolean isCheckOutRequired, boolean hasCheckedOut, String presentOption, String lastDate);
    }

    interface AttendanceListCallback {
        void onError(Throwable error);
        void onSuccess(List<ViewAttendanceResponse> attendanceResponses);
    }

    /**
     * onSubmitted, onQueuedOffline and onError are alternative outcomes of one submission;
     * onProgress reports the image upload before that outcome.
     */
    interface AttendanceCheckInCallback {
        void onProgress(int progress);
        void onSubmitted();
        void onQueuedOffline();
        void onError(Throwable error);
    }
}
