/*
 * Builds a form for entering competition display quantities per brand and submits it to the API.
 * Choosing a category fills the sub-category spinner from the brand repository. Choosing a
 * sub-category inflates one card per matching brand, tagged with its brand id. Save reads every
 * card back into brand items, builds a request with ids from the session or the visit arguments,
 * and posts it; on success the host switches to the view tab. The host must be DisplayTabActivity,
 * since onAttach casts to it and later steps use it as their context.
 */
package com.galdenia.isp.display;

import android.content.Context;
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
import com.galdenia.net.ApiResponse;
import com.galdenia.net.SessionStore;
import com.galdenia.brand.repository.BrandRepository;
import com.galdenia.data.brand.models.Brand;
import com.galdenia.data.brand.models.BrandSink;
import com.galdenia.data.displayCompetition.models.CompetitionDisplayRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.util2.DialogUtils;
import com.galdenia.util.AlertUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class EnterDisplayFragment extends BaseFragment {

    
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for the session and
     * repository created there.
     */
    private DisplayTabActivity tabActivity;
    private String counterName=null , counterId=null;
    SessionStore session;
    BrandRepository catalog;


    /**
     * Package-private so that the view binding class can assign it directly after
     * ButterKnife.bind.
     */
    Spinner categorySpinner;

    Spinner subCategorySpinner;

    TextView sorpicSelectedStoreNameTextView;

    LinearLayout brandLayout; 
    
    private View.OnClickListener saveListener = new View.OnClickListener() {
        // Every child of brandLayout must be a card from showBrands tagged with a brand id. A
        // quantity that is not an integer, such as empty text or 2.5, becomes 0, while 12 stays
        // 12.
        private List<BrandSink> collectBrandItems() {
            List<BrandSink> items = new ArrayList<>();
            for(int i = 0;i < brandLayout.getChildCount() ;i++){
                CardView cardView = (CardView) brandLayout.getChildAt(i);
                BrandSink item = new BrandSink();
                item.setBrandId(cardView.getTag().toString());
                EditText editText = cardView.findViewById(R.id.enter_stock_quantity);
                try{
                    item.setQty(Integer.valueOf(editText.getText().toString()));
                }catch(NumberFormatException e){
                    item.setQty(0);
                }
                items.add(item);
            }
            return items;
        }

        private void submitRequest(CompetitionDisplayRequest request) {
            // The progress dialog opens once the call is built, and both callbacks close it before
            // showing anything.
            Call<ApiResponse> call = ServiceLocator.createApiClient(tabActivity).getApiService().submitDisplayData(request);
            showLoading("Please Wait..");
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    dismissProgress();
                    if(response.isSuccessful()){
                        // A successful HTTP reply can still carry an application error flag; its
                        // message is shown as an alert and the tab does not switch.
                        if(response.body().isError() ) {
                            AlertUtils.showAlert( getActivity(), response.body().getMessage());
                        }else {
                            Toast.makeText(getActivity(),"Display Data Submitted Successfully", Toast.LENGTH_LONG)
                                    .show();
                            tabActivity.showViewTab();

                        }
                    } else {
                        // A non-success reply shows only its status code, for example "Error
                        // ,Response Code :500".
                        AlertUtils.showAlert(tabActivity, "Error ,Response Code :" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    dismissProgress();
                    // Lookup failures and timeouts get a connectivity hint; other failures show
                    // the throwable's message.
                    if(t instanceof UnknownHostException || t instanceof SocketTimeoutException ){
                        AlertUtils.showAlert(tabActivity,"Cannot Connect To Server, Check Internet Connection");
                    }else {
                        AlertUtils.showAlert(tabActivity, "Error : "+ t.getMessage());
                    }
                }
            });
        }

        private CompetitionDisplayRequest buildRequest() {
            CompetitionDisplayRequest request = new CompetitionDisplayRequest();
            // The session's counter id is sent as the user id as well.
            request.setUserId(session.getCounterId());
            // In visit counter mode the counter comes from the visit screen, otherwise from the session
                request.setCounterId(session.isVisitCounterMode()?counterId:session.getCounterId());
            request.setBrandItems(collectBrandItems());
            return request;
        }

        private boolean isValid(CompetitionDisplayRequest request) {
            return true;
        }

        @Override
        public void onClick(View v) {
            CompetitionDisplayRequest request = buildRequest();
            if(isValid(request)){
                submitRequest(request);
            }

        }
    };

    private AdapterView.OnItemSelectedListener subCategoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Skips selections that fire before the category spinner has laid out a child view, so
            // the selected items are not read too early.
            if(categorySpinner.getChildCount() != 0) {
                String categoryText = categorySpinner.getSelectedItem().toString();
                String subCategoryText = subCategorySpinner.getSelectedItem().toString();
                // The brands depend on both spinners, so each sub-category choice rebuilds the
                // cards from scratch.
                List<Brand> brands = catalog.findBrands(categoryText,subCategoryText);
                showBrands(brands);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener categoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(categorySpinner.getChildCount() != 0) {
            // A new category replaces the sub-category adapter and its choices.
            populateSubCategories();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    private void populateCategories() {
        // Fills the category spinner; the sub-categories follow from categoryListener once a
        // category is selected.
        List categories= catalog.getCompetitionCategories();
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,categories);
        categorySpinner.setAdapter(adapter);

    }

    private void populateSubCategories(){
        if( categorySpinner.getChildCount() != 0){

            String selectedCategory = categorySpinner.getSelectedItem().toString();
            List subCategories = catalog.getCompetitionSubCategories(selectedCategory);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,subCategories);
            subCategorySpinner.setAdapter(adapter);
        }
    }

    private void showBrands(List<Brand> brands) {
            // Clearing first drops any quantities typed for the previous sub-category.
            brandLayout.removeAllViews();
            for(Brand b : brands){
                // With attachToRoot true, inflate returns brandLayout rather than the card, so the
                // new card is fetched as the last child.
                this.getActivity().getLayoutInflater().inflate(R.layout.fragment_enter_stock_cardview,brandLayout,true);

                CardView cardView = (CardView)brandLayout.getChildAt(brandLayout.getChildCount()-1);
                ((TextView) cardView.findViewById(R.id.enter_stock_category_dialog)).setText(b.getBrandName());
                // The tag holds the brand id that collectBrandItems reads back on save.
                cardView.setTag(b.getBrandId());
            }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_display, container, false);
        ButterKnife.bind(this,view);
        // Without arguments, counterId and counterName stay null, which matters only in visit
        // counter mode.
        if(getArguments() != null){
            counterId = getArguments().getString("VISIT_COUNTER_ID");
            counterName = getArguments().getString("VISIT_COUNTER_NAME");
        }
        session = new SessionStore(tabActivity);
        catalog = ServiceLocator.provideBrandsRepository(tabActivity);
        categorySpinner.setOnItemSelectedListener(categoryListener);
        subCategorySpinner.setOnItemSelectedListener(subCategoryListener);
        populateCategories();
        view.findViewById(R.id.display_save_button).setOnClickListener(saveListener);
        // Shows the visit counter's name in visit mode and the session counter's name otherwise,
        // matching how buildRequest picks the counter id.
        sorpicSelectedStoreNameTextView.setText(session.isVisitCounterMode()?counterName:session.getCounterName());


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if any other activity hosts this fragment.
        tabActivity = (DisplayTabActivity) context;
    }
}
