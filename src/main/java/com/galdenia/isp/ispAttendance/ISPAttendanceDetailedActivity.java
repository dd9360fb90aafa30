/*
 * Shows one promoter's attendance history by hosting ViewAttendanceFragment under a toolbar titled
 * with the promoter's name. The promoter id and name come from the launching intent's
 * SELECTED_ISP_ID and SELECTED_ISP_NAME extras.
 */
package com.galdenia.isp.ispAttendance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdenia.isp.R;
import com.galdenia.isp.attendance.view.ViewAttendanceFragment;

public class ISPAttendanceDetailedActivity extends AppCompatActivity {

    private void setupToolbar(String activityTitle) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(activityTitle);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ispsale_detailed);
        setContentView(R.layout.activity_ispsale_detailed);
        // A missing name extra makes the title end in "null".
        setupToolbar("Attendance History : " + getIntent().getStringExtra("SELECTED_ISP_NAME"));

        Fragment fragment = new ViewAttendanceFragment();
        Bundle bundle = new Bundle();
        // The id is forwarded to the fragment as an argument; if the intent lacks the extra, the
        // fragment receives -1.
        bundle.putInt("SELECTED_ISP_ID", getIntent().getIntExtra("SELECTED_ISP_ID", -1));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity, so the up arrow acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
