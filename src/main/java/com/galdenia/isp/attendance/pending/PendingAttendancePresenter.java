/*
 * Connects PendingAttendanceView with AttendanceRepository for the single stored pending check-in.
 * loadPendingRequest reads it synchronously and shows it or the empty state, and
 * deletePendingRequest clears it and reloads. updateCheckIn checks connectivity, shows progress
 * and passes the request to repository.checkIn. The check-in callback hides progress, turns
 * network exceptions into one fixed message, and on success clears the stored check-in and
 * reloads. Load and delete call getView() without checking, so a view must be attached first.
 */
package com.galdenia.isp.attendance.pending;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.f.attendance.AttendanceRepository;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class PendingAttendancePresenter extends BasePresenter<PendingAttendanceView> {

    private AttendanceRepository repository;

    public PendingAttendancePresenter(AttendanceRepository repository) {
        this.repository = repository;
    }

    /**
     * The online check runs only with a view attached. When offline, only a message is shown and
     * nothing is sent.
     */
    public void updateCheckIn(CheckInRequest request) {

        if (isViewAttached() && !getView().isOnline()) {
            getView().showMessage("Can't Update , Please Connect To Internet Connection");
            return;
        }

        getView().showLoading();
        // Only onError and onSubmitted change the screen; progress and offline-queue notices are
        // ignored.
        repository.checkIn(request, new AttendanceRepository.AttendanceCheckInCallback() {
            @Override
            public void onProgress(int completed) {

            }

            @Override
            public void onQueuedOffline() {

            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {

                    getView().hideLoading();


                    // Refused connections, failed host lookups and timeouts share one connectivity
                    // message. Any other exception shows its own getMessage text.
                    if (t instanceof ConnectException
                            || t instanceof UnknownHostException
                            || t instanceof SocketTimeoutException) {
                        getView().showError("Cannot Connect to Server ,Check your Internet Connection");
                    } else {
                        getView().showError(t.getMessage());
                    }
                }
            }

            @Override
            public void onSubmitted() {
                if (isViewAttached()) {
                    getView().hideLoading();
                }

                // The stored check-in is cleared even if the view has gone; the list is reloaded
                // only while the view is attached.
                repository.clearPendingCheckIn();
                if (isViewAttached()) {
                    getView().hideLoading();
                    loadPendingRequest();
                }
            }
        });
    }

    /**
     * Clears regardless of which row was chosen, then reloads, which normally ends in
     * showEmptyState.
     */
    public void deletePendingRequest() {
        repository.clearPendingCheckIn();
        loadPendingRequest();
    }

    /**
     * A null result from the repository means no check-in is stored.
     */
    public void loadPendingRequest() {
        CheckInRequest request = repository.getPendingCheckIn();

        if (request != null) {
            getView().showRequest(request);
        } else {
            getView().showEmptyState();
        }
    }
}
