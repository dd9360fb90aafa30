/*
 * Shows the session user's stock history between two dates chosen with date pickers. Both date
 * fields start at today's date in yyyy-MM-dd form. The get-stock button first checks that the from
 * date is not after the to date, then asks ViewStockPresenter to fetch records. The presenter
 * calls back with progress, the list, an empty result, the offline state or an error message. The
 * presenter is created in onViewCreated and detached in onDestroyView.
 */
package com.galdenia.isp.stock.view;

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

import com.google.android.material.snackbar.Snackbar;
import com.galdenia.base.BaseFragment;
import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.BaseStockBinding;
import com.galdenia.net.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ViewStockFragment extends BaseFragment implements ViewStockView {
    private ViewStockPresenter presenter;
    private BaseStockBinding binding;
    /**
     * The same pattern writes the picked dates into the text fields and parses them back in
     * validateDates, and that field text is what goes to the presenter.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private StockRowAdapter adapter;

    /**
     * The adapter starts with an empty list, so getItemCount has a list to read before any fetch.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new StockRowAdapter();
        binding.recyclerView.setAdapter(adapter);

        adapter.setItems(Collections.<StockRecord>emptyList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes when the from date is earlier than or equal to the to date, so a one-day range with
     * both fields the same passes. If parsing fails, the exception message appears in a toast and
     * the method returns false, so the button's own toast follows as well.
     */
    private boolean validateDates() {
        boolean result = false;

        try {
            Date fromDate = dateFormat.parse(binding.dateFromTextView.getText().toString());
            Date toDate = dateFormat.parse(binding.dateToTextView.getText().toString());
            if (fromDate.before(toDate) || fromDate.equals(toDate)) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    /**
     * Each date text view is passed as its own button, so tapping the text opens the picker.
     */
    private void setupDatePickers() {
        bindDatePicker(R.id.date_from_textview, R.id.date_from_textview);
        bindDatePicker(R.id.date_to_textview, R.id.date_to_textview);
    }

    /**
     * Fills the field with today's date and builds one dialog per field that opens at today. A
     * picked date is written back in dateFormat. When both ids are the same, the second
     * setOnClickListener replaces the first, and either one opens the same dialog.
     */
    private void bindDatePicker(final int textReference, int dateButtonReference) {
        final TextView dateView = this.getView().findViewById(textReference);
        Calendar cal = Calendar.getInstance();
        dateView.setText(dateFormat.format(cal.getTime()));

        final DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // Calendar.set keeps the current time of day, but the format drops it, so
                        // only the picked date reaches the field. monthOfYear is zero-based, as
                        // Calendar.MONTH is.
                        c.set(year, monthOfYear, dayOfMonth);
                        dateView.setText(dateFormat.format(c.getTime()));
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        this.getView().findViewById(dateButtonReference).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        this.getView().findViewById(textReference).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    @Override
    public void hideProgress() {
        binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the user id and the two field texts as they stand; the button handler runs
     * validateDates before calling this.
     */
    public void loadStock() {
        presenter.fetchStock(session.getUserId(),
                binding.dateFromTextView.getText().toString(),
                binding.dateToTextView.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_stock, container, false);
        return binding.getRoot();
    }

    private SessionStore session;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // setupDatePickers calls getView(), which is non-null here because onCreateView has
        // already returned the root.
        setupDatePickers();

        // The session is created before any click can reach loadStock, which reads the user id
        // from it.
        session = new SessionStore(getActivity());

        presenter = new ViewStockPresenter(ServiceLocator.provideStockRepository(getContext()));
        presenter.attachView(this);

        binding.getStockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateDates()) {
                    loadStock();
                } else {
                    Toast.makeText(getActivity(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showErrorDialog(message);
    }

    @Override
    public void showStocks(List<StockRecord> records) {
        // Hides the no-data layout every time. showOffline and showEmptyStock reuse this method
        // with an empty list, so the snackbar also appears in those cases.
        binding.noDataFoundLayout.setVisibility(View.GONE);
        adapter.setItems(records);
        adapter.notifyDataSetChanged();
        Snackbar.make(binding.rootLayout, "Stock History Updated", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /**
     * Clears the list and keeps the no-data layout hidden; the presenter calls this without making
     * a request.
     */
    @Override
    public void showOffline() {
        showStocks(Collections.<StockRecord>emptyList());
        binding.noDataFoundLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyStock() {
        showStocks(Collections.<StockRecord>emptyList());
        // An empty result clears the list the same way the offline case does, then shows the
        // no-data layout.
        binding.noDataFoundLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();

    }
}
