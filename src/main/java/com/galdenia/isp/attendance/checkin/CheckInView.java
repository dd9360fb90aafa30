/*
 * Lists what CheckInPresenter can ask the check-in screen to do: switch among its layouts, show
 * progress and messages, and report connectivity before submitting.
 */
package com.galdenia.isp.attendance.checkin;

import com.galdenia.base.MvpView;

public interface CheckInView extends MvpView {
    void showAlreadyMarked();

    void showUploadProgress(int progress);

    void showToast(String message);

    void showMessage(String message);

    void showErrorMessage(String message);

    void showOfflineDialog();

    void goBack();

    boolean isReadyToSubmit();

    void showCheckInForm();

    void showPendingPresent();

    void hideProgress();

    void hideUploadProgress();

    void showLoading();
}
