/*
 * Fetches stock records for a date range and reports the outcome to the view. Without a network
 * the view shows its offline state; otherwise progress is shown while the repository works,
 * followed by the empty state, the list or an error message. Timeouts and unknown hosts produce a
 * fixed connection message, and other errors show the throwable's message.
 */
package com.galdenia.isp.stock.view;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.stock.repo.StockRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class ViewStockPresenter extends BasePresenter<ViewStockView> {


    private StockRepository repository;

    public ViewStockPresenter(StockRepository repository) {
        this.repository = repository;
    }



    /**
     * fullName is passed straight to the repository; ViewStockFragment puts the session user id in
     * it. The offline branch and the progress call reach the view without an attachment check, so
     * this method expects the view to be attached.
     */
    public void fetchStock(String fullName, String fromDate, String toDate) {
        if (!getView().isNetworkAvailable()) {
            getView().showOffline();
        } else {
            getView().showProgress();
            repository.fetchStock(fullName, fromDate, toDate, new StockRepository.StockListCallback() {
                @Override
                public void onSuccess(List<StockRecord> data) {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // An empty list goes to showEmptyStock rather than showStocks, so the
                        // no-data layout is shown.
                        if (data.isEmpty()) {
                            getView().showEmptyStock();
                        } else {
                            getView().showStocks(data);
                        }
                    }
                }

                @Override
                public void onError(Throwable err) {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        if (err instanceof SocketTimeoutException ||
                                err instanceof UnknownHostException) {
                            getView().showMessage("Cannot Connect To Server , Check Internet Connection");
                        } else {
                            getView().showMessage(err.getMessage());
                        }
                    }
                }
            });
        }

    }

}
