package com.galdenia.isp.attendance.pending;

import com.galdenia.base.MvpView;
import com.galdenia.data.attendance.models.CheckInRequest;

/**
 * showRequests receives one request, not a list.
 */
public interface PendingAttendanceView extends MvpView{

    void showLoading();

    void showError2(String errorMessage2);

    void hideLoading();

    void showRequests(CheckInRequest r);

    void showEmptyState();

    void showMessage(String message);

    boolean isOnline();
}
