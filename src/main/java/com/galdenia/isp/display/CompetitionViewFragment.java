/*
 * Lets the user pick a from date and a to date, checks the range, and loads display entries for
 * the session's counter into a list. onViewCreated wires up the recycler view, both date fields
 * (each set to today) and the fetch button. A click parses both fields with the shared yyyy-MM-dd
 * format. If from is not after to, it shows a progress dialog and asks the repository to fetch.
 * The shared callback dismisses that dialog and then either hands the entries to the adapter or
 * shows an error dialog.
 */
package com.galdenia.isp.display;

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
import com.galdenia.net.SessionStore;
import com.galdenia.competition.repository.CompetitionRepository;
import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.CompetitionViewBinding;
import com.galdenia.isp.competition.CompetitionEntryAdapter;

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
    private CompetitionRepository repository;
    private SessionStore session;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so text written by the pickers
     * parses back and is sent in one fixed form.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Created with the fragment so that setupRecyclerView and the fetch callback work on the same
     * adapter instance.
     */
    private CompetitionEntryAdapter adapter = new CompetitionEntryAdapter();

    /**
     * Every fetch reports here, and both paths first dismiss the progress dialog opened in the
     * click handler.
     */
    private CompetitionRepository.CompetitionCallback callback = new CompetitionRepository.CompetitionCallback() {
        @Override
        public void onError(Throwable error) {
            dismissProgress();
            // Host lookup failures and timeouts get a fixed connectivity message; any other error
            // shows its own message text.
            if(error instanceof UnknownHostException || error instanceof SocketTimeoutException ){
                showErrorDialog("Cannot Connect To Server , Check Internet Connection");
            }else {
                showErrorDialog(error.getMessage());
            }
        }

        @Override
        public void onSuccess(List<DisplayEntry> items) {
            dismissProgress();
            // Hands the new list to the adapter and redraws every row with a full data-set change.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    };

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                manager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
        // Starts empty, so no rows show until the first successful fetch.
        adapter.setItems(Collections.emptyList());
        adapter.notifyDataSetChanged();
    }

    private void setupDatePickers() {
        // The same id is passed as view and button, so each date field acts as its own button.
        setupDatePicker(R.id.to_date,R.id.to_date );
        setupDatePicker(R.id.from_date,R.id.from_date );

    }

    /**
     * Returns true only when both fields parse and from is on or before to; both fields left at
     * today's default compare equal and pass. A parse failure toasts the exception message and
     * returns false, so the caller's range toast appears as well.
     */
    private boolean isDateRangeValid() {
        boolean valid = false;
        try {
            Date from = dateFormat.parse(binding.fromDate.getText().toString());
            Date to = dateFormat.parse(binding.toDate.getText().toString());
            if(from.before(to) || from.equals(to)){
                valid = true;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return valid;

    }

    // Shows today's date in the field and opens a date picker when the field or button is clicked
    private void setupDatePicker(int viewId,int buttonId) {
        // Needs getView(), so this can run only after onCreateView has returned the binding root.
        final TextView textView = getView().findViewById(viewId);
        final Calendar today = Calendar.getInstance();
        textView.setText(dateFormat.format(today.getTime()));

        // Built once, so the dialog always opens on today's date rather than on the date the field
        // currently shows.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through;
                // the current time of day is kept but the date-only format drops it.
                selected.set(year,month,dayOfMonth);
                textView.setText(dateFormat.format(selected.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));


        getView().findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        getView().findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_competition_view,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The date fields are filled before any click can happen; the session and repository are
        // created before the button listener can use them.
        setupRecyclerView();
        setupDatePickers();
        session = new SessionStore(getActivity());
        repository = ServiceLocator.provideCompetitionRepository(getContext());


        binding.getCommpetitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDateRangeValid() ) {
                    showLoading("Please Wait...");
                    // Sends the session's counter id and the raw field text, which the range check
                    // above has just parsed successfully.
                    repository.fetchDisplay(session.getCounterId(),
                            binding.fromDate.getText().toString(),
                            binding.toDate.getText().toString(),
                            callback);
                }
                else{
                    Toast.makeText(getActivity(),"To Date cannot be less than From Date" ,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
