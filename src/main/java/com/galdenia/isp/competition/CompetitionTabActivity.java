/*
 * Hosts the competition screens as two ViewPager tabs, enter and view, whose labels come from the
 * TabPagerAdapter titles and are shown by the TabLayout. The visit counter id and name from the
 * launching intent are passed to both fragments as arguments.
 */
package com.galdenia.isp.competition;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdenia.isp.R;
import com.galdenia.isp.binding.ActivityTabBinding;
import com.galdenia.pager.TabPagerAdapter;

public class CompetitionTabActivity extends AppCompatActivity {

    private String visitCounterId, visitCounterName;
    ActivityTabBinding binding;

    private TabPagerAdapter setupViewPager(ViewPager viewPager) {
        visitCounterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        visitCounterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");
	
        // Both fragments get the same Bundle instance; missing extras are stored as null and read
        // back as null.
        Bundle bundle = new Bundle();
        bundle.putString("VISIT_COUNTER_ID", visitCounterId);
        bundle.putString("VISIT_COUNTER_NAME", visitCounterName);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment enterTab = new CompetitionFragment();
        enterTab.setArguments(bundle);
        // Tab order matters: enter is index 0 and view is index 1, which showViewCompetitionTab
        // relies on.
        tabPagerAdapter.addFragment(enterTab, "Enter Competition");
        Fragment viewTab = new ViewCompetitionFragment();
        viewTab.setArguments(bundle);
        tabPagerAdapter.addFragment(viewTab, "View Competition");
        viewPager.setAdapter(tabPagerAdapter);
	
        return tabPagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_competition_tab_activity);
        setupViewPager(binding.viewPager);
        // Must follow setAdapter in setupViewPager, since the TabLayout builds its tabs from the
        // pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void showViewCompetitionTab() {
        binding.viewPager.setCurrentItem(1);
    }
}
