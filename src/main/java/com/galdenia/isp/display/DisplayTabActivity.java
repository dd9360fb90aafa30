/*
 * Hosts two tabs in a ViewPager, Enter Display first and View Display second. Both tabs get the
 * visit counter id and name from the launching intent as fragment arguments. After a successful
 * submit, the entry tab calls showViewTab to switch to the list.
 */
package com.galdenia.isp.display;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdenia.isp.R;
import com.galdenia.isp.binding.ActivityTabBinding;
import com.galdenia.pager.TabPagerAdapter;

public class DisplayTabActivity extends AppCompatActivity {

    private String counterName;
    private String counterId;

    ActivityTabBinding binding;

    private TabPagerAdapter setupViewPager(ViewPager viewPager){
        counterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        counterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");
        // One bundle serves as the arguments for both fragments; an extra missing from the intent
        // is stored as null.
        Bundle bundle =  new Bundle();
        bundle.putString("VISIT_COUNTER_ID",counterId);
        bundle.putString("VISIT_COUNTER_NAME",counterName);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        Fragment enterDisplayFrag = new EnterDisplayFragment();
        enterDisplayFrag.setArguments(bundle);
        adapter.addFragment(enterDisplayFrag,"Enter Display");

        Fragment viewDisplayFrag = new CompetitionViewFragment();
        viewDisplayFrag.setArguments(bundle);
        adapter.addFragment(viewDisplayFrag,"View Display");
        viewPager.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_competition_tab_activity);
        setupViewPager(binding.viewPager);
        // Tabs take their titles from the pager's adapter, so the adapter must be set before this
        // call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    // Up navigation behaves like the back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void showViewTab(){
        // Index 1 is View Display because it was the second fragment added.
        binding.viewPager.setCurrentItem(1);
    }

}
