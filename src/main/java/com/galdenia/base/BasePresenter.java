/*
 * Holds the attached view. getView returns null before attachView and after detachView, so callers
 * check isViewAttached first.
 */
package com.galdenia.base;

public class BasePresenter<T extends MvpView> implements Presenter<T> {

  private T view;

  public void detachView() {
    this.view = null;
  }

  public void attachView(T mvpView) {
    this.view = mvpView;
  }

  public T getView() {
    return view;
  }

  public boolean isViewAttached() {
    return view != null;
  }
}
