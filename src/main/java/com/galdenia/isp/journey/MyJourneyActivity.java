/*
 * Journey screen. onCreate builds the adapter, a SessionStore and a JourneyPresenter, attaches
 * this activity as the presenter's view, and starts a load for the session's user id. The
 * presenter then calls back into the JourneyView methods here: these toggle the loading and
 * no-data layouts and push the list into the adapter. onDestroy detaches the presenter so that
 * late repository results are ignored.
 */
package com.galdenia.isp.journey;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.base.BaseActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.journey.model.JourneyEntry;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;

import java.util.Collections;
import java.util.List;

public class MyJourneyActivity extends BaseActivity implements JourneyView {

    //Views
    private RecyclerView journeyRecycler;
    private LinearLayout loadingLayout;
    private LinearLayout noDataLayout;

    //Initialize Variable
    private JourneyAdapter journeyAdapter;
    private SessionStore session;
    private JourneyPresenter presenter;


    @Override
    public void showEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the adapter an empty list before the first load, so getItemCount reads a list rather
     * than null while the request is in flight.
     */
    public void setupRecycler() {
        journeyRecycler.setLayoutManager(new LinearLayoutManager(this));
        journeyRecycler.setAdapter(journeyAdapter);
        journeyAdapter.setJourneys(Collections.emptyList());
        journeyAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isConnected() {
        return isNetworkAvailable();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showJourneys(List<JourneyEntry> journeys) {
        journeyAdapter.setJourneys(journeys);
        journeyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoInternet() {
        noDataLayout.setVisibility(View.VISIBLE);
        // Reuses the no-data layout and only replaces its text, so the same view serves both the
        // empty state and the offline state.
        TextView noDataText = noDataLayout.findViewById(R.id.no_data_found_text);
        noDataText.setText("No Internet Connection");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey2);

        //BindViews
        journeyRecycler = findViewById(R.id.journey_recycler);
        Toolbar toolbar = findViewById(R.id.journey_toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        noDataLayout = findViewById(R.id.no_data_found_layout);


        //Initialize Variables
        journeyAdapter = new JourneyAdapter(this);
        session = new SessionStore(this);
        session.getUserId();
        // The presenter must be attached before loadJourneys runs at the end of onCreate, since
        // the presenter calls getView without checking attachment first.
        presenter = new JourneyPresenter(ServiceLocator.provideMyJourneyRepository(this));
        presenter.attachView(this);


        //Toolbar
        toolbar.setTitle("My Journey" + " - " + session.getEmpCode());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // setupRecycler must run before loadJourneys so the adapter already holds a list when any
        // result arrives.
        setupRecycler();
        loadJourneys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once detached, repository callbacks that arrive later find no view and do nothing.
        presenter.detachView();
    }


    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void loadJourneys() {
        // The session's user id is what the presenter receives as its employee-name argument.
        String userId = session.getUserId();
        presenter.loadJourneys(userId);
    }


}
