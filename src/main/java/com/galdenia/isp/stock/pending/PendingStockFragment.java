/*
 * Hosts the pending-stock list and acts as the view half of PendingStockPresenter. It wires the
 * RecyclerView, the swipe-to-refresh control and the empty-state layout, then creates the
 * presenter and asks it for the initial load. The presenter pushes results back through showStocks
 * or showEmptyState, and both of these end any running refresh spinner. Row menu actions arrive
 * from the adapter through the listener below and are forwarded to the presenter's update or
 * delete.
 */
package com.galdenia.isp.stock.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;

import java.util.Collections;
import java.util.List;

public class PendingStockFragment extends BaseFragment implements PendingStockView {


    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView pStockRecyclerView;

    /**
     * Action id 2 goes to update and 3 goes to delete; any other id is ignored. The presenter is
     * only read at click time, by which point onActivityCreated has assigned it.
     */
    private PendingStockAdapter.StockActionListener stockActionListener= new PendingStockAdapter.StockActionListener() {
        @Override
        public void onStockAction(int actionId, String stockId) {
            switch (actionId){
                case 2:
                    presenter.updateStock(stockId);
                    break;

                case 3:
                   presenter.deleteStock(stockId);
                    break;
            }
        }
    };
    public LinearLayout noStockDataLayout;
    private PendingStockAdapter stockAdapter;

    public PendingStockFragment() {

    }

    @Override
    public void showError(String message) {
        showInfo(message);
    }

    @Override
    public void showEmptyState() {
        // Clear first so old rows don't stay behind the empty layout. A refresh ends here too.
        clearStocks();
        noStockDataLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public boolean isNetworkAvailable() {
        return isNetworkConnected();

    }

    public void refreshStocks()
    {
        presenter.refreshStockList();
    }
    /**
     * An empty list is used rather than null so that getItemCount stays valid.
     */
    public void clearStocks() {
        stockAdapter.setStocks(Collections.emptyList());
        stockAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pending_stock, container, false);
        // This binding fills swipeRefreshLayout, pStockRecyclerView and noStockDataLayout, which
        // every later method dereferences.
        ButterKnife.bind(this, v);
        return v;
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshStocks();
        }
    };

    private PendingStockPresenter presenter;

    @Override
    public void showProgress() {
        showLoading("Updating...");
    }

    @Override
    public void showMessage(String message) {
        showErrorDialog(message);
    }


    @Override
    public void showStocks(List<StockRequest> stocks) {
        // When data arrives, the empty-state layout is hidden and a pull-to-refresh in progress is
        // ended before the adapter receives the new list.
        if(noStockDataLayout.getVisibility() != View.GONE)
        {
            noStockDataLayout.setVisibility(View.GONE);
        }
        if(swipeRefreshLayout.isRefreshing())
        {
            swipeRefreshLayout.setRefreshing(false);
        }

        stockAdapter.setStocks(stocks);
        stockAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    /**
     * The order matters. The adapter must exist before the presenter's first load, because
     * showStocks and showEmptyState both use stockAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        presenter = new PendingStockPresenter(ServiceLocator.provideStockRepository(getContext()));
        presenter.attachView(this);
        presenter.loadPendingStocks();
    }



    private void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity());
        pStockRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                pStockRecyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );
        pStockRecyclerView.addItemDecoration(dividerItemDecoration);

        stockAdapter= new PendingStockAdapter(getActivity());
        pStockRecyclerView.setAdapter(stockAdapter);
        // Giving the adapter an empty list before any load means RecyclerView can count its items
        // before the presenter delivers data.
        stockAdapter.setStocks(Collections.emptyList());
        stockAdapter.setStockActionListener(stockActionListener);
    }
}
