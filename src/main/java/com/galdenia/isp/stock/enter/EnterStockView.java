/*
 * Callbacks that EnterStockPresenter uses to drive the enter-stock screen; EnterStockFragment
 * implements them.
 */
package com.galdenia.isp.stock.enter;

import com.galdenia.base.MvpView;

public interface EnterStockView extends MvpView {


    void showLoading();

    void showMessage(String message);

    void hideLoading();

    boolean isNetworkAvailable();

    void showOfflineDialog();

    void onStockAdded();

    void navigateToViewStock();
}
