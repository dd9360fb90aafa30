/*
 * Form for entering competition stock figures. Two spinners pick a category and sub-category from
 * BrandRepository, the matching brands appear as cards with quantity fields, and the save button
 * posts them to the API. Selecting a category reloads sub-categories, and selecting a sub-category
 * rebuilds the brand cards, so the spinner listeners chain the data loads. For area managers the
 * counter sent and shown comes from the fragment arguments, and otherwise from SessionStore; after
 * a successful submit the host CompetitionTabActivity switches to its view tab.
 */
package com.galdenia.isp.competition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.galdenia.base.BaseFragment;
import com.galdenia.data.brand.models.Brand;
import com.galdenia.data.brand.models.BrandSink;
import com.galdenia.data.displayCompetition.models.CompetitionDisplayRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.SessionStore;
import com.galdenia.brand.repository.BrandRepository;
import com.galdenia.util2.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class CompetitionFragment extends BaseFragment {

    TextView sorpicSelectedStoreNameTextView;

    Spinner categorySpinner;

    Spinner subCategorySpinner;

    LinearLayout brandLayout;

    private CompetitionTabActivity tabActivity;
    private SessionStore session;
    private BrandRepository dataSource;
    /**
     * Both visit fields come from the arguments set by CompetitionTabActivity and stay null when
     * no arguments are given.
     */
    private String visitCounterName = null;
    private String visitCounterId = null;

    private void loadCategories() {
        List<String> categories = dataSource.getCompetitionCategories();
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(tabActivity,
                android.R.layout.simple_spinner_dropdown_item , categories);
        categorySpinner.setAdapter(categoryAdapter);
    }

    private void loadSubCategories() {
        // A spinner with no child views has nothing selected yet, and getSelectedItem would return
        // null.
        if (categorySpinner.getChildCount() == 0) {
            return;
        }

        String category = categorySpinner.getSelectedItem().toString();
        List<String> subCategories = dataSource.getCompetitionSubCategories(category);
        ArrayAdapter<String> subCategoryAdapter = new ArrayAdapter<String>(tabActivity,
                android.R.layout.simple_spinner_dropdown_item , subCategories);
        subCategorySpinner.setAdapter(subCategoryAdapter);
    }
    private void showBrands(List<Brand> brands) {
        // Cards are rebuilt from scratch on every sub-category change, so quantities typed earlier
        // are discarded.
        brandLayout.removeAllViews();
        for (Brand brand : brands) {
            // With attachToRoot true, inflate returns the parent, so the new card is fetched as
            // the last child instead.
            tabActivity.getLayoutInflater().inflate(R.layout.fragment_enter_stock_cardview, brandLayout, true);
            CardView cView = (CardView) brandLayout.getChildAt(brandLayout.getChildCount() - 1);
            // The brand id stored in the tag is how collectBrands links each card back to its
            // brand on submit.
            cView.setTag(brand.getBrandId());
            TextView productName = cView.findViewById(R.id.enter_stock_category_dialog);
            productName.setText(brand.getBrandName());
        }

    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CompetitionDisplayRequest request = buildRequest();
            if (validate(request)) {
                submit(request);
            }
        }

        private CompetitionDisplayRequest buildRequest() {
            CompetitionDisplayRequest result = new CompetitionDisplayRequest();
            result.setUserId(session.getUserId());

            // For an area manager the id comes from the VISIT_COUNTER_ID argument; for everyone
            // else it is the session's own counter.
            String counterId = null;
            if (session.isAreaManager()) {
                counterId = visitCounterId;
            } else {
                counterId = session.getCounterId();
            }
            result.setCounterId(counterId);
            result.setBrandItems(collectBrands());

            return result;
        }

        private List<BrandSink> collectBrands() {
            List<BrandSink> list = new ArrayList<>();
            // One BrandSink per card currently in brandLayout, in display order.
            for (int i = 0; i < brandLayout.getChildCount(); i++) {
                CardView cView = (CardView) brandLayout.getChildAt(i);
                BrandSink brand = new BrandSink();
                brand.setBrandId(cView.getTag().toString());
                EditText text = cView.findViewById(R.id.enter_stock_quantity);
                try {
                    // Text that is not an integer counts as zero: "12" gives 12, while "" or "1.5"
                    // throws NumberFormatException and gives 0.
                    int stockQty = Integer.valueOf(text.getText().toString());
                    brand.setQty(stockQty);
                } catch (NumberFormatException ignored) {
                    brand.setQty(0);
                }
                list.add(brand);
            }
            return list;
        }

        private boolean validate(CompetitionDisplayRequest request) {
            return true;
        }

        private void submit(CompetitionDisplayRequest request) {
            Call<ApiResponse> apiCall = ServiceLocator.createApiClient(tabActivity).getApiService().submitCompetitionData(request);
            // The loading dialog is dismissed first in both onResponse and onFailure, so it closes
            // whatever the outcome.
            showLoading("Please Wait..");
            apiCall.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    dismissProgress();
                    if (response.isSuccessful()) {
                        ApiResponse apiResponse = response.body();
                        // A successful HTTP response can still carry an application error flag,
                        // which is shown as a dialog with the server message.
                        if (apiResponse.isError()) {
                            showErrorDialog(apiResponse.getMessage());
                        } else {
                            Toast.makeText(tabActivity,
                                    "Competition Data Submitted Successfully",
                                    Toast.LENGTH_LONG).show();
                            // Moves the ViewPager to index 1, the View Competition tab that
                            // CompetitionTabActivity adds second.
                            tabActivity.showViewCompetitionTab();
                        }
                    } else {
                        // Non-2xx statuses are reported with only the numeric code, for example
                        // "Error ,Response Code :500".
                        DialogUtils.showError(tabActivity, "Error ,Response Code :" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    dismissProgress();
                    String msg;
                    // Unknown host and timeout failures both get the connectivity message; any
                    // other throwable shows its own message.
                    if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
                        msg = "Cannot Connect To Server, Check Internet Connection";
                    } else {
                        msg = "Error : " + t.getMessage();
                    }
                    DialogUtils.showError(tabActivity, msg);
                }
            });
        }
    };
    private AdapterView.OnItemSelectedListener subCategoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Guards against firing before the sub-category spinner has been populated, when there
            // is no selection to look up.
            if (subCategorySpinner.getChildCount() == 0) {
                return;
            }

            // Brands are looked up by both the current category and the sub-category.
            String category = categorySpinner.getSelectedItem().toString();
            String subCategory = subCategorySpinner.getSelectedItem().toString();
            List<Brand> brands = dataSource.findBrands(category, subCategory);
            showBrands(brands);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener categoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            if (categorySpinner.getChildCount() == 0) {
                return;
            }
            // Only sub-categories are reloaded here; the brand cards change when the new
            // sub-category selection fires subCategoryListener.
            loadSubCategories();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_display, container, false);
        // ButterKnife must bind before the spinners, brandLayout and store name view are used
        // below, since it assigns those fields.
        ButterKnife.bind(this, view);

        // The cast requires the fragment to be hosted by CompetitionTabActivity; tabActivity
        // serves as context and is used to switch tabs after submit.
        tabActivity = ((CompetitionTabActivity) getActivity());
        if (getArguments() != null) {
            visitCounterId = getArguments().getString("VISIT_COUNTER_ID");
            visitCounterName = getArguments().getString("VISIT_COUNTER_NAME");
        }

        session = new SessionStore(getActivity());
        dataSource = ServiceLocator.provideBrandsRepository(getActivity());
        categorySpinner.setOnItemSelectedListener(categoryListener);
        subCategorySpinner.setOnItemSelectedListener(subCategoryListener);
        // Listeners are attached before the adapter is set, so the initial selection the spinner
        // reports starts the category, sub-category and brand chain.
        loadCategories();

        view.findViewById(R.id.display_save_button).setOnClickListener(submitClickListener);

        // Same rule as the counter id in buildRequest: area managers see the visited counter's
        // name from the arguments.
        if(session.isAreaManager())
            sorpicSelectedStoreNameTextView.setText(visitCounterName);
        else
            sorpicSelectedStoreNameTextView.setText(session.getCounterName());

        return view;
    }
}
