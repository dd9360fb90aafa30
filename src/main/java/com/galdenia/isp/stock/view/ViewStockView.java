/*
 * Callbacks that ViewStockPresenter uses to drive the stock-history screen: progress, results,
 * empty and offline states, messages, and a network check.
 */
package com.galdenia.isp.stock.view;

import com.galdenia.base.MvpView;
import com.galdenia.data.stock.models.StockRecord;

import java.util.List;

public interface ViewStockView extends MvpView
{



    void hideProgress();

    void showMessage(String message);


    void showStocks(List<StockRecord> data);

    boolean isNetworkAvailable();

    void showOffline();

    void showProgress();

    void showEmptyStock();
}
