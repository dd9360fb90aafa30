/*
 * Callbacks ViewSalePresenter uses to show the loading, list, empty and error states and to ask
 * whether a search may run.
 */
package com.galdenia.isp.sale.view;

import com.galdenia.base.MvpView;
import com.galdenia.data.sale.models.SaleResponse;

import java.util.List;

public interface ViewSaleView extends MvpView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showSales(List<SaleResponse> sales);

    boolean canSearch();

    void showInvalidRange();

    void showEmptyState();
}
