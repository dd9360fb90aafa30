/*
 * Hosts a sale-history screen for one counter. It reads the counter name and id from the launching
 * intent, titles the toolbar with the name and hands the id to a ViewSaleFragment through its
 * arguments bundle.
 */
package com.galdenia.isp.ispSale;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdenia.isp.R;
import com.galdenia.isp.sale.view.ViewSaleFragment;

public class ISPSaleDetailedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ispsale_detailed);

        String counterName = getIntent().getStringExtra("SELECTED_COUNTER_NAME");
        // A missing name extra is null, which string concatenation turns into the text null in the
        // title.
        setupToolbar("Sale History : " + counterName);

        Fragment fragment = new ViewSaleFragment();
        Bundle args = new Bundle();
        args.putString("SELECTED_COUNTER_ID", getIntent().getStringExtra("SELECTED_COUNTER_ID"));
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // R.id.container in activity_ispsale_detailed holds the fragment's view.
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The fragment is added without a back stack entry, so onBackPressed closes this activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
