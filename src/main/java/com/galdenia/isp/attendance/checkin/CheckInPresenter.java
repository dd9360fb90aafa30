/*
 * Decides which state the check-in screen shows and submits check-ins, calling back into
 * CheckInView through getView(). refreshStatus shows the pending layout when the attendance
 * repository reports a check-in for today; otherwise loadStatus asks the repository for today's
 * status using the session's user id. submitCheckIn sends the request only when the view reports
 * connectivity, and otherwise asks the view to offer saving it as pending. Callbacks from the
 * repository check isViewAttached, so results that arrive after the view detaches are dropped.
 */
package com.galdenia.isp.attendance.checkin;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;
import com.galdenia.dashboard.repository.DashboardRepository;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class CheckInPresenter extends BasePresenter<CheckInView> {
    private AttendanceRepository attendanceRepository;
    private DashboardRepository dashboardRepository;
    private SessionStore session;

    public CheckInPresenter(AttendanceRepository attendanceRepository,
                            DashboardRepository dashboardRepository, SessionStore session) {
        this.attendanceRepository = attendanceRepository;
        this.session = session;
        this.dashboardRepository = dashboardRepository;
    }

    /**
     * The loading layout is shown before the request so the screen has a state while waiting.
     * Connection-type failures get a fixed message; any other error shows its own message on the
     * full-screen error layout.
     */
    private void loadStatus() {
        getView().showLoading();
        attendanceRepository.getTodaysStatus(session.getUserId(),
                new AttendanceRepository.AttendanceStatusCallback() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            if (e instanceof UnknownHostException ||
                                    e instanceof SocketTimeoutException ||
                                    e instanceof ConnectException) {
                                getView().showErrorMessage("Cannot Connect To Server,\nCheck Internet Connection");
                            } else {
                                getView().showErrorMessage(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStatus(boolean hasCheckedIn, boolean isCheckOutRequired,
                                         boolean hasCheckedOut, String presentOption, String lastDate) {
                        if (isViewAttached()) {
                            // Only hasCheckedIn is used: true shows already marked, false opens
                            // the form. The other flags and both messages are ignored.
                            if (hasCheckedIn) {
                                getView().showAlreadyMarked();
                            } else {
                                getView().showCheckInForm();
                            }
                        }
                    }
                });
    }

    public void submitCheckIn(CheckInRequest request) {

        // Without connectivity the repository is not called at all; the view's offline dialog can
        // store the request through savePendingCheckIn instead.
        if (!getView().isReadyToSubmit()) {
            getView().showOfflineDialog();
            return;
        }

        attendanceRepository.checkIn(request,
                new AttendanceRepository.AttendanceCheckInCallback() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().hideUploadProgress();
                            // Failures end the progress dialog and show a toast, leaving the form
                            // in place so the user can try again.
                            if (e instanceof UnknownHostException ||
                                    e instanceof SocketTimeoutException ||
                                    e instanceof ConnectException) {
                                getView().showToast("Cannot Connect To Server," +
                                        "Check Internet Connection");
                            } else {
                                getView().showToast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSubmitted() {
                        if (isViewAttached()) {
                            // After success the dashboard overview is reloaded with -1, -1 and no
                            // callback, the status is refreshed to pick the layout now shown, and
                            // hideProgress switches the activity tab and hides the dialog.
                            dashboardRepository.loadDashboardOverview(session.getUserId(),
                                    -1, -1,
                                    null);
                            refreshStatus();
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                        if (isViewAttached()) {
                            getView().showUploadProgress(percent);
                        }
                    }

                    @Override
                    public void onQueuedOffline() {
                        if (isViewAttached()) {
                            getView().showMessage("Attendance CheckIn Cancelled");
                        }
                    }
                });
    }


    /**
     * The request is stored first, so refreshStatus then re-evaluates the screen after the save,
     * before the view switches to the pending tab.
     */
    public void savePendingCheckIn(CheckInRequest request) {
        attendanceRepository.saveCheckIn(request);
        refreshStatus();
        getView().goBack();
    }

    public void refreshStatus() {
        // The repository's answer for today decides between the pending layout and a fresh status
        // load.
        if (attendanceRepository.hasCheckedInToday()) {
            getView().showPendingPresent();
        } else {
            loadStatus();
        }
    }

}
