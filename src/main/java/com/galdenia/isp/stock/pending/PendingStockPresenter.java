/*
 * Loads, refreshes, uploads and deletes stock requests held in a StockRepository, and reports
 * results to a PendingStockView. An upload runs asynchronously with a progress indicator. On
 * success, the local copy is deleted and the list is reloaded; on failure, a message is shown. Any
 * list reload ends in either showStocks or showEmptyState, depending on whether the repository
 * returned anything.
 */
package com.galdenia.isp.stock.pending;

import com.galdenia.base.BasePresenter;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.stock.repo.StockRepository;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class PendingStockPresenter extends BasePresenter<PendingStockView> {



    private StockRepository stockRepository;


    public PendingStockPresenter(StockRepository stockRepository)
    {
        this.stockRepository = stockRepository;
    }


    /**
     * Deletion is local only. The list is reloaded right after, so the removed row disappears.
     */
    public void deleteStock(String stockId){
        stockRepository.deleteStock(stockId);
        refreshStockList();

    }

    public void updateStock(final String stockId)
    {
        // The offline check is skipped when no view is attached, and the method then continues
        // with getView().
        if(isViewAttached() && !getView().isNetworkAvailable())
        {
            getView().showError("Can't Update , Please Connect To Internet Connection");
            return;
        }
        StockRequest stockRequest = stockRepository.findById(stockId);
        getView().showProgress();
        if(stockRequest != null)
        {
          // Both callbacks return at once if the view has detached. In that case progress is not
          // dismissed, and on success the stored copy is not deleted.
          stockRepository.submitStockAsync(stockRequest,new StockRepository.RemoteSubmitCallback() {
              @Override
              public void onSuccess() {
                  if(!isViewAttached())
                  {
                      return ;
                  }
                  getView().hideProgress();
                  // The local copy is removed only after the server accepted it, so a failed
                  // upload leaves the stock in the pending list.
                  stockRepository.deleteStock(stockId);
                  refreshStockList();
              }

              @Override
              public void onError(Throwable t) {

                  if(!isViewAttached())
                  {
                      return;
                  }
                  getView().hideProgress();

                  // Connection, DNS and timeout failures get a fixed connectivity message. Any
                  // other error shows the throwable's own message.
                  if ((t instanceof ConnectException) ||
                          t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
                      getView().showMessage("Cannot Connect to Server ,Check your Internet Connection");
                      return;
                  }

                  getView().showMessage(t.getMessage());
              }
          });
        }else{
            getView().hideProgress();
            getView().showError("Stock Not Present , It is removed or Updated Already");
        }


    }


    public void refreshStockList()
    {
        List<StockRequest> stockRequests = stockRepository.getAll();
        if (stockRequests.size() == 0) {
            getView().showEmptyState();
        } else {
            getView().showStocks(stockRequests);
        }

    }

    /**
     * The initial load checks hasAnyStock before fetching. If nothing is stored, or the fetched
     * list is empty, the empty state is shown.
     */
    public void loadPendingStocks()
    {
        List<StockRequest> stockRequests=null;
        if(stockRepository.hasAnyStock())
        {
            stockRequests = stockRepository.getAll();
            if(stockRequests.size() != 0)
            {
                getView().showStocks(stockRequests);
                return;
            }
        }

        getView().showEmptyState();
    }
}
