/*
 * Shows gift totals and, once categories load, a two-tab pager for adding and distributing gifts.
 * onCreate binds views, then registers observers on the view model and starts a refresh. Three
 * panels (main, progress, error) are toggled so that each refresh event leaves exactly one
 * visible: a status shows progress, categories show the main layout and rebuild the tabs, and an
 * error shows its message with a retry button. The totals row follows the repository's category
 * LiveData separately.
 */
package com.galdenia.isp.gifts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.isp.R;
import com.galdenia.isp.gifts.add.AddGiftFragment;
import com.galdenia.isp.gifts.distribute.DistributeGiftFragment;
import com.galdenia.pager.TabPagerAdapter;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GiftsActivity extends AppCompatActivity {

    // view model is created on first access
    private final kotlin.Lazy viewModelDelegate = kotlin.LazyKt.lazy(new ViewModelInitializer());

    /**
     * Supplies the view model to the lazy delegate; scoping it to this activity through
     * ViewModelProviders keeps the same instance across configuration changes.
     */
    private final class ViewModelInitializer extends Lambda<GiftViewModel> implements kotlin.jvm.functions.Function0<GiftViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final GiftViewModel invoke() {
            GiftsActivity activity = GiftsActivity.this;
            return ViewModelProviders.of(activity, new GiftViewModelFactory(activity)).get(GiftViewModel.class);
        }
    }

    private TextView totalAvailableTV;
    private TextView totalDistributedTV;
    private TextView totalReceivedTV;
    private AddGiftFragment giftAddedHistoryFragment;
    private DistributeGiftFragment distributeGiftFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View giftMainLayout;
    private View giftDataRefreshingLayout;
    private View giftRefreshFailed;
    private View errorRetryButton;
    private TextView errorTV;


    /**
     * The cast is needed because the delegate is an untyped kotlin.Lazy; the first call runs
     * ViewModelInitializer.
     */
    private GiftViewModel getViewModel() {
        return (GiftViewModel) viewModelDelegate.getValue();
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    private void bindViews() {
        totalAvailableTV = findViewById(R.id.availableGiftTV);
        totalDistributedTV = findViewById(R.id.distributedGiftTV);
        totalReceivedTV = findViewById(R.id.receivedGiftTV);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        giftMainLayout = findViewById(R.id.giftLayoutMain);
        giftDataRefreshingLayout = findViewById(R.id.progressBar);
        giftRefreshFailed = findViewById(R.id.errorLayout);
        errorRetryButton = findViewById(R.id.retryButton);
        errorTV = findViewById(R.id.error_message);

        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Retry reruns the full refresh, which switches back to the progress panel.
                getViewModel().getActions().refreshGiftData();
            }
        });
    }

    private void observeViewModel() {
        getViewModel().getViewState().getRefreshStatus().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                giftMainLayout.setVisibility(View.GONE);
                giftRefreshFailed.setVisibility(View.GONE);
                giftDataRefreshingLayout.setVisibility(View.VISIBLE);
            }
        });
        // The emitted list is not read here; only its arrival matters, and each arrival rebuilds
        // the pager.
        getViewModel().getViewState().getCategories().observe(this, new Observer<List<GiftCategory>>() {
            @Override
            public void onChanged(List<GiftCategory> categories) {
                giftRefreshFailed.setVisibility(View.GONE);
                giftDataRefreshingLayout.setVisibility(View.GONE);
                giftMainLayout.setVisibility(View.VISIBLE);
                setupTabLayout();
            }
        });
        getViewModel().getViewState().getRefreshError().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String e) {
                giftMainLayout.setVisibility(View.GONE);
                giftDataRefreshingLayout.setVisibility(View.GONE);
                giftRefreshFailed.setVisibility(View.VISIBLE);
                errorTV.setText(e);
            }
        });
        // Totals come from the repository's LiveData rather than from getCategories.
        getViewModel().getViewState().getCategoryLiveData().observe(this, new Observer<List<GiftCategory>>() {
            @Override
            public void onChanged(List<GiftCategory> catList) {
                updateTotals(catList);
            }

            public final void updateTotals(List<GiftCategory> catList) {
                int totalAvailableGifts = 0;
                int totalDistributedGifts = 0;
                int totalReceivedGifts = 0;

                // An empty list leaves all three totals at 0; two categories with 3 and 4
                // available show 7 available.
                for (GiftCategory cat : catList) {
                    totalAvailableGifts += cat.getGiftAvailable();
                    totalReceivedGifts += cat.getGiftsReceived();
                    totalDistributedGifts += cat.getGiftsDistributed();
                }

                totalAvailableTV.setText(String.valueOf(totalAvailableGifts));
                totalDistributedTV.setText(String.valueOf(totalDistributedGifts));
                totalReceivedTV.setText(String.valueOf(totalReceivedGifts));
            }
        });
        // Runs on every onCreate, so a rotation fetches again even though the view model survives.
        getViewModel().getActions().refreshGiftData();
    }

    private void setupTabLayout() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#F5F5F5"), Color.parseColor("#ffffff"));
        TabPagerAdapter tabAdapter = setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Set to the page count, 2 here, so both tab fragments are kept alive when switching tabs.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
    }

    private final TabPagerAdapter setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments are created once per activity instance and reused when categories arrive again
        // and a fresh adapter is built.
        if (giftAddedHistoryFragment == null) {
            giftAddedHistoryFragment = AddGiftFragment.companion.newInstance();
        }

        adapter.addFragment(giftAddedHistoryFragment, "Add");
        if (distributeGiftFragment == null) {
            distributeGiftFragment = DistributeGiftFragment.companion.newInstance();
        }

        adapter.addFragment(distributeGiftFragment, "Distribute");
        viewPager.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);
        Toolbar toolbar = findViewById(R.id.viewToolbar);
        this.setSupportActionBar(toolbar);
        this.bindViews();
        // Comes after bindViews because its observers write to the bound view fields.
        this.observeViewModel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
