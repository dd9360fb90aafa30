/*
 * Decides how an entered stock request is stored: it goes to the server through the repository
 * when the view reports a network, or it is saved locally as pending. Remote failures from a
 * timeout or an unknown host lead to the view's offline dialog, and a Yes there calls savePending,
 * so the two methods form a fallback chain. Each callback checks isViewAttached before touching
 * the view, since a result may arrive after the fragment has detached.
 */
package com.galdenia.isp.stock.enter;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.stock.repo.StockRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class EnterStockPresenter extends BasePresenter<EnterStockView> {
    StockRepository repository;


    public EnterStockPresenter(StockRepository repository) {
        this.repository = repository;
    }

    private boolean isValid(StockRequest stockRequest) {
        return true;
    }

    /**
     * On success the view moves to the pending tab; on error the view shows the throwable's
     * message.
     */
    public void savePending(StockRequest request) {

        repository.saveLocal(
                request,
                new StockRepository.LocalSaveCallback() {
                    @Override
                    public void onSuccess() {
                        repository.getAll();

                        if (isViewAttached()) {
                            getView().onStockAdded();
                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        if (isViewAttached()) {
                            getView().showMessage(err.getMessage());
                        }
                    }
                });
    }

    /**
     * Loading is shown only on the network path and hidden again in both callbacks.
     */
    public void submitStock(StockRequest stockRequest) {
        if (!isValid(stockRequest)) return;

        if (getView().isNetworkAvailable()) {
            getView().showLoading();
            repository.submitStockAsync(stockRequest,
                    new StockRepository.RemoteSubmitCallback() {
                        @Override
                        public void onSuccess() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().navigateToViewStock();
                            }
                        }

                        @Override
                        public void onError(Throwable err) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                // Timeouts and unknown hosts are treated as being offline, so the
                                // user is offered a pending save instead of an error message.
                                if (err instanceof SocketTimeoutException ||
                                        err instanceof UnknownHostException) {
                                    getView().showOfflineDialog();
                                } else {
                                    getView().showMessage(err.getMessage());
                                }
                            }
                        }
                    });
        } else if (isViewAttached()) {
            getView().showOfflineDialog();
        }
    }
}
