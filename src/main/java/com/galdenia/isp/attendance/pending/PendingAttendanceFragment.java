/*
 * Shows the one pending attendance check-in kept by the attendance repository, or a no-data layout
 * when none is stored. onCreateView inflates the layout and ButterKnife fills the three public
 * view fields. onActivityCreated then builds the adapter, creates the presenter around the
 * repository, attaches this fragment as its view and loads. Each load runs
 * presenter.loadPendingRequest, then repository.getPendingCheckIn, then showRequest or
 * showEmptyState. A row's menu choice comes back through checkInListener as code 2 (send the
 * check-in) or 3 (delete it), and loads also run on every onResume and on the first visible hint.
 */
package com.galdenia.isp.attendance.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;

import java.util.Arrays;
import java.util.Collections;

public class PendingAttendanceFragment extends BaseFragment implements PendingAttendanceView {

    /**
     * Public so PendingAttendanceFragment_ViewBinding can assign it, along with the two layouts
     * below.
     */
    public RecyclerView pendingSaleRecyclerView;

    /**
     * Created in setupRecyclerView and fed a list of at most one request by showRequest.
     */
    private PendingCheckInAdapter adapter;

    public LinearLayout noPendingSaleDataLayout;

    public LinearLayout pendingSaleListLayout;

    /**
     * Set in onActivityCreated; it must exist before any call to refreshPendingRequests.
     */
    private PendingAttendancePresenter presenter;

    /**
     * Codes come from PendingCheckInAdapter: 2 for its update item and 3 for its delete item, and
     * any other code does nothing. Delete ignores the request argument and clears the stored
     * check-in, since only one is kept.
     */
    private PendingCheckInAdapter.OnOptionSelectedListener checkInListener = new PendingCheckInAdapter.OnOptionSelectedListener() {

        @Override
        public void onOptionSelected(int menuId, CheckInRequest request) {
            switch (menuId) {
                case 2:
                    presenter.updateCheckIn(request);
                    break;

                case 3:
                    presenter.deletePendingRequest();
                    break;

            }
        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the first refresh, because loadPendingRequest calls
        // straight back into showRequest, which uses the adapter.
        setupRecyclerView();
        new SessionStore(getActivity());
        // The presenter gets its repository from ServiceLocator, so this screen and the repository
        // share the stored check-in.
        presenter = new PendingAttendancePresenter(ServiceLocator.provideAttendanceRepository(getActivity()));
        // Attached before the refresh because loadPendingRequest calls getView() without checking
        // for a view.
        presenter.attachView(this);
        refreshPendingRequests();
    }

    /**
     * Builds a vertical list with divider lines. The adapter starts on an empty list so
     * getItemCount returns 0 instead of reading a null list before the first load.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        pendingSaleRecyclerView.setLayoutManager(linearLayoutManager);
        //setup decorator between rows
        DividerItemDecoration decorator = new DividerItemDecoration(pendingSaleRecyclerView.getContext(), linearLayoutManager.getOrientation());
        pendingSaleRecyclerView.addItemDecoration(decorator);

        adapter = new PendingCheckInAdapter(getActivity());
        pendingSaleRecyclerView.setAdapter(adapter);
        adapter.setRequests(Collections.emptyList());
        adapter.notifyDataSetChanged();
        // The listener is in place before any row exists, so the first popup click already reaches
        // checkInListener.
        adapter.setOptionListener(checkInListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_view_pending_attendance, container, false);
        // Fills the three view fields; onActivityCreated relies on them being set by the time it
        // runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showLoading() {
        super.showLoading("Updating..");
    }

    @Override
    public void showRequest(CheckInRequest request) {
        // Hides the no-data layout and shows the list, the reverse of showEmptyState.
        if (noPendingSaleDataLayout.getVisibility() != View.GONE) {
            noPendingSaleDataLayout.setVisibility(View.GONE);
        }
        pendingSaleListLayout.setVisibility(View.VISIBLE);
        // update the recycler view
        adapter.setRequests(Collections.emptyList());
        adapter.notifyDataSetChanged();
        adapter.setRequests(Arrays.asList(request));
        adapter.notifyDataSetChanged();
    }

    /**
     * Only swaps visibility; the adapter keeps its last request, which stays hidden.
     */
    @Override
    public void showEmptyState() {
        pendingSaleListLayout.setVisibility(View.GONE);
        noPendingSaleDataLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError(String message) {
        super.showErrorDialog(message);
    }

    @Override
    public void hideLoading() {
        super.dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        super.showInfo(message);
    }

    @Override
    public boolean isOnline() {
        return super.isNetworkConnected();
    }

    /**
     * Reads the repository synchronously through the presenter, so the view changes before this
     * method returns.
     */
    public void refreshPendingRequests() {
        presenter.loadPendingRequest();
    }


    /**
     * Set after the first visible-hint load so later hints do not load again.
     */
    public boolean initialLoadDone = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once, on the first visible hint for which isVisible() holds. initialLoadDone
        // stops later hints from loading again.
        if (isVisible() && isVisibleToUser && !initialLoadDone) {
            refreshPendingRequests();
            initialLoadDone = true;
        }
    }

    /**
     * Reloads on every resume, so returning to this screen shows whatever check-in is stored at
     * that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPendingRequests();
    }


}
