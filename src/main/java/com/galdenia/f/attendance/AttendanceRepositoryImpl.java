/*
 * Implements attendance on top of a Realm-backed repository of CheckInRequest records and a
 * Retrofit API. Check-ins go to the server either asynchronously through checkIn, which reports
 * upload progress and the outcome to a callback, or blocking through submitCheckInSync, which
 * throws instead; both keep the latest Retrofit call in a shared field. Check-ins saved with
 * saveCheckIn are read back from Realm by hasCheckedInToday and getPendingCheckIn. The status and
 * history queries turn server lists into callback results.
 */
package com.galdenia.f.attendance;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.data.attendance.models.ViewAttendanceResponse;
import com.galdenia.data.attendance.remote.AttendanceAPI;
import com.galdenia.download.FileRequestBody;
import com.galdenia.download.ProgressListener;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.attendance.query.CheckInDateQuery;
import com.galdenia.attendance.query.CheckInRequestQuery;
import com.galdenia.util2.ListResponseCallback;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.io.File;
import java.util.List;

public class AttendanceRepositoryImpl extends RealmRepository<CheckInRequest> implements AttendanceRepository {

    private final AttendanceAPI api;
    /**
     * Holds the most recent submission from either checkIn or submitCheckInSync; each new
     * submission replaces it, and checkIn's failure handler reads it to tell a cancelled call from
     * a failed one.
     */
    private Call<ApiResponse> call;

    public AttendanceRepositoryImpl(RealmConfiguration config, AttendanceAPI api) {
        super(CheckInRequest.class, config);
        this.api = api;
    }

    @Override
    public void saveCheckIn(CheckInRequest checkInRequest) {
        // Persists through the inherited RealmRepository add, so the check-in queries below can
        // find it.
        add(checkInRequest);
    }

    @Override
    public void checkIn(CheckInRequest checkInRequest,
                        final AttendanceCheckInCallback callback) {
        MultipartBody.Part filePart = null;

        // An image is attached only when the option starts with p in any case, e.g. "Present" or
        // "p"; other options send a null file part.
        if (checkInRequest.getOptions().toLowerCase().startsWith("p")) {
            File attendanceImageFile = new File(checkInRequest.getImagePathOnPhone());
            // Upload progress from the file body is forwarded straight to the caller's callback.
            FileRequestBody fileRequestBody =
                    new FileRequestBody(attendanceImageFile, new ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            callback.onProgress(progress);
                        }
                    });

            filePart = MultipartBody.Part.createFormData(
                    "file",
                    attendanceImageFile.getName(),
                    fileRequestBody
            );
        }


        // Stored in the field so onFailure below can ask whether this submission was cancelled.
        call = api.submitCheckIn(checkInRequest, filePart);
        call.enqueue(new Callback<ApiResponse>() {
                         @Override
                         public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                             if (response.isSuccessful()){
                                 // An HTTP success can still carry an application error flag; its
                                 // message becomes the error.
                                 if (response.body().isError()){
                                     callback.onError(new Exception(response.body().getMessage()));
                                 } else {
                                     callback.onSubmitted();
                                 }
                             } else {
                                 callback.onError(new Exception("Error While Submitting Attendance CheckIn"));
                             }
                         }

                         @Override
                         public void onFailure(Call<ApiResponse> call, Throwable t) {
                             // A cancelled call is reported as queued offline rather than as an
                             // error; the check reads the field, so it concerns the latest
                             // submission stored there.
                             if (AttendanceRepositoryImpl.this.call.isCanceled()){
                                 callback.onQueuedOffline();
                             } else {
                                 callback.onError(t);
                             }
                         }
                     }
        );
    }

    @Override
    public void getTodaysStatus(String employeeId,
                                final AttendanceStatusCallback callback) {
        api.checkTodaysAttendance(employeeId)
                .enqueue(new ListResponseCallback<ViewAttendanceResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        // Rewraps the error keeping only its message, so the original exception
                        // type and cause are not passed on.
                        callback.onError(new Exception(error.getMessage()));
                    }

                    @Override
                    public void onSuccess(List<ViewAttendanceResponse> data) {
                        boolean hasCheckedIn;
                        boolean isCheckOutRequired;
                        boolean hasCheckedOut;
                        String presentOption = null;
                        String lastCheckedInDate;
                        // An empty list means no attendance today: all flags are false and both
                        // strings null. Otherwise the first entry decides, and checkout counts as
                        // done when its checkout time is set.
                        if (data.isEmpty()){
                            hasCheckedIn = false;
                            lastCheckedInDate = null;
                            isCheckOutRequired = false;
                            hasCheckedOut = false;
                        } else {
                            ViewAttendanceResponse viewAttendanceResponse = data.get(0);
                            presentOption = viewAttendanceResponse.getOption();
                            hasCheckedIn = true;
                            isCheckOutRequired = viewAttendanceResponse.isCheckOutRequired();
                            lastCheckedInDate = viewAttendanceResponse.getDate();
                            hasCheckedOut = (viewAttendanceResponse.getCheckOutTime() != null);
                        }
                        callback.onStatus(hasCheckedIn,
                                isCheckOutRequired,
                                hasCheckedOut,
                                presentOption,
                                lastCheckedInDate);
                    }
                });
    }

    @Override
    public void getAttendance(String employeeId, String month, String year,
                              final AttendanceListCallback callback) {
        api.getAttendance(employeeId, month, year)
                .enqueue(new ListResponseCallback<ViewAttendanceResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(List<ViewAttendanceResponse> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * Blocking variant of checkIn for callers off the main thread, since Android rejects network
     * I/O on the main thread. It attaches the image whenever a phone path is set, whatever the
     * option, reports no progress, and signals failure by throwing, including whatever
     * call.execute throws on network errors.
     */
    public void submitCheckInSync(CheckInRequest checkInRequest) throws Exception {
        MultipartBody.Part filePart = null;

        if (checkInRequest.getImagePathOnPhone() != null) {
            File attendanceImageFile = new File(checkInRequest.getImagePathOnPhone());
            FileRequestBody fileRequestBody =
                    new FileRequestBody(attendanceImageFile);

            filePart = MultipartBody.Part.createFormData(
                    "file",
                    attendanceImageFile.getName(),
                    fileRequestBody
            );
        }

        call = api.submitCheckIn(checkInRequest, filePart);
        Response<ApiResponse> response = call.execute();
        if (response.isSuccessful()){
            if (response.body().isError()){
                throw new Exception(response.body().getMessage());
            }
        } else {
            throw new Exception("Error While Submitting Attendance CheckIn");
        }
    }

    @Override
    public boolean hasCheckedInToday() {
        // True when the CheckInDateQuery matches at least one stored check-in.
        return query(new CheckInDateQuery()).size() != 0;
    }

    @Override
    public CheckInRequest getPendingCheckIn() {
        List<CheckInRequest> checkInRequests = query(new CheckInDateQuery());
        // Only the first match is returned; null when none match.
        if (checkInRequests == null || checkInRequests.isEmpty()) {
            return null;
        } else {
            // copyFromRealm returns an unmanaged copy, so the caller can keep and change it
            // without a Realm transaction or the Realm staying open.
            return realm.copyFromRealm(checkInRequests.get(0));
        }
    }

    @Override
    public void clearPendingCheckIn() {
        query(new CheckInRequestQuery());
    }
}
