package com.galdenia.base;

/**
 * Base interface for classes that act as a View in the MVP (Model View Presenter)
 * pattern; a {@link Presenter} is bound to such a view.
 */
public interface MvpView {

}
