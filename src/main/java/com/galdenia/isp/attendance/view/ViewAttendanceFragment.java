/*
 * Lets the user pick a from and a to date, checks the range, and fetches attendance records for
 * that span to list them with AttendanceAdapter. onActivityCreated builds the session and
 * repository first, then wires the views, the date pickers and the optional selected ISP id from
 * the arguments. Dates are shown, parsed and sent to the repository in one yyyy-MM-dd format. A
 * fetch shows a progress dialog, then either lists the results, with a no-data message for an
 * empty list, or shows the error message.
 */
package com.galdenia.isp.attendance.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.attendance.models.ViewAttendanceResponse;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ViewAttendanceFragment extends BaseFragment {
    /**
     * Locale.US keeps the digits in ASCII, so the text the pickers write parses back and reaches
     * the repository in the same form whatever the device locale.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    RecyclerView recyclerView;
    AttendanceAdapter adapter;
    TextView fromDateText;
    TextView toDateText;
    TextView empCodeText;
    SessionStore session;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    /**
     * -1 means no ISP was passed in; fetchAttendance then falls back to the session's own user id.
     */
    private int selectedIspId = -1;
    private AttendanceRepository attendanceService;
    private void setupViews() {
        recyclerView = getView().findViewById(R.id.attendance_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fromDateText = getView().findViewById(R.id.attendance_view_date_from_textview);
        toDateText = getView().findViewById(R.id.attendance_view_date_to_textview);
        noDataText = getView().findViewById(R.id.no_data_found_text);
        empCodeText = getView().findViewById(R.id.view_attendance_emp_code);
        // Reads the session, so onActivityCreated must create it before calling setupViews.
        empCodeText.setText("Emp Code: " + session.getEmpCode());
        noDataLayout = getView().findViewById(R.id.attendance_no_data_found_layout);

        getView().findViewById(R.id.attendance_view_get_attendance_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is read from the two text views at click time, so whatever the pickers
                // last wrote is what gets sent.
                if (isDateRangeValid()) {
                    fetchAttendance(fromDateText.getText().toString(), toDateText.getText().toString());
                } else {
                    Toast.makeText(getContext(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setupDatePickers() {
        // Each date text view also serves as its own trigger, so both ids passed are the same.
        setupDatePicker(R.id.attendance_view_date_from_textview, R.id.attendance_view_date_from_textview);
        setupDatePicker(R.id.attendance_view_date_to_textview, R.id.attendance_view_date_to_textview);
    }

    private boolean isDateRangeValid() {
        boolean isValid = false;
        String fromDateStr = fromDateText.getText().toString();
        String toDateStr = toDateText.getText().toString();


        try {

            Date fromDate = dateFormat.parse(fromDateStr);
            Date toDate = dateFormat.parse(toDateStr);
            // Equal dates count as valid, so a single-day range with from and to both today is
            // accepted; only a to date before the from date fails.
            if (fromDate.before(toDate) || fromDate.equals(toDate))
                isValid = true;
        } catch (ParseException e) {
            isValid = false;
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    private void fetchAttendance(String from, String to) {
        // An area manager viewing a passed-in ISP, for example SELECTED_ISP_ID 57, fetches for
        // "57"; anyone else, or an area manager with no ISP passed, fetches for their own session
        // user id.
        String employeeId = session.isAreaManager() && selectedIspId != -1 ? selectedIspId + "" : session.getUserId();
        showLoading("Please Wait...");
        attendanceService.getAttendance(employeeId, from, to, new AttendanceRepository.AttendanceListCallback() {
            @Override
            public void onSuccess(List<ViewAttendanceResponse> response) {
                // Progress is dismissed in both callbacks before the results or the error are
                // shown.
                dismissProgress();
                showAttendance(response);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                showInfo(e.getMessage());
            }
        });

    }

    private void setupDatePicker(final int datefieldId, final int triggerId) {
        final TextView dateText = getView().findViewById(datefieldId);

        // Today's date seeds the text field and also becomes the picker's maximum, so the dialog
        // opens on today and future dates cannot be chosen.
        final Calendar myCalendar = Calendar.getInstance();
        dateText.setText(dateFormat.format(myCalendar.getTime()));


        final DatePickerDialog dateDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The DatePicker month is zero-based like Calendar's, so it passes straight
                // through; for example, year Y, month 2 and day 5 format as Y-03-05.
                newDate.set(year, month, dayOfMonth);
                dateText.setText(dateFormat.format(newDate.getTime()));
            }

        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        getView().findViewById(triggerId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.show();
            }
        });

        getView().findViewById(datefieldId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.show();
            }
        });

        dateDialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
    }

    private void showAttendance(List<ViewAttendanceResponse> items) {

        // A new adapter is built for each fetch, replacing the previous list outright.
        adapter = new AttendanceAdapter(requireContext(), items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty result shows the no-data layout; a non-empty result hides it again in case an
        // earlier fetch had shown it.
        if (items.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("No Data Found");
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_attendance,
                container, false);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        session = new SessionStore(getContext());
        attendanceService = ServiceLocator.provideAttendanceRepository(requireContext());
        setupViews();
        setupDatePickers();
        // Arguments are optional; without them, or without the key, selectedIspId stays -1.
        if(getArguments()!=null) {
            selectedIspId = getArguments().getInt("SELECTED_ISP_ID", -1);
        }
    }

}
