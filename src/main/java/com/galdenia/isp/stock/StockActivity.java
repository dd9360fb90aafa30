/*
 * Hosts three stock tabs in a ViewPager: entering stock, viewing stock history, and pending stock
 * that was saved locally. The visit-counter id and name from the launching intent are copied into
 * one Bundle, and every tab fragment gets that same Bundle as its arguments. Once the pager has
 * its adapter, the tab strip is wired to it, and the fragments call navigateToPendingTab or
 * navigateToViewTab to switch tabs after a save or a submit.
 */
package com.galdenia.isp.stock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdenia.isp.R;
import com.galdenia.isp.stock.enter.EnterStockFragment;
import com.galdenia.isp.stock.pending.PendingStockFragment;
import com.galdenia.isp.stock.view.ViewStockFragment;
import com.galdenia.pager.TabPagerAdapter;

public class StockActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private String visitCounterId;
    private String visitCounterName;


    /**
     * Builds the adapter and attaches it to the pager. The order of the addFragment calls fixes
     * tab positions 0, 1 and 2, which the navigate methods depend on. If the intent lacks either
     * extra, the null value is passed on to the fragments unchanged.
     */
    private TabPagerAdapter setupViewPager(ViewPager viewPager) {

        visitCounterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        visitCounterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");

        Bundle bundle = new Bundle();
        bundle.putString("VISIT_COUNTER_ID", visitCounterId);
        bundle.putString("VISIT_COUNTER_NAME", visitCounterName);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        EnterStockFragment enterStockFragment = new EnterStockFragment();
        enterStockFragment.setArguments(bundle);
        pagerAdapter.addFragment(enterStockFragment, "Enter Stock");

        ViewStockFragment viewStockFragment = new ViewStockFragment();
        viewStockFragment.setArguments(bundle);
        pagerAdapter.addFragment(viewStockFragment, "View Stock");

        PendingStockFragment pendingStockFragment = new PendingStockFragment();
        pendingStockFragment.setArguments(bundle);
        pagerAdapter.addFragment(pendingStockFragment, "Pending Stock");


        viewPager.setAdapter(pagerAdapter);

        return pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);

        viewPager = findViewById(R.id.stock_viewpager);
        pagerAdapter = setupViewPager(viewPager);

        tabLayout = findViewById(R.id.stock_tablayout);
        // The tabs are built from the adapter already set on the pager, so the three titles added
        // in setupViewPager appear here.
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Position 2 is the third fragment added, which is the pending tab; position 1 below is the
     * view tab.
     */
    public void navigateToPendingTab() {
        viewPager.setCurrentItem(2);
    }

    public void navigateToViewTab() {
        viewPager.setCurrentItem(1);
    }

}
