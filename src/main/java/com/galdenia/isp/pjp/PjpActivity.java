/*
 * Shows the stores planned for one date, fetched from the API for the signed-in user, with a date
 * picker to choose another day. Each load clears the list and shows a loading view. The callback
 * then switches to the data, empty or retry view through showState and reports failures in an
 * error dialog. The selected date is shared state: onCreate starts it at today, the picker
 * replaces it, and every refresh loads whatever it holds.
 */
package com.galdenia.isp.pjp;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.base.BaseActivity;
import com.galdenia.data.storesPjp.models.StoreResponse;
import com.galdenia.data.storesPjp.models.Stores;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.SessionStore;
import com.galdenia.util2.DateUtils;
import com.galdenia.util2.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PjpActivity extends BaseActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SessionStore userPreferences;

    DatePickerDialog datePickerDialog;

    /**
     * An ISO yyyy-MM-dd string, set in onCreate before the first load and changed only by the
     * picker.
     */
    String selectedDate;

    LinearLayout retryLayout,loadingLayout,noDataLayout;
    StoreAdapter adapter;

    /**
     * Takes 1 for loading, 2 for retry, 3 for no data and 4 for data received; each of these cases
     * shows at most one layout and hides the others, and any other value hides all three.
     */
    private void showState (byte state) {
        switch (state)
        {
            case 1: //Loading
                noDataLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;

            case 2: //Retry
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                break;

            case 3: //No Data Found
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                break;

            // The recycler view is never touched here; this case only clears the three overlays.
            case 4://Data Received
                noDataLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;

            default:
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the empty case changes the state; a non-empty list relies on the caller having already
     * chosen state 4.
     */
    private void showStores (List<Stores> stores) {

        adapter.setStores(stores);
        adapter.notifyDataSetChanged();

        if (stores.size() == 0) showState((byte) 3);
    }

    /**
     * The old rows are cleared first, so a previous date's stores do not stay on screen under the
     * loading view or after an error. The null check allows a call before setupAdapter.
     */
    private void loadPjp (String date) {

        if (adapter != null) {
            adapter.setStores(new ArrayList<Stores>());
            adapter.notifyDataSetChanged();
        }

        showState((byte) 1);
        ServiceLocator.createApiClient(this)
                .getApiService()
                .getPjp(userPreferences.getUserId(), date)
                .enqueue(new Callback<ApiResponse<StoreResponse>>()
                {
                    @Override
                    public void onResponse (Call<ApiResponse<StoreResponse>> call, Response<ApiResponse<StoreResponse>> response)
                    {
                        int statusCode = response.code();

                        // Only a 200 with a body can show stores; 500 gets its own server message,
                        // and any other code, including other 2xx codes, falls to the generic
                        // retry. For example, a 404 shows "404 Error , Please try Again".
                        switch (statusCode)
                        {
                            case 200:

                                ApiResponse<StoreResponse> apiResponse = response.body();

                                // A 200 with no parsed body is treated as an error and offers
                                // retry.
                                if (apiResponse != null)
                                {
                                    // Only the first element of the data is used, and its today's
                                    // stores become the list; no element means no stores.
                                    if ( ! apiResponse.isError())
                                    {
                                        showState((byte) 4);
                                        // State 4 is set before showStores, so that an empty list
                                        // can still override it with the no-data state.
                                        showStores(apiResponse.getData().isEmpty() ? new ArrayList<Stores>() : apiResponse.getData().get(0).getTodaysStores());
                                    }
                                    else
                                    {
                                        // A body whose error flag is set is shown with its message
                                        // and offers retry, even though the HTTP status was 200.
                                        showState((byte) 2);
                                        DialogUtils.showError(PjpActivity.this, "Error : " + apiResponse.getMessage());
                                    }
                                }
                                else
                                {
                                    DialogUtils.showError(PjpActivity.this, " Error : Empty Body Received , Please try Again");
                                    showState((byte) 2);
                                }
                                break;

                            case 500:
                                showState((byte) 2);
                                DialogUtils.showError(PjpActivity.this, response.code() + " Server Error , Please try Again later");
                                break;

                            default:
                                showState((byte) 2);
                                DialogUtils.showError(PjpActivity.this, response.code() + " Error , Please try Again");
                                break;
                        }
                    }

                    // Covers calls that produced no HTTP response to inspect.
                    @Override
                    public void onFailure (Call<ApiResponse<StoreResponse>> call, Throwable error)
                    {
                        showState((byte) 2);

                        String message = error.getMessage();

                        // Timeouts and unresolved hosts get a connectivity hint; other failures
                        // show the throwable's own message.
                        if ((error instanceof SocketTimeoutException) || (error instanceof UnknownHostException))
                        {
                            message = " Unable To Connect To Server,Check Internet Connection";
                        }

                        DialogUtils.showError(PjpActivity.this, message);
                    }
                });
    }

    /**
     * The toolbar is made the action bar first, so the calls after it configure this toolbar.
     */
    private void setupToolbar (String title) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pjp);
        setupToolbar("PJP");

        // Supplies the user id sent with each PJP request.
        userPreferences = new SessionStore(this);

        // The state layouts must be found before the first load, since loadPjp calls showState at
        // its start.
        retryLayout = findViewById(R.id.view_pjp_retry_layout);
        loadingLayout = findViewById(R.id.view_pjp_loading_layout);
        noDataLayout = findViewById(R.id.view_pjp_no_data_found_layout);


        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before the load, because showStores uses it without a null check.
        setupAdapter();

        selectedDate = DateUtils.getTodayIsoDate();
        ((TextView)findViewById(R.id.view_pjp_date_textview)).setText(selectedDate);

        // The first load runs for today's date without any user action.
        refreshPjpDataFromServer(null);
    }

    /**
     * The View argument is not read, so code calls it with null; it always reloads whatever
     * selectedDate holds.
     */
    public void refreshPjpDataFromServer (View view)
    {
        loadPjp(selectedDate);
    }

    /**
     * The picker opens on today's date; the selected date changes only when a date is set. The
     * yyyy-MM-dd pattern in Locale.US keeps ASCII digits whatever the device locale is.
     */
    public void showCalendar (View view)
    {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet (DatePicker datePicker, int year, int month, int day)
                    {
                        // A fresh Calendar keeps the current time of day, and only year, month and
                        // day are replaced; the pattern prints only those. The picker's month is
                        // zero-based, as Calendar expects, so month index 2 with day 5 formats as
                        // yyyy-03-05.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);

                        selectedDate = dateFormat.format(calendar.getTime());
                        ((TextView)findViewById(R.id.view_pjp_date_textview)).setText(selectedDate);

                        // The picker is hidden, then the list is reloaded for the new date.
                        datePickerDialog.hide();
                        refreshPjpDataFromServer(null);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );


        datePickerDialog.setTitle("Select PJP Date");
        datePickerDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp ()
    {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    /**
     * Starts with an empty list, so getItemCount works before any data arrives.
     */
    public void setupAdapter () {

        adapter = new StoreAdapter(new ArrayList<Stores>());
        recyclerView.setAdapter(adapter);
    }

}
