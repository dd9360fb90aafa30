/*
 * Gates a document-type menu behind storage permission. onCreate shows either the catalogue
 * options or a permission panel, and fires a runtime request with code 155 when the permission is
 * missing. onRequestPermissionsResult reveals the options once every requested permission is
 * granted. It also records when a denial can no longer be re-asked, which switches the panel's
 * button from a new request to the app's system settings page (code 1224). onActivityResult
 * rechecks the permission on return from settings, and each option launches CatalogueListActivity
 * with a TYPE extra.
 */
package com.galdenia.isp.catalogue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdenia.isp.R;

public class ChooseCatalogueActivity extends AppCompatActivity {

    private LinearLayout catalogueOptionsLayout, permissionRequiredLayout;
    private TextView permissionList;
    private ChooseCatalogueActivity activity;
    /**
     * Set by onRequestPermissionsResult when a permission is denied and
     * shouldShowRequestPermissionRationale returns false; nothing in this class resets it, so
     * every later button press goes to settings instead of the system dialog.
     */
    private boolean permissionDeniedPermanently;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called from the panel's button; chooses between the system permission dialog and the app
     * settings screen depending on permissionDeniedPermanently.
     */
    private void requestStoragePermission() {
        if (permissionDeniedPermanently) {
            // Open Settings
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // The 1224 request code is what onActivityResult matches to recheck the permission
            // after the user returns from settings.
            ChooseCatalogueActivity.this.startActivityForResult(intent, 1224);

        }
        else
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 155);
    }

    private void bindViews() {
        catalogueOptionsLayout = findViewById(R.id.catalogue_options_layout);
        permissionRequiredLayout = findViewById(R.id.permission_required_layout);
        permissionList = findViewById(R.id.permission_list);

        findViewById(R.id.give_permissions_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
             }
        });
    }

    private void showCatalogueOptions() {
        permissionRequiredLayout.setVisibility(View.GONE);
        catalogueOptionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, although READ is requested too; when it is granted
     * the label is set from a null string, which a TextView shows as empty.
     */
    private void updatePermissionMessage() {
        String permissionMessage = null;
        int storagePermissionResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermissionResult != PackageManager.PERMISSION_GRANTED) {
            permissionMessage = "STORAGE_PERMISSION";
        }
        permissionList.setText(permissionMessage);
    }

    /**
     * catalogueType is passed unchanged as the TYPE extra; two of the four buttons pass the same
     * "na" value, so they start identical lists.
     */
    public void openCatalogue(String catalogueType) {
        Intent intent = new Intent(this, CatalogueListActivity.class);
        intent.putExtra("TYPE", catalogueType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code, since only the live permission state decides; if it is still
        // denied the permission panel stays as it is.
        if (requestCode == 1224 && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            showCatalogueOptions(); // Permission Granted
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_catalogue);

        // Kept so the ActivityCompat and ContextCompat calls made from listeners and callbacks
        // have this activity as context.
        this.activity = this;

        // bindViews must run before the permission check below, which uses the layouts it assigns.
        bindViews();
        setupToolbar("Documents");

        findViewById(R.id.documents_catalogues).setOnClickListener(v -> openCatalogue("catalogue"));
        findViewById(R.id.documents_deal_of_the_day).setOnClickListener(v -> openCatalogue("na"));
        findViewById(R.id.documents_user_manuals).setOnClickListener(v -> openCatalogue("UserManual"));
        findViewById(R.id.documents_schemes).setOnClickListener(v -> openCatalogue("na"));

        // Only the write permission decides which panel is shown; the request below asks for both,
        // so the result handler sees two entries.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission Not Granted
            catalogueOptionsLayout.setVisibility(View.GONE);
            permissionRequiredLayout.setVisibility(View.VISIBLE);
            updatePermissionMessage();

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 155);
        } else {
            showCatalogueOptions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionNameList,
                                           int[] permissionResultList) {
        // Returns from the settings screen arrive through onActivityResult instead, so only code
        // 155 is handled here.
        if (requestCode == 155) {
            boolean permissionGranted = true;

            // Any single denial fails the request as a whole; an empty result array leaves
            // permissionGranted true and the options are shown.
            for (int result : permissionResultList)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }

            if (permissionGranted)
                showCatalogueOptions();

            for (int index = 0; index < permissionNameList.length; index++) {

                String permission = permissionNameList[index];

                // Denied without a rationale means the system will not show its dialog again, so
                // the next button press must go to settings; the flag only ever moves from false
                // to true.
                if (permissionResultList[index] == PackageManager.PERMISSION_DENIED &&
                        !shouldShowRequestPermissionRationale(permission))
                    // "Never ask again" selected, or device policy prohibits the app from having that permission.
                    if (!permissionDeniedPermanently)
                        permissionDeniedPermanently = true;

                // Runs once per permission entry, but the label depends only on the current
                // write-permission state, so repeats give the same text.
                updatePermissionMessage();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up behaves like Back and closes this screen; the superclass result is
        // returned unchanged.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
