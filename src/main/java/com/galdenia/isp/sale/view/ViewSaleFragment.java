/*
 * Lists sales for a date range through ViewSalePresenter and implements ViewSaleView so the
 * presenter can drive the loading, empty, error and list states. onActivityCreated builds the
 * session, the list and the default range, attaches the presenter and loads once; the button
 * reloads after checking that the range is in order. Area managers given a non-empty
 * SELECTED_COUNTER_ID argument load that counter's sales, and everyone else loads by their own
 * user id. Each end of the range is kept three ways: a Calendar for the picker, display text in
 * the view, and an ISO string sent to the presenter.
 */
package com.galdenia.isp.sale.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.binding.BaseAttendanceBinding;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ViewSaleFragment extends BaseFragment implements ViewSaleView {

    private String counterId;
    private SessionStore session;
    private BaseAttendanceBinding binding;
    private ViewSalePresenter presenter;
    private SaleAdapter adapter;
    private TextView fromView;
    private TextView toView;
    /**
     * The strings actually sent to the presenter; they change only when the range is set up or a
     * picker date is set.
     */
    private String fromDate;
    private String toDate;
    /**
     * Parses the displayed text in isDateRangeValid, so it must match the format
     * DateUtils.formatDisplayDate produces.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * Start of the from date in milliseconds, used as the to picker's lower bound.
     */
    private Long fromMillis;

    private Calendar fromCalendar;
    private Calendar toCalendar;

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        adapter = new SaleAdapter(session);

        DividerItemDecoration decoration = new DividerItemDecoration(binding.recyclerView.getContext(), manager.getOrientation());
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        adapter.setSales(Collections.<SaleResponse>emptyList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Both ends start at yesterday, then the from end moves to day 1 of yesterday's month. If
     * today is the 15th, the range is the 1st to the 14th; if today is the 1st, it covers all of
     * the previous month.
     */
    private void setupDateRange() {
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        toCalendar.add(Calendar.DAY_OF_MONTH, -1);
        fromCalendar.add(Calendar.DAY_OF_MONTH, -1);
        fromCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Captured after the day is set to 1, so the to picker cannot start before the first of
        // that month.
        fromMillis = fromCalendar.getTimeInMillis();

        fromView = getView().findViewById(R.id.date_from_textview);
        toView = getView().findViewById(R.id.date_to_textview);

        fromView.setText(DateUtils.formatDisplayDate(fromCalendar.getTime()));
        toView.setText(DateUtils.formatDisplayDate(toCalendar.getTime()));

        fromDate = DateUtils.formatIsoDate(fromCalendar.getTime());
        toDate = DateUtils.formatIsoDate(toCalendar.getTime());

        fromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFromDatePicker();
            }
        });
        toView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToDatePicker();
            }
        });
    }

    private void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                // fromCalendar is updated so the picker reopens on the chosen date, and fromMillis
                // so the to picker's minimum follows it.
                fromCalendar.set(year, month, day);
                fromMillis = calendar.getTimeInMillis();
                fromView.setText(DateUtils.formatDisplayDate(calendar.getTime()));
                fromDate = DateUtils.formatIsoDate(calendar.getTime());
            }
        }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -1);
        // The from date can be no later than yesterday.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }

    private void showToDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                toCalendar.set(year, month, day);
                toView.setText(DateUtils.formatDisplayDate(calendar.getTime()));
                toDate = DateUtils.formatIsoDate(calendar.getTime());
            }
        }, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));

        // The to picker cannot go below the current from date or above yesterday. Picking a later
        // from date afterwards does not move the to date; the button's range check catches a
        // reversed range.
        dialog.getDatePicker().setMinDate(fromMillis);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private boolean isDateRangeValid() {
        boolean validDate = false;
        try {
            Date fromDate = dateFormat.parse(binding.dateFromTextview.getText().toString());
            Date toDate = dateFormat.parse(binding.dateToTextview.getText().toString());

            // Equal dates count as a valid one-day range.
            if (fromDate.before(toDate) || fromDate.equals(toDate)) {
                validDate = true;
            }
        } catch (Exception e) {
            // An unparsable field toasts the parse message and returns false, so the click handler
            // also shows its range toast.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return validDate;
    }

    @Override
    public void showLoading() {
        binding.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_view_sale, container, false);
        return binding.getRoot();
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The session must exist before setupRecyclerView, which hands it to SaleAdapter.
        // setupDateRange must run before the first load because it sets fromDate and toDate.
        session = new SessionStore(getActivity());
        setupRecyclerView();
        setupDateRange();
        presenter = new ViewSalePresenter(ServiceLocator.provideSaleRepository(getContext()));
        // Attached before the first load, since the presenter calls back into this view right
        // away.
        presenter.attachView(this);

        if (getArguments() != null) {
            counterId = getArguments().getString("SELECTED_COUNTER_ID");
        }

        // The first load skips the range check, since the default range always starts on or before
        // its end.
        if (session.isAreaManager() && counterId != null && !counterId.isEmpty()) {
            presenter.loadSalesForCounter(counterId, fromDate, toDate);
        } else {
            presenter.loadSales(session.getUserId(), fromDate, toDate);
        }

        binding.getAttendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDateRangeValid()) {
                    if (session.isAreaManager() && counterId != null && !counterId.isEmpty()) {
                        presenter.loadSalesForCounter(counterId, fromDate, toDate);
                    } else {
                        presenter.loadSales(session.getUserId(), fromDate, toDate);
                    }
                } else {
                    Toast.makeText(getActivity(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showSales(List<SaleResponse> sales) {
        // Clearing both state views here lets showInvalidRange and showEmptyState call this first
        // and then reveal just their own view.
        binding.emptyView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        adapter.setSales(sales);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canSearch() {
        // The presenter calls this before every load and shows the error view instead of loading
        // when it returns false.
        return isNetworkConnected();
    }

    @Override
    public void showInvalidRange() {
        showSales(Collections.<SaleResponse>emptyList());
        if (binding.errorView.getVisibility() != View.VISIBLE) {
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyState() {
        showSales(Collections.<SaleResponse>emptyList());
        if (binding.emptyView.getVisibility() != View.VISIBLE) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
