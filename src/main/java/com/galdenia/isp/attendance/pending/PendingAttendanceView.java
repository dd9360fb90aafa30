/*
 * Contract the presenter uses to drive the pending check-in screen: progress, errors and messages,
 * one request or the empty state, and an isOnline check read before sending;
 * PendingAttendanceFragment implements it.
 */
package com.galdenia.isp.attendance.pending;

import com.galdenia.base.MvpView;
import com.galdenia.data.attendance.models.CheckInRequest;

/**
 * showRequest receives one request, not a list.
 */
public interface PendingAttendanceView extends MvpView{

    void showLoading();

    void showError(String message);

    void hideLoading();

    void showRequest(CheckInRequest request);

    void showEmptyState();

    void showMessage(String message);

    boolean isOnline();
}
