/*
 * Uploads a visit's photos one request at a time and reports progress and results to the attached
 * view. uploadImages scans the list for the first slot that has a path and is not yet uploaded,
 * sends it, and returns. The success callback marks that slot and calls uploadImages again, so the
 * list object itself records how far the upload has got. An error response or a network failure
 * stops the chain with a dialog.
 */
package com.galdenia.isp.visit.visitForm;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.data.visit.remote.VisitAPI;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.net.ApiResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitFormPresenter extends BasePresenter<VisitFormView> {
    private final VisitAPI api;

    public VisitFormPresenter(VisitRepository visitRepository, VisitAPI api) {
        this.api = api;
    }

    /**
     * Uploads the slots that hold a photo one after another; when none is left the visit is
     * complete.
     */
    public void uploadImages(List<VisitImageUploadRequest> imageRequestList) {
        // Each pass starts again from the head of the list.
        for (VisitImageUploadRequest request : imageRequestList) {
            // Slots without a photo and slots already done are skipped, so calling again after an
            // error resumes at the slot that failed.
            if (request.getImagePath() == null || request.isImageUploaded()) continue;
            File file = new File(request.getImagePath());
            // The file is sent as a form part named file, under its own file name.
            MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            getView().showProgress("Uploading " + request.getName(), false);
            api.uploadVisitImage(request, image).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // If the view has gone, the chain stops silently and later slots stay unsent.
                    if (!isViewAttached()) return;
                    getView().dismissProgress();
                    // A missing body, or a body flagged as an error, counts as failure, and the
                    // slot stays unmarked.
                    if (response.body() == null || response.body().isError()) {
                        getView().showErrorDialog(response.body() == null ? "Server Error , Try Again" : response.body().getMessage());
                        return;
                    }
                    // Marking the slot before the recursive call is what makes the next scan move
                    // on. For example, with slots [done, no path, C, D] the first call sends C,
                    // the next sends D, and the third finds nothing and completes.
                    request.setImageUploaded(true);
                    uploadImages(imageRequestList);
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (!isViewAttached()) return;
                    getView().dismissProgress();
                    getView().showErrorDialog(t.getMessage());
                }
            });
            // Returning here keeps only one request in flight at a time.
            return;
        }
        // This is reached directly when the list is empty or every slot is skipped.
        getView().onVisitCompleted();
    }
}
