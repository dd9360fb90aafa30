/*
 * Gates the attendance screen behind fine location and external-storage write permissions, then
 * hosts four tabbed fragments for checking in, checking out, viewing and pending attendance.
 * onCreate shows the tabs at once when both permissions are granted. Otherwise it shows a
 * permission panel, fills in which permissions are missing and asks for them. The permission
 * result and the return from the app settings screen both re-check the two permissions and switch
 * to the tabs once both are granted. Two permanently-denied flags, set from the permission result,
 * decide whether the panel's button asks again or opens the app's system settings page.
 */
package com.galdenia.isp.attendance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdenia.base.BaseActivity;
import com.galdenia.isp.R;
import com.galdenia.isp.attendance.checkin.CheckInFragment;
import com.galdenia.isp.attendance.checkout.CheckOutFragment;
import com.galdenia.isp.attendance.pending.PendingAttendanceFragment;
import com.galdenia.isp.attendance.view.ViewAttendanceFragment;
import com.galdenia.pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends BaseActivity {

    private AttendanceActivity activity;
    private Button givePermissionsButton;
    private LinearLayout mainLayout;
    private LinearLayout permissionRequiredLayout;
    private TextView permissionListText;

    /**
     * Set true when a location or storage permission comes back denied and the system would no
     * longer show a rationale, the state where asking again shows no dialog; the button handler
     * reads these flags at click time.
     */
    private boolean locationPermanentlyDenied;
    private boolean storagePermanentlyDenied;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Fragment instances are kept in fields and created only when null, so each rebuild of the
     * adapter in showTabs reuses the same four fragments.
     */
    private CheckInFragment checkInFragment;
    private CheckOutFragment checkOutFragment;
    private ViewAttendanceFragment viewAttendanceFragment;
    private PendingAttendanceFragment pendingAttendanceFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        activity = this;
        mainLayout = findViewById(R.id.main_layout);
        permissionRequiredLayout = findViewById(R.id.permission_required_layout);
        givePermissionsButton = findViewById(R.id.give_permissions_btn);
        permissionListText = findViewById(R.id.permission_list);

        viewPager = findViewById(R.id.attendance_viewpager);
        tabLayout = findViewById(R.id.attendance_tablayout);


        // Only fine location and storage write decide whether the tabs show; the coarse and read
        // permissions requested alongside them do not affect this check.
        int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (locationPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            showTabs();
        } else {
            mainLayout.setVisibility(View.GONE);
            permissionRequiredLayout.setVisibility(View.VISIBLE);
            updatePermissionMessage();
            // The message is filled before requesting, so the panel already lists the missing
            // permissions while the system dialog is up.
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must match the request code used in requestPermissions; results for any other code are
        // ignored.
        if (requestCode == 34234) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];


                // Results are handled per entry, so with up to four permissions requested one pass
                // can update both flags and reach showTabs more than once.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                        // For example, location denied with the rationale now false marks location
                        // as permanently denied, so the next button press opens settings instead
                        // of asking.
                        locationPermanentlyDenied = !shouldShowRequestPermissionRationale(permission);
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                        storagePermanentlyDenied = !shouldShowRequestPermissionRationale(permission);
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // A single granted entry is not enough: both fine location and storage write
                    // are re-read, and the tabs open only when both are now granted.
                    int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                    int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (locationPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                        showTabs();
                    }
                }
            }
            // Refreshes the missing-permission text and rebinds the button so it reflects the
            // flags just set in the loop.
            updatePermissionMessage();

        }
    }

    /**
     * Builds the request from whatever is still missing: coarse plus fine location when fine
     * location is not granted, and write plus read storage when write is not granted; with only
     * storage missing, the array holds just the two storage permissions.
     */
    private void requestPermissions() {
        List<String> permissionList = new ArrayList<>();
        int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isLocationPermitted = locationPermission == PackageManager.PERMISSION_GRANTED;
        if (!isLocationPermitted) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isStoragePermitted = storagePermission == PackageManager.PERMISSION_GRANTED;
        if (!isStoragePermitted) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Copies the list into the array form that ActivityCompat.requestPermissions takes.
        String permissions[] = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permissions[i] = permissionList.get(i);
        }
        final int PERMISSION_REQUEST_CODE = 34234;
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    private void showTabs() {
        permissionRequiredLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // The two tab text colors are the normal state and then the selected state.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#e74c3c"), Color.parseColor("#2980b9"));
        // The adapter is attached to the pager inside createAdapter, so setupWithViewPager finds
        // the four pages and their titles when it builds the tabs.
        TabPagerAdapter adapter = createAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the page count of four keeps every tab's fragment alive while
        // swiping between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Page order here fixes the indices used by showViewTab (2) and showPendingTab (3); reordering
     * the addFragment calls changes which tab those methods open.
     */
    private TabPagerAdapter createAdapter(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        if (checkInFragment == null)
            checkInFragment = new CheckInFragment();
        adapter.addFragment(checkInFragment, "Check In");
        if (checkOutFragment == null)
            checkOutFragment = new CheckOutFragment();
        adapter.addFragment(checkOutFragment, "Check Out");
        if (viewAttendanceFragment == null)
            viewAttendanceFragment = new ViewAttendanceFragment();
        adapter.addFragment(viewAttendanceFragment, "View");

        if (pendingAttendanceFragment == null)
            pendingAttendanceFragment = new PendingAttendanceFragment();
        adapter.addFragment(pendingAttendanceFragment, "Pending");
        viewPager.setAdapter(adapter);
        return adapter;
    }

    /**
     * Produces LOCATION_PERMISSION, STORAGE_PERMISSION, both joined as "LOCATION_PERMISSION,
     * STORAGE_PERMISSION", or null when both are granted, and shows that as the panel text.
     */
    private void updatePermissionMessage() {
        String text = null;
        int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            text = "LOCATION_PERMISSION";
        }
        int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            if (text == null)
                text = "STORAGE_PERMISSION";
            else text += ", STORAGE_PERMISSION";
        }
        permissionListText.setText(text);
        // The listener is replaced on every call; it reads the permanently-denied flags when
        // clicked, not when set.
        givePermissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once either permission is permanently denied, the request dialog would not
                // appear, so the user is sent to this app's details page in system settings
                // instead.
                if (locationPermanentlyDenied || storagePermanentlyDenied) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    // Request code 97 is matched in onActivityResult, which re-checks permissions
                    // on return.
                    startActivityForResult(intent, 97);
                } else {
                    requestPermissions();
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Index 2 is the View tab in the order set by createAdapter.
     */
    public void showViewTab() {
        viewPager.setCurrentItem(2);

    }
    /**
     * Index 3 is the Pending tab in the order set by createAdapter.
     */
    public void showPendingTab() {
        viewPager.setCurrentItem(3);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 97: {
                // Permissions may have been changed in settings, so both are read afresh; if
                // either is still missing, the panel message is refreshed rather than the tabs
                // shown.
                int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (locationPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                    showTabs();
                } else {
                    updatePermissionMessage();
                }
                break;
            }
        }
    }
}
