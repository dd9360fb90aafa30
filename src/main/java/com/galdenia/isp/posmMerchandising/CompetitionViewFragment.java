/*
 * Shows the signed-in user's POSM merchandising counter list for a chosen date range. The from and
 * to fields start at today, and each opens a date picker. The fetch button checks the range, shows
 * a progress indicator and asks the repository for data with the user id and both field texts. The
 * shared callback then dismisses the progress indicator and either fills the adapter or shows an
 * error dialog. onCreateView must run first to create the binding used by the setup in
 * onViewCreated, and the repository and session are created there too, before the button can be
 * pressed.
 */
package com.galdenia.isp.posmMerchandising;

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
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.CompetitionViewBinding;
import com.galdenia.net.SessionStore;
import com.galdenia.posm.PosmRepository;
import com.galdenia.counter.model.CounterDetails;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompetitionViewFragment extends BaseFragment {
    private CompetitionViewBinding binding;
    private SessionStore preferences;
    /**
     * The same yyyy-MM-dd pattern formats the text fields and parses them back in
     * isDateRangeValid, and the field text is also what is sent to the repository, so the three
     * must stay in step.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private PosmMerchandisingAdapter adapter = new PosmMerchandisingAdapter();
    private PosmRepository service;

    /**
     * Shared by every fetch. Both branches first dismiss the progress shown by the button handler;
     * host lookup failures and timeouts get a fixed connection message, and other errors show
     * their own message.
     */
    private PosmRepository.PosmCallback callback = new PosmRepository.PosmCallback() {
        @Override
        public void onError(Throwable error) {
            dismissProgress();
            if (error instanceof UnknownHostException
                    || error instanceof SocketTimeoutException) {
                showErrorDialog("Cannot Connect To Server , Check Internet Connection");
            } else {
                showErrorDialog(error.getMessage());
            }
        }

        @Override
        public void onSuccess(List<CounterDetails> posmMerchandisingResponse) {
            dismissProgress();
            adapter.setItems(posmMerchandisingResponse);
            adapter.notifyDataSetChanged();
        }
    };

    private void setupRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(binding.recyclerView.getContext(), manager.getOrientation());
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        // The list starts empty, so nothing shows until the first successful fetch replaces the
        // items.
        adapter.setItems(Collections.<CounterDetails>emptyList());
        adapter.notifyDataSetChanged();
    }

    private void setupDatePickers() {
        setupDatePicker(R.id.to_date, R.id.to_date);
        setupDatePicker(R.id.from_date, R.id.from_date);
    }

    private boolean isDateRangeValid() {
        boolean validDate = false;
        try {
            Date fromDate = dateFormat.parse(binding.fromDate.getText().toString());
            Date toDate = dateFormat.parse(binding.toDate.getText().toString());

            // Equal dates pass, so a one-day range is allowed; a from date one day after the to
            // date fails.
            if (fromDate.before(toDate) || fromDate.equals(toDate) ) {
                validDate = true;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return validDate;
    }

    private void setupDatePicker(int textId, int buttonId) {

        // getView() is only non-null after onCreateView has returned, which is why this runs from
        // onViewCreated.
        final TextView textView = getView().findViewById(textId);

        Calendar calendar = Calendar.getInstance();
        // Each field starts at today's date, so a fetch without picking anything covers a single
        // day.
        textView.setText(dateFormat.format(calendar.getTime()));

        // The dialog opens on today's date, and a chosen year, month and day overwrite the field
        // text in yyyy-MM-dd form. The picker's month is zero-based, as Calendar.set expects, so
        // no adjustment is made.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                textView.setText(dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // The button id and the text view open the same dialog instance.
        getView().findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
        getView().findViewById(textId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_competition_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
        setupDatePickers();

        preferences = new SessionStore(getActivity());
        service = ServiceLocator.providePosmRepository(getContext());

        // The range is validated on every click; only a valid range shows the progress dialog,
        // which the callback later dismisses.
        binding.getCommpetitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDateRangeValid()) {
                    showLoading("Please Wait...");
                    service.loadPosmMerchandising(
                            preferences.getUserId(),
                            binding.fromDate.getText().toString(),
                            binding.toDate.getText().toString(),
                            callback);
                } else {
                    Toast.makeText(getActivity(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
