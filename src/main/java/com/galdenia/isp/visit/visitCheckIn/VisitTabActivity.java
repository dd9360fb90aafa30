/*
 * Gates the visit screens behind the fine location permission. onCreate checks the grant and
 * either shows the tabs, shows a permission view or asks the system directly. The grant result or
 * a return from app settings then decides whether the tabs appear. The permission view's button
 * either asks again or opens the app's settings page, chosen by permissionDenied, which the
 * permission result sets. The tabs are a check-in page and a visit list in a ViewPager, and both
 * receive the counter id and name from the launching intent.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdenia.isp.R;
import com.galdenia.isp.binding.ActivityTabBinding;
import com.galdenia.pager.TabPagerAdapter;

public class VisitTabActivity extends AppCompatActivity {

    /**
     * Holds this activity, for use inside listeners and permission calls.
     */
    private VisitTabActivity activity;
    private ActivityTabBinding binding;
    /**
     * True after a denial with no rationale, where the system no longer shows the prompt; it
     * switches the button from asking again to opening the app's settings.
     */
    private boolean permissionDenied;

    /**
     * The counter extras are copied into one Bundle that both tab fragments share; check-in is the
     * first tab and the list the second.
     */
    private TabPagerAdapter setupViewPager(ViewPager viewPager) {
        String counterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        String counterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");
        Bundle bundle = new Bundle();
        bundle.putString("VISIT_COUNTER_ID", counterId);
        bundle.putString("VISIT_COUNTER_NAME", counterName);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment checkInTab = new VisitCheckInFragment();
        checkInTab.setArguments(bundle);
        adapter.addFragment(checkInTab, "Visit CheckIn");
        Fragment listTab = new VisitListFragment();
        listTab.setArguments(bundle);
        adapter.addFragment(listTab, "View Visits");
        viewPager.setAdapter(adapter);
        return adapter;
    }

    private void showTabs() {
        binding.permissionBinding.getRoot().setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        TabPagerAdapter adapter = setupViewPager(binding.viewPager);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // An offscreen limit equal to the page count (2) keeps both fragments alive while swiping,
        // so the check-in page's map and location tracking survive a tab switch.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());

    }

    private void showPermissionDeniedView() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.permissionBinding.getRoot().setVisibility(View.VISIBLE);
        binding.permissionBinding.permissionListTextView.setText("LOCATION_PERMISSION");
        binding.permissionBinding.givePermissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's details page in system settings with request code 97, or
                // requests both location permissions again.
                if (permissionDenied) {
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    startActivityForResult(settingsIntent, 97);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34234);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from app settings, the tabs appear only if fine location is now granted;
        // otherwise the permission view stays.
        if (requestCode == 97) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showTabs();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_competition_tab_activity);
        this.activity= this;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // A rationale means the user has denied before, so the explanation view is shown
            // instead of an immediate prompt.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (shouldShow) {
                showPermissionDeniedView();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34234);
            }

        } else {
            showTabs();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        if (requestCode == 34234) {

            // Only a granted fine location calls showTabs, which builds a new adapter and new
            // fragments every time.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // For example, fine and coarse both denied with a rationale call
                // showPermissionDeniedView twice, with permissionDenied false, so the button asks
                // again.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean rationale = shouldShowRequestPermissionRationale(permission);
                    if (!rationale) {
                        permissionDenied = true;
                    } else {
                        // Denials of permissions other than the two location ones are skipped.
                        if (!Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) && !Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                            continue;
                        }
                        permissionDenied = false;
                    }
                    showPermissionDeniedView();

                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED && Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    showTabs();
                }
            }
        }
    }

}
