package com.galdenia.isp.visit.visitForm;

import com.galdenia.base.MvpView;

/**
 * This interface declares nothing beyond MvpView, so the presenter can call only MvpView methods
 * on its view.
 */
public interface VisitFormView extends MvpView {

}
