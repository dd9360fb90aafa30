package com.galdenia.isp.visit.visitForm;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.f.visit.VisitRepository;

import java.util.List;

/**
 * The generic parameter means only views implementing VisitFormView can be attached to this
 * presenter.
 */
public class VisitFormPresenter extends BasePresenter<VisitFormView> {
    public VisitFormPresenter(VisitRepository visitRepository) {
    }

    public void uploadImages(List<VisitImageUploadRequest> imageRequestList) {
    }
}
