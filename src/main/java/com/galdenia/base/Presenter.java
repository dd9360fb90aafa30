/*
 * Marker type that ties a presenter to a view type; it declares no methods.
 */
package com.galdenia.base;

public interface Presenter<V extends MvpView> {
}
