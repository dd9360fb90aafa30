/*
 * Hosts a two-page tabbed screen for one visit counter, but only shows it once external storage
 * write access is held. onCreate either shows a permission panel or builds the tabs. The panel's
 * button either asks for the permission in the app or, after the user has blocked further prompts,
 * opens the system app settings page. Both routes report back through onRequestPermissionsResult
 * and onActivityResult, which build the tabs when write access is granted.
 */
package com.galdenia.isp.posmMerchandising;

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

import java.util.ArrayList;
import java.util.List;

public class PosmMerchTabActivity extends AppCompatActivity {
    /**
     * Holds this activity and is assigned in onCreate; every permission check and request uses it,
     * so it must be set before showPermissionPrompt or setupTabs runs.
     */
    private PosmMerchTabActivity activity;

    // Set when the user denied the storage permission and asked not to be asked again
    private boolean neverAskAgain;

    private ActivityTabBinding binding;
    private String visitCounterId;
    private String visitCounterName;

    /**
     * Reads the counter extras and gives the same argument Bundle to both fragments. They are
     * registered in order, so page 0 is the entry tab and page 1 is the view tab that showViewTab
     * selects. A missing extra is stored as null.
     */
    private TabPagerAdapter setupPagerAdapter(ViewPager viewPager) {
        visitCounterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        visitCounterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");

        Bundle bundle = new Bundle();
        bundle.putString("VISIT_COUNTER_ID", visitCounterId);
        bundle.putString("VISIT_COUNTER_NAME", visitCounterName);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            Fragment enterTab = new PosmMerchandisingFragment();
            enterTab.setArguments(bundle);
            adapter.addFragment(enterTab, "Enter POSM/Merch");

            Fragment viewTab = new CompetitionViewFragment();
            viewTab.setArguments(bundle);
            adapter.addFragment(viewTab, "View POSM/Merch");

        viewPager.setAdapter(adapter);
        return adapter;
    }

    /**
     * Asks for storage write and read access under request code 3424, which
     * onRequestPermissionsResult matches. Only the write grant is checked, and if it is already
     * held an empty array is passed.
     */
    private void requestStoragePermission() {
        List<String> permissions = new ArrayList<>();

        boolean storagePermissionOK = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!storagePermissionOK) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Copies the list into an array of exactly its size, because requestPermissions takes a
        // String array.
        String [] array = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            array[i] = permissions.get(i);
        }

        ActivityCompat.requestPermissions(activity, array, 3424);
    }

    /**
     * Swaps the permission panel for the content and builds the pager, so binding must already be
     * assigned.
     */
    private void setupTabs() {
        binding.permissionBinding.getRoot().setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        TabPagerAdapter adapter = setupPagerAdapter(binding.viewPager);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The limit equals the adapter's page count, two here, so both fragments stay alive when
        // the user swipes between tabs.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Sets the panel text and button behaviour from the current grant; when write access is held,
     * the text is set to null.
     */
    private void showPermissionPrompt() {
        String message = null;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            message = "STORAGE_PERMISSION";
        }

        binding.permissionBinding.permissionListTextView.setText(message);
        binding.permissionBinding.givePermissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // neverAskAgain is read when the button is clicked, not when the listener is
                // attached.
                if (neverAskAgain) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    // Request code 96 sends the return from the settings page to onActivityResult.
                    startActivityForResult(intent, 96);
                } else {
                    requestStoragePermission();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 96: {
                // The user may have changed the grant in settings, so the permission is read again
                // instead of relying on resultCode.
                boolean storagePermissionOK = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                if (storagePermissionOK) {
                    setupTabs();
                } else {
                    showPermissionPrompt();
                }
            }
        }
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_competition_tab_activity);

        activity = this;

        // Only write access decides which view is shown; read access is not checked on its own.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.permissionBinding.getRoot().setVisibility(View.VISIBLE);
            showPermissionPrompt();
        } else {
            setupTabs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        switch (requestCode) {
            case 3424: {
                // grantResults lines up with permissions, so index i pairs each permission with
                // its result.
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                            // After a denial, a false rationale means the system will not show the
                            // dialog again. For example, a denial with "don't ask again" gives
                            // showRationale false and neverAskAgain true, so the next click opens
                            // app settings.
                            boolean showRationale = shouldShowRequestPermissionRationale(permission);
                            neverAskAgain = !showRationale;
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            setupTabs();
                        }
                    }
                }

                // Runs after every result for this code, refreshing the panel text and button
                // whether or not tabs were built.
                showPermissionPrompt();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void showViewTab() {
        // Index 1 is the second fragment added in setupPagerAdapter.
        binding.viewPager.setCurrentItem(1);
    }
}
