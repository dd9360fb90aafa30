/*
 * Hosts three sale tabs, for entering, viewing and pending sales, in a view pager with titled
 * tabs. The visit counter id and name from the launching intent are passed to every tab as
 * fragment arguments. The two tab methods switch the pager by index.
 */
package com.galdenia.isp.sale;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdenia.isp.R;
import com.galdenia.isp.sale.enter.EnterSaleFragment;
import com.galdenia.isp.sale.pending.PendingSaleFragment;
import com.galdenia.isp.sale.view.ViewSaleFragment;
import com.galdenia.pager.TabPagerAdapter;

public class SaleActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String visitCounterId;
    private String visitCounterName;

    private TabPagerAdapter setupViewPager(ViewPager viewPager) {
        visitCounterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        visitCounterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");
        // One bundle carries the counter id and name extras, and it is given as arguments to all
        // three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("VISIT_COUNTER_ID", visitCounterId);
        bundle.putString("VISIT_COUNTER_NAME", visitCounterName);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment enterSaleFragment = new EnterSaleFragment();
        enterSaleFragment.setArguments(bundle);
        // Tabs take positions in the order added: Enter Sale 0, View Sale 1, Pending 2.
        // showViewSaleTab and showPendingTab depend on this order.
        adapter.addFragment(enterSaleFragment, "Enter Sale");

        Fragment viewSaleFragment = new ViewSaleFragment();
        viewSaleFragment.setArguments(bundle);
        adapter.addFragment(viewSaleFragment, "View Sale");

        Fragment pendingSaleFragment = new PendingSaleFragment();
        pendingSaleFragment.setArguments(bundle);
        adapter.addFragment(pendingSaleFragment, "Pending");

        viewPager.setAdapter(adapter);

        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);

        viewPager = findViewById(R.id.sale_viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.sale_tablayout);
        // Set up after the pager has its adapter, so the tabs take the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }


    public void showPendingTab() {
        viewPager.setCurrentItem(2);
    }

    public void showViewSaleTab() {
        viewPager.setCurrentItem(1);
    }
}
