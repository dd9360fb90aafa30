/*
 * Shows the repository's pending sales in a refreshable list and acts on the adapter's update and
 * delete requests. onActivityCreated sets up the list, session and repository before the first
 * refreshSales, so everything refreshSales and the callbacks use is ready by then. Each refresh
 * reads the sales again, stops the refresh spinner and shows or hides the empty-state view. An
 * update submits with the session and, only on success, removes the local copy and refreshes. A
 * delete removes the sale at once.
 */
package com.galdenia.isp.sale.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;

import java.io.IOException;
import java.util.List;

/**
 * The Pending tab of SaleActivity: lists the sales kept offline by the sale repository and lets
 * the user resubmit or delete one. It uses the pending stock layouts.
 */
public class PendingSaleFragment extends BaseFragment implements PendingSaleAdapter.SaleActionListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private View noSaleDataLayout;
    private PendingSaleAdapter saleAdapter;
    private SaleRepository saleRepository;
    private SessionStore session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_stock, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is not null here because onCreateView returned the inflated layout.
        View view = getView();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        noSaleDataLayout = view.findViewById(R.id.pending_stock_no_data_found_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The divider follows the manager's orientation, which is vertical by default.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));
        saleAdapter = new PendingSaleAdapter(this);
        recyclerView.setAdapter(saleAdapter);
        session = new SessionStore(getActivity());
        // Set before refreshSales below, which needs both the repository and the adapter.
        saleRepository = ServiceLocator.provideSaleRepository(getContext());
        swipeRefreshLayout.setOnRefreshListener(this::refreshSales);
        refreshSales();
    }

    private void refreshSales() {
        // Read synchronously on the calling thread, both here and when the swipe listener fires.
        List<SaleRequest> sales = saleRepository.getSalesForSync();
        // Stopped right after the synchronous read. An empty result shows the no-data layout and
        // hides nothing else.
        swipeRefreshLayout.setRefreshing(false);
        noSaleDataLayout.setVisibility(sales.isEmpty() ? View.VISIBLE : View.GONE);
        saleAdapter.setSales(sales);
    }

    /**
     * Uploads one stored sale; only a successful upload removes its local copy.
     */
    @Override
    public void onUpdateSale(final SaleRequest sale) {
        if (!isNetworkConnected()) {
            showInfo("Can't Update , Please Connect To Internet Connection");
            return;
        }
        // Non-cancelable, so the progress stays up until one of the two callbacks dismisses it.
        showProgressNonCancelable("Updating...");
        saleRepository.submitSale(sale, session, new SaleRepository.SubmitCallback() {
            @Override
            public void onSuccess() {
                dismissProgress();
                // Removal is by sale id and happens before the refresh, so the refreshed list no
                // longer holds the uploaded sale.
                saleRepository.removeSale(sale.getSaleId());
                refreshSales();
            }

            @Override
            public void onError(Throwable cause) {
                dismissProgress();
                // An IOException means the server could not be reached. Any other failure shows
                // its own message, which can be null.
                showErrorDialog(cause instanceof IOException
                        ? "Cannot Connect to Server ,Check your Internet Connection" : cause.getMessage());
            }
        });
    }

    @Override
    public void onDeleteSale(SaleRequest sale) {
        // Removes the local copy at once, with no confirmation and no network call, so the sale is
        // never uploaded.
        saleRepository.removeSale(sale.getSaleId());
        refreshSales();
    }
}
