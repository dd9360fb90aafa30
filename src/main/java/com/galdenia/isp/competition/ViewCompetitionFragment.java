/*
 * Lists submitted competition entries for the session user over a date range. Once the view
 * exists, onViewCreated attaches the adapter with an empty list, fills both date fields with
 * today's date and wires their pickers. The fetch button then validates the range and asks
 * CompetitionRepository for entries. The shared callback closes the loading dialog and either
 * replaces the adapter's list or shows an error dialog.
 */
package com.galdenia.isp.competition;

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
import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.CompetitionViewBinding;
import com.galdenia.net.SessionStore;
import com.galdenia.competition.repository.CompetitionRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ViewCompetitionFragment extends BaseFragment {
    private CompetitionViewBinding binding;
    private CompetitionRepository competitionRepository;
    private SessionStore session;
    /**
     * The same yyyy-MM-dd pattern formats picked dates, parses them in validateDates and matches
     * the text sent to the repository; Locale.US keeps the digits ASCII.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(lm);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), lm.getOrientation());
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
        // Gives the adapter a non-null list before the RecyclerView first asks for its item count.
        adapter.setItems(Collections.emptyList());
        adapter.notifyDataSetChanged();
    }

    private void setupDatePickers() {
        // The same id is passed as both text and button, so one view gets a click listener twice
        // and the second replaces the first; both open the same dialog.
        setupDatePicker(R.id.to_date, R.id.to_date);
        setupDatePicker(R.id.from_date, R.id.from_date);
    }

    private boolean validateDates() {
        try {
            Date from = dateFormat.parse(binding.fromDate.getText().toString());
            Date to = dateFormat.parse(binding.toDate.getText().toString());
            // Returns true when From is before or equal to To, and false only when From is later:
            // From on the 5th and To on the 3rd gives false.
            return !from.before(to) && !from.equals(to) ? false : true;
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Created at construction, so it exists before setupRecyclerView and the callback use it.
     */
    private CompetitionEntryAdapter adapter = new CompetitionEntryAdapter();
    private CompetitionRepository.CompetitionCallback callback = new CompetitionRepository.CompetitionCallback() {
        @Override
        public void onSuccess(List<DisplayEntry> list) {
            dismissProgress();
            // Replaces the whole list; an empty result clears previously shown rows.
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable throwable) {
            dismissProgress();
            if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                showErrorDialog("Cannot Connect To Server , Check Internet Connection");
            } else {
                showErrorDialog(throwable.getMessage());
            }
        }
    };

    private void setupDatePicker(int textId, final int buttonId) {
        // getView is non-null only after onCreateView has returned, which is why this setup runs
        // from onViewCreated.
        final TextView dateText = getView().findViewById(textId);

        // The dialog opens at today's date regardless of what the text field later shows.
        final Calendar myCalendar = Calendar.getInstance();
        dateText.setText(dateFormat.format(myCalendar.getTime()));

        final DatePickerDialog dialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear from the picker is zero-based, matching the month that
                        // Calendar.set expects, so no adjustment is needed.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dateText.setText(dateFormat.format(newDate.getTime()));
                    }
                },
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)
        );

        getView().findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        getView().findViewById(textId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_competition_view, container, false);

         return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupDatePickers();
        session = new SessionStore(getActivity());
        competitionRepository = ServiceLocator.provideCompetitionRepository(getContext());

        // The dates are sent exactly as the displayed yyyy-MM-dd strings.
        binding.getCommpetitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateDates()) {
                    showLoading("Please Wait...");
                    competitionRepository.fetchCompetition(
                            session.getUserId(),
                            binding.fromDate.getText().toString(),
                            binding.toDate.getText().toString(),
                            callback
                    );
                } else {
                    Toast.makeText(getActivity(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
