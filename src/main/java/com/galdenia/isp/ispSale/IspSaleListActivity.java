/*
 * Shows the sale counters for the logged-in user on one chosen day, and each row opens
 * ISPSaleDetailedActivity for that counter. onCreate sets up the list and swipe refresh, the
 * session, the repository and the date, and only then calls loadSales, which reads all four. The
 * chosen date starts at the day before today. Picking a new date or swiping down calls loadSales
 * again. Its callback either fills the adapter and the no-data layout or shows an error dialog.
 */
package com.galdenia.isp.ispSale;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdenia.base.BaseActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.ispsales.IspSalesContract;
import com.galdenia.ispsales.IspSalesRepository;
import com.galdenia.ispsales.model.SaleCounter;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class IspSaleListActivity extends BaseActivity {
    private IspSalesRepository salesRepository;
    private SwipeRefreshLayout swipeRefresh;

    private SessionStore userSession;
    /**
     * String from DateUtils.formatIsoDate, set by setupDatePicker before the first load and
     * replaced on each date pick; this is what fetchIspSales receives.
     */
    private String selectedDate;
    private IspSaleRecyclerAdapter salesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_sale_list);

        setupToolbar("Shop Sale");
        // Must come before loadSales, which uses swipeRefresh and whose result goes into
        // salesAdapter.
        setupRecyclerView();
        userSession = new SessionStore(this);
        salesRepository = ServiceLocator.provideIspSalesRepository(this.getApplicationContext());
        // Sets selectedDate; without it the first fetch would get a null date.
        setupDatePicker();

        loadSales();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // refreshListener and itemClickListener are field initializers, so they already hold their
        // objects when onCreate reaches this code.
        swipeRefresh.setOnRefreshListener(refreshListener);

        salesAdapter = new IspSaleRecyclerAdapter();
        salesAdapter.setItemClickListener(itemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(salesAdapter);

        // Gives the adapter an empty list before any load, since IspSaleRecyclerAdapter keeps
        // sales null until setSales and counts its size.
        salesAdapter.setSales(Collections.<SaleCounter>emptyList());
        salesAdapter.notifyDataSetChanged();
    }

    private IspSaleRecyclerAdapter.OnSaleItemClickListener itemClickListener =
            new IspSaleRecyclerAdapter.OnSaleItemClickListener() {
                @Override
                public void onItemClick(int position, SaleCounter counter) {
                    Intent intent = new Intent(IspSaleListActivity.this, ISPSaleDetailedActivity.class);
                    // ISPSaleDetailedActivity reads both extras: the id goes to its fragment and
                    // the name to its title.
                    intent.putExtra("SELECTED_COUNTER_ID", counter.getCounterId());
                    intent.putExtra("SELECTED_COUNTER_NAME", counter.getCounterName());
                    startActivity(intent);
                }
            };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadSales();
        }
    };

    private void loadSales() {
        // Shows the spinner for the first load, refreshes and date changes alike; each callback
        // turns it off before showing rows or an error.
        swipeRefresh.setRefreshing(true);

        salesRepository.fetchIspSales(userSession.getUserId(), selectedDate,
                new IspSalesContract.IspSalesCallback() {
                    @Override
                    public void onSuccess(List<SaleCounter> sales) {
                        swipeRefresh.setRefreshing(false);
                        showSales(sales);
                    }

                    @Override
                    public void onError(Throwable t) {
                        swipeRefresh.setRefreshing(false);
                        // Unknown host, timeout and a connection that could not be made all mean
                        // the server was not reached, so they share one fixed message. Any other
                        // failure shows its own message.
                        if ((t instanceof UnknownHostException)
                                || (t instanceof SocketTimeoutException)
                                || (t instanceof ConnectException)) {
                            showErrorDialog(getResources().getString(R.string.msg_cannot_connect_server));
                        } else {
                            showErrorDialog(t.getMessage());
                        }
                    }

                });
    }

    private void showSales(List<SaleCounter> sales) {
        salesAdapter.setSales(sales);
        salesAdapter.notifyDataSetChanged();
        // Zero counters shows the no-data layout: an empty list gives VISIBLE, and three counters
        // give GONE.
        findViewById(R.id.isp_sale_no_data_found_layout).setVisibility(sales.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void setupDatePicker() {
        Calendar now = Calendar.getInstance();
        // Moves back one day. Calendar.add carries across month and year ends, so the first of a
        // month becomes the last day of the previous month.
        now.add(Calendar.DATE, -1);
        selectedDate = DateUtils.formatIsoDate(now.getTime());
        TextView selectedDateTextview = findViewById(R.id.selected_date_textview);
        selectedDateTextview.setText(DateUtils.formatDisplayDate(now.getTime()));

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // DatePicker months start at zero, as Calendar's do, so month passes
                        // through unchanged; the time of day stays the current one.
                        newDate.set(year, month, dayOfMonth);
                        selectedDate = DateUtils.formatIsoDate(newDate.getTime());
                        TextView selectedDateTextview = findViewById(R.id.selected_date_textview);
                        selectedDateTextview.setText(DateUtils.formatDisplayDate(newDate.getTime()));
                        loadSales();
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));

        findViewById(R.id.isp_attendance_select_date).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        // now is one day back, so the picker offers no day later than yesterday. The limit is
        // fixed when the activity is created.
        datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        datePickerDialog.setTitle("Select Sale Date");
    }

}
