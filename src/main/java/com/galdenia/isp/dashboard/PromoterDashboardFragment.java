/*
 * Shows a promoter summary made up of head counts by attendance state, gift stock figures and a
 * per-counter sales list. onViewCreated reads the user id from the session, binds the views,
 * prepares the list, and then calls loadDashboard. loadDashboard hides all content, shows a
 * progress layout and asks the repository for the summary. The callback either reveals the three
 * content cards and fills them, or shows a refresh card with the error message. The refresh icon
 * and the public refresh method both call loadDashboard again.
 */
package com.galdenia.isp.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.galdenia.net.SessionStore;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.data.dashboardStats.models.PromoterSummary;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;

import java.util.Collections;

public class PromoterDashboardFragment extends Fragment {
    private TextView promotersTV, presentPromoterTV, leavePromoterTV, pendingPromoterTV, absentPromoterTV, giftsReceivedTV, giftsDistributedTV, giftsRemainingTV, errorTV;
    private RecyclerView saleTargetRecycler;
    private CardView attendanceCard, giftCard, saleTargetCard, refreshCard;

    ImageView refreshIcon;
    private LinearLayout progressLayout;

    private DashboardRepository dashboardRepository;
    private SessionStore session;
    private SaleTargetAdapter saleTargetAdapter;
    /**
     * Read once in onViewCreated, so every reload uses this same id.
     */
    private String userId;

    public PromoterDashboardFragment() {
    }

    /**
     * Hiding every card before the request means only the progress layout shows while loading,
     * whatever the previous load's outcome was.
     */
    private void loadDashboard() {
        refreshCard.setVisibility(View.GONE);
        giftCard.setVisibility(View.GONE);
        attendanceCard.setVisibility(View.GONE);
        saleTargetCard.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        dashboardRepository.loadPromoters(userId, new DashboardRepository.PromotersCallback() {
            @Override
            public void onSuccess(PromoterSummary data) {
                progressLayout.setVisibility(View.GONE);
                refreshCard.setVisibility(View.GONE);
                giftCard.setVisibility(View.VISIBLE);
                attendanceCard.setVisibility(View.VISIBLE);
                saleTargetCard.setVisibility(View.VISIBLE);

                // Each summary value goes straight to setText. The sale list goes to the adapter,
                // which rebinds all its rows.
                promotersTV.setText(data.getPromoters());
                presentPromoterTV.setText(data.getPresent());
                leavePromoterTV.setText(data.getLeave());
                absentPromoterTV.setText(data.getAbsent());
                pendingPromoterTV.setText(data.getPending());
                giftsReceivedTV.setText(data.getGiftsReceived());
                giftsDistributedTV.setText(data.getGiftsDistributed());
                giftsRemainingTV.setText(data.getGiftsRemaining());
                saleTargetAdapter.setItems(data.getSaleTarget());
            }

            @Override
            public void onError(Throwable throwable) {
                progressLayout.setVisibility(View.GONE);
                refreshCard.setVisibility(View.VISIBLE);
                giftCard.setVisibility(View.GONE);
                attendanceCard.setVisibility(View.GONE);
                saleTargetCard.setVisibility(View.GONE);
                errorTV.setText(throwable.getMessage());
            }
        });
    }

    /**
     * Setting an empty list keeps the adapter's item list non-null before the first summary
     * arrives.
     */
    private void setupRecycler(){
        saleTargetRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        saleTargetRecycler.setItemAnimator(new DefaultItemAnimator());

        saleTargetAdapter = new SaleTargetAdapter();
        saleTargetRecycler.setAdapter(saleTargetAdapter);
        saleTargetAdapter.setItems(Collections.emptyList());
    }

    private void bindViews(View view){
        promotersTV = view.findViewById(R.id.promoters);
        presentPromoterTV = view.findViewById(R.id.presentPromoter);
        leavePromoterTV = view.findViewById(R.id.leavePromoter);
        pendingPromoterTV = view.findViewById(R.id.pendingPromoter);
        absentPromoterTV = view.findViewById(R.id.absentPromoter);
        giftsReceivedTV = view.findViewById(R.id.giftsReceived);
        giftsDistributedTV = view.findViewById(R.id.giftsDistributed);
        giftsRemainingTV = view.findViewById(R.id.giftsRemaining);
        saleTargetRecycler = view.findViewById(R.id.saleAndTargetRecycler);
        attendanceCard=view.findViewById(R.id.attendanceLayout);
        giftCard=view.findViewById(R.id.giftLayout);
        saleTargetCard=view.findViewById(R.id.saleAndTargetLayout);
        refreshCard = view.findViewById(R.id.refreshCardLayout);
        refreshIcon = view.findViewById(R.id.refreshIcon);
        progressLayout = view.findViewById(R.id.progressLayout);
        errorTV = view.findViewById(R.id.errorText);

        // Tapping the refresh icon repeats the full load, progress state included.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDashboard();
            }
        });
    }

    /**
     * Reloads from outside the fragment, the same way the refresh icon does.
     */
    public void refresh(){
        loadDashboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promoter_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dashboardRepository = ServiceLocator.provideDashboardRepository(getContext());
        session = new SessionStore(getContext());
        userId = session.getUserId();

        // Order matters here. bindViews finds the recycler and cards, setupRecycler needs the
        // recycler and creates the adapter, and loadDashboard needs both the cards and the
        // adapter.
        bindViews(view);
        setupRecycler();
        loadDashboard();
    }
}
