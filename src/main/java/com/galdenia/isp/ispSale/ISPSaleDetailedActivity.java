package com.galdenia.isp.ispSale;

import android.os.Bundle;

import androidx.appcompat.app.e_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.o;

import com.galdenia.isp.R;
import com.galdenia.isp.sale.view.ViewSaleFragment;

/**
 * Hosts ViewSaleFragment for the counter chosen in IspSaleListActivity.
 */
public class ISPSaleDetailedActivity extends e_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ispsale_detailed);

        // A missing extra gives null, and the title then reads "Sale History : null".
        String counterName = getIntent().getStringExtra("SELECTED_COUNTER_NAME");
        setupToolbar("Sale History : " + counterName);

        Fragment fragment = new ViewSaleFragment();
        Bundle args = new Bundle();
        // IspSaleListActivity puts this id under the same key, and it is passed on unchanged.
        args.putString("SELECTED_COUNTER_ID", getIntent().getStringExtra("SELECTED_COUNTER_ID"));
        fragment.m(args);

        o fragmentTransaction = m().a();
        fragmentTransaction.a(R.id.container, fragment);
        fragmentTransaction.a();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        r().a(title);
        r().a(getResources().getDrawable(R.drawable.ic_arrow_back));
        r().d(true);
    }

    @Override
    public boolean t() {
        onBackPressed();
        return super.t();
    }
}
