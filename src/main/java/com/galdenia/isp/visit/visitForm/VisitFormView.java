package com.galdenia.isp.visit.visitForm;

import com.galdenia.base.MvpView;

/**
 * The upload's progress and outcome; all but onVisitCompleted are BaseActivity's.
 */
public interface VisitFormView extends MvpView {
    void showProgress(String msg, boolean isCancelable);

    void dismissProgress();

    void showErrorDialog(String message);

    void onVisitCompleted();
}
