/*
 * Loads sales for the view over a date range, either by user id or by counter id, and turns the
 * repository result into view states. Each load checks canSearch and shows loading. On the
 * callback it hides loading and shows the empty state, the list, or an error message. The view
 * must be attached before a load starts, and callbacks that arrive after detach are dropped.
 */
package com.galdenia.isp.sale.view;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.f.sale.SaleRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class ViewSalePresenter extends BasePresenter<ViewSaleView> {

    private SaleRepository repository;

    public ViewSalePresenter(SaleRepository repository) {
        this.repository = repository;
    }

    public void loadSales(String userName, String fromDate, String toDate) {
        // A view that cannot search gets the error view and no request is made. This check calls
        // getView() without isViewAttached, so attachView must have been called first.
        if (!getView().canSearch()) {
            getView().showInvalidRange();
            return;
        }

        getView().showLoading();

        repository.fetchSale(userName, fromDate, toDate, new SaleRepository.SaleResponseCallback() {
            @Override
            public void onSuccess(List<SaleResponse> sales) {

                // The response can arrive after the view has detached; then nothing is shown.
                if (isViewAttached()) {
                    getView().hideLoading();
                    // An empty result shows the empty state instead of an empty list.
                    if (sales.isEmpty()) {
                        getView().showEmptyState();
                    } else {
                        getView().showSales(sales);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Timeouts and host lookup failures get a fixed connection message; other
                    // errors pass on their own message.
                    if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
                        getView().showError("Cannot Connect To Server");
                    } else {
                        getView().showError(error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadSales, but the repository is queried by counter id.
     */
    public void loadSalesForCounter(String counterId, String fromDate, String toDate) {
        if (!getView().canSearch()) {
            getView().showInvalidRange();
            return;
        }

        getView().showLoading();

        repository.fetchSaleForCounter(counterId, fromDate, toDate, new SaleRepository.SaleResponseCallback() {
            @Override
            public void onSuccess(List<SaleResponse> sales) {

                if (isViewAttached()) {
                    getView().hideLoading();
                    if (sales.isEmpty()) {
                        getView().showEmptyState();
                    } else {
                        getView().showSales(sales);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
                        getView().showError("Cannot Connect To Server");
                    } else {
                        getView().showError(error.getMessage());
                    }
                }
            }
        });
    }
}
