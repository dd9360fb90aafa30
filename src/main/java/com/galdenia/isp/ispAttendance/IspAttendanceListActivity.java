/*
 * Lists promoter attendance for the signed-in user on one chosen date, starting with today. The
 * chosen date lives in selectedDate. onCreate, pull-to-refresh and the date picker each end in
 * loadAttendance, which asks the repository for that date and shows the result through the
 * adapter. The activity is the adapter's action listener: a tapped location opens a map view for
 * the check-in GPS, and a record without one shows a warning. A row tap opens
 * ISPAttendanceDetailedActivity for that promoter.
 */
package com.galdenia.isp.ispAttendance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdenia.base.BaseActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance2.IspAttendanceContract;
import com.galdenia.f.attendance2.IspAttendanceRepositoryImpl;
import com.galdenia.f.attendance.model.IspAttendanceModel;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IspAttendanceListActivity extends BaseActivity implements AttendanceRecyclerAdapter.AttendanceActionListener {

    private AttendanceRecyclerAdapter adapter;
    private IspAttendanceRepositoryImpl attendanceRepository;
    /**
     * The date sent to the repository and shown in the date text view; the picker writes it as
     * yyyy-MM-dd.
     */
    private String selectedDate;
    private DatePickerDialog datePickerDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SessionStore session;


    // Actions

    private AttendanceRecyclerAdapter.OnRowClickListener rowClickListener = new AttendanceRecyclerAdapter.OnRowClickListener() {
        @Override
        public void onRowClick(int position, IspAttendanceModel model) {
            Intent intent = new Intent(IspAttendanceListActivity.this, ISPAttendanceDetailedActivity.class);
            intent.putExtra("SELECTED_ISP_ID", model.getIspId());
            intent.putExtra("SELECTED_ISP_NAME", model.getIspName());
            startActivity(intent);

        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> loadAttendance();

    private void loadAttendance() {
        // The spinner is turned on by hand so the initial load and picker reloads show it, not
        // only swipes; both callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        attendanceRepository.fetchIspAttendance(session.getUserId(), selectedDate, new IspAttendanceContract.AttendanceCallback() {
            @Override
            public void onError(Throwable throwable) {
                swipeRefreshLayout.setRefreshing(false);
                // These three exception types mean the server could not be reached, so they share
                // one fixed message. Any other error shows its own message.
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    showErrorDialog(getResources().getString(R.string.msg_cannot_connect_server));
                } else {
                    showErrorDialog(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(List<IspAttendanceModel> attendanceList) {
                swipeRefreshLayout.setRefreshing(false);
                showAttendance(attendanceList);
            }
        });
    }

    private void showAttendance(List<IspAttendanceModel> attendanceList) {
        adapter.setItems(attendanceList);
        adapter.notifyDataSetChanged();
        // An empty result shows the no-data layout, and any rows hide it.
        findViewById(R.id.isp_sale_no_data_found_layout).setVisibility(attendanceList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setupToolbar(String activityTitle) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(activityTitle);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupViews() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new AttendanceRecyclerAdapter();
        adapter.setRowClickListener(rowClickListener);
        adapter.setActionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The adapter gets an empty list before the first fetch, so getItemCount has a list to
        // measure when the RecyclerView lays out.
        adapter.setItems(Collections.<IspAttendanceModel>emptyList());
        adapter.notifyDataSetChanged();
        findViewById(R.id.isp_attendance_select_date).setOnClickListener(this::showCalendar);
    }


    // Adapter Actions

    @Override
    public void onLocationClick(int rowPos, IspAttendanceModel attendanceModel) {
        // The check-in GPS text is inserted unchanged as the map query, followed by a label, and
        // the view intent lets the system pick an app that handles the URL.
        String geoUri = String.format("http://maps.google.com/maps?q=loc:%s (CheckIn Location)", attendanceModel.getCheckInGps());
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
        startActivity(i);
    }

    @Override
    public void onGpsUnavailable() {
        showWarning("Attendance Gps Not Available");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_sale_list);
        setupToolbar("Promoter Attendance");
        // setupViews runs first so that the adapter and refresh layout exist. The session,
        // repository and date must then be set before loadAttendance, which reads all three.
        setupViews();
        session = new SessionStore(this);
        attendanceRepository = ServiceLocator.provideIspAttendanceRepository(this);
        selectedDate = DateUtils.getTodayIsoDate();
        TextView selectedDateView = findViewById(R.id.selected_date_textview);
        selectedDateView.setText(selectedDate);
        loadAttendance();
    }

    public void showCalendar(View view) {

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();


        // DatePickerDialog reports the month zero-based, which is what Calendar.set takes, so
        // month index 2 formats as "03".
        datePickerDialog = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {

            Calendar cal = Calendar.getInstance();
            cal.set(year, month, dayOfMonth);

            selectedDate = simpleDateFormat.format(cal.getTime());
            TextView selectedDateTxt = findViewById(R.id.selected_date_textview);
            selectedDateTxt.setText(selectedDate);
            // The dialog is hidden and the list is reloaded for the new date.
            datePickerDialog.hide();
            loadAttendance();


        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        // Today is the latest selectable day, so no future date can be queried.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.setTitle("Select Attendance Date");
        datePickerDialog.show();



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
