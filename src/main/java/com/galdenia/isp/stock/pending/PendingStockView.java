/*
 * Defines the calls PendingStockPresenter makes on its screen: progress, messages and errors, list
 * or empty state, and a network availability query.
 */
package com.galdenia.isp.stock.pending;

import com.galdenia.base.MvpView;
import com.galdenia.data.stock.models.StockRequest;

import java.util.List;

public interface PendingStockView extends MvpView {
    void showProgress();
    void showMessage(String message);
    void showStocks(List<StockRequest> stockList);
    void hideProgress();
    void showError(String s);

    boolean isNetworkAvailable();

    void showEmptyState();
}
