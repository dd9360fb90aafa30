/*
 * Shows either catalogues or user manuals from CatalogueRepository, chosen by the "TYPE" intent
 * extra. onCreate first shows the stored list, then loadCatalogues asks the repository to refresh
 * for the session's user id. On success it re-reads the same kind of list and replaces the
 * adapter; on error it shows the exception message in a Snackbar. Swipe-to-refresh reruns the same
 * refresh. A TYPE other than "catalogue" or "UserManual" shows only the no-data view and skips all
 * other setup.
 */
package com.galdenia.isp.catalogue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.catalogue.repository.CatalogueRepository;
import com.galdenia.catalogue.model.Catalogue;

import java.util.List;

public class CatalogueListActivity extends AppCompatActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private SessionStore helper;
    private RecyclerView recyclerView;
    private CatalogueRepository catalogueStore;
    private CatalogueAdapter adapter;
    private ConstraintLayout rootLayout;

    /**
     * Builds a new adapter for each list instead of updating the old one, and shows the no-data
     * view only when the list is empty.
     */
    private void showCatalogues(List<Catalogue> catalogues) {
        adapter = new CatalogueAdapter(this, catalogues, catalogueStore);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        if (catalogues.size() == 0) {
            findViewById(R.id.view_catalogue_no_sale_data_found).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_catalogue_no_sale_data_found).setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.view_catalogue_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Documents");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void loadCatalogues() {
        // Turns the spinner on when the refresh starts from code; a user swipe has already turned
        // it on.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        catalogueStore.refresh(helper.getUserId(), new CatalogueRepository.RefreshListener() {
            @Override
            public void onSuccess() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                List<Catalogue> catalogues;
                // onCreate returned early for any other TYPE, so here TYPE is "catalogue"
                // (catalogues) or "UserManual" (user manuals).
                if (getIntent().getStringExtra("TYPE").equalsIgnoreCase("catalogue")) {
                    catalogues = catalogueStore.getCatalogues();
                } else {
                    catalogues = catalogueStore.getUserManuals();
                }

                showCatalogues(catalogues);
                Snackbar.make(rootLayout, "Catalogue List Updated", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable t) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Snackbar.make(rootLayout, t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_list);

        setupToolbar();
        // TYPE must be present: getStringExtra returns null for a missing extra, and calling
        // equals on null throws.
        String type = getIntent().getStringExtra("TYPE");
        if (!type.equals("catalogue") && !type.equals("UserManual")) {
            findViewById(R.id.view_catalogue_no_sale_data_found).setVisibility(View.VISIBLE);
            return;
        }

        // Supplies the user id that loadCatalogues passes to the repository refresh.
        helper = new SessionStore(getApplicationContext());
        catalogueStore = ServiceLocator.provideCatalogueRepository(this);

        //initialize the swipe refresh layout to support swipe-to-refresh feature
        swipeRefreshLayout = findViewById(R.id.view_catalogue_swipe_refresh_layout);

        //initialize the recycler view
        recyclerView = findViewById(R.id.view_catalogue_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        rootLayout = findViewById(R.id.catalogue_root_layout);

        List<Catalogue> catalogues;
        if (type.equalsIgnoreCase("catalogue")) {
            catalogues = catalogueStore.getCatalogues();
        } else {
            catalogues = catalogueStore.getUserManuals();
        }
        // The stored list appears at once, and the network refresh then replaces it when it
        // succeeds.
        showCatalogues(catalogues);
        loadCatalogues();

        //handle refreshing of recycler view
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCatalogues();
            }
        });
    }
}
