/*
 * Lets the user pick a from date and a to date and fetch the session user's visits in that range,
 * then lists them in a RecyclerView. Tapping a row opens a VisitDetailsFragment dialog. Both date
 * fields start at today and are edited through DatePickerDialogs, using one formatter for writing
 * and parsing. The get button checks the range before it calls the repository, and the shared
 * visitsCallback switches the progress bar, empty or error views and adapter contents.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.visit.models.Visit;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.CompetitionViewBinding;
import com.galdenia.net.SessionStore;
import com.galdenia.f.visit.VisitRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitListFragment extends BaseFragment implements VisitListAdapter.OnVisitClickListener {

    private CompetitionViewBinding binding;
    private VisitRepository visitService;
    private SessionStore userSession;
    /**
     * One formatter writes picker dates, parses them in isDateRangeValid and produces the strings
     * sent to getVisits, so the fields hold yyyy-MM-dd text. Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private VisitListAdapter adapter = new VisitListAdapter();
    private VisitRepository.VisitListCallback visitsCallback = new VisitRepository.VisitListCallback() {
        @Override
        public void onError(Throwable e) {
            binding.progressBar.setVisibility(View.GONE);
            binding.errorIcon.setVisibility(View.VISIBLE);
            binding.errorProduct.setVisibility(View.VISIBLE);
            // An unreachable host or a timeout gets a fixed connectivity message; any other error
            // shows its own message.
            if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {

                showErrorDialog("Cannot Connect To Server , Check Internet Connection");

            } else {
                showErrorDialog(e.getMessage());
            }
        }

        @Override
        public void onSuccess(List<Visit> results) {
            binding.progressBar.setVisibility(View.GONE);
            // An empty result reuses the error icon and text as the empty-list display; a
            // non-empty result hides them.
            int visibility = results.isEmpty() ? View.VISIBLE : View.GONE;
            binding.errorIcon.setVisibility(visibility);
            binding.errorProduct.setVisibility(visibility);
            adapter.setVisits(results);
            adapter.notifyDataSetChanged();
        }
    };

    private void setupRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this::openVisitDetails);
        // The adapter starts with an empty list so it has data before the first search, and row
        // clicks go to openVisitDetails.
        adapter.setVisits(Collections.emptyList());
        adapter.notifyDataSetChanged();
    }

    private void setupDatePickers() {
        // Each field's id serves both as the clicked view and as the text target; each field is
        // set to today as it is wired.
        showDatePicker(R.id.to_date, R.id.to_date);
        showDatePicker(R.id.from_date, R.id.from_date);
    }

    /**
     * The range is inclusive, so the same day in both fields passes. Unparseable text shows the
     * parse message and returns false, after which the click handler also shows the range toast.
     */
    private boolean isDateRangeValid() {
        try {
            Date fromDate = dateFormat.parse(binding.fromDate.getText().toString());
            Date toDate = dateFormat.parse(binding.toDate.getText().toString());
            return fromDate.before(toDate) || fromDate.equals(toDate);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_competition_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setupDatePickers();
        this.userSession = new SessionStore(getActivity());
        // The session and repository are set before any click on the get button can reach
        // getVisits.
        visitService = ServiceLocator.provideVisitRepository(getActivity());
        binding.getCommpetitionButton.setOnClickListener((View v) -> {
            if (isDateRangeValid()) {
                binding.progressBar.setVisibility(View.VISIBLE);
                visitService.getVisits(userSession.getUserId(), binding.fromDate.getText().toString(), binding.toDate.getText().toString(), visitsCallback);
            } else {
                Toast.makeText(getActivity(), "To Date cannot be less than From Date", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDatePicker(int listenerId, int textId) {

        // Relies on getView being non-null, so it only works after onCreateView has returned, as
        // it has in onViewCreated.
        final TextView dateView = getView().findViewById(listenerId);

        Calendar cal = Calendar.getInstance();
        dateView.setText(dateFormat.format(cal.getTime()));

        // The picker's month is zero-based, which is what Calendar.set expects, so it passes
        // through unchanged; the time of day comes from now but the format drops it.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            Calendar newCal = Calendar.getInstance();
            newCal.set(year, month, dayOfMonth);
            String formattedDate = dateFormat.format(newCal.getTime());
            dateView.setText(formattedDate);

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        // The dialog is created once per field and shown again on each click.
        getView().findViewById(textId).setOnClickListener((View v) -> dialog.show());
        getView().findViewById(listenerId).setOnClickListener((View v) -> dialog.show());

    }

    @Override
    public void openVisitDetails(Visit visit) {

        // The visit's fields are passed to the dialog fragment as arguments under these keys, and
        // the dialog is shown in the activity's fragment manager.
        Bundle bundle = new Bundle();
        bundle.putString("STORENAME", visit.getCounterName());
        bundle.putString("DATE", visit.getDate());
        bundle.putString("LOCATION", visit.getAddress());
        bundle.putString("VISITID", visit.getVisitId());

        VisitDetailsFragment dialogFragment = new VisitDetailsFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "VisitDialogFragment");
    }
}
