/*
 * Runs the visit form: once fine location and write-storage permissions are granted, it starts
 * high-accuracy location updates. The user then photographs a self image plus six more images, and
 * submitting sends one upload request per image through VisitFormPresenter. Until both permissions
 * are held, the form is hidden and a panel lists what is missing, with a button that either asks
 * again or opens the app's settings page. The image slots, click handlers, category list and
 * presenter exist only after setupVisitForm has run. The seven slots, remark fields and image
 * views share one index: 0 for the self image and 1 to 6 for the rest. currentImageIndex carries
 * the tapped slot from the click handler through the camera result to the view that shows the
 * photo, and paths, remarks, category choice and the pending camera file survive recreation
 * through saved state.
 */
package com.galdenia.isp.visit.visitForm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.galdenia.base.BaseActivity;
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.base.image.capture.ImageCapture;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.util2.MessageDialog;
import com.galdenia.net.Attachment;
import com.galdenia.net.SessionStore;
import com.galdenia.prefs.Preferences;
import com.galdenia.f.product.ProductRepository;
import com.galdenia.f.product.model.Category;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.executor.AppExecutors;
import com.galdenia.isp.R;
import com.galdenia.location.LocationHelper;
import com.galdenia.location.LocationSettingsCallback;
import com.galdenia.location.LocationUtils;
import com.galdenia.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VisitActivity extends BaseActivity implements VisitFormView {
    private ImageView selfImageView, image1View, image2View, image3View,
            image4View, image5View, image6View;
    private EditText selfImageRemarks, image1Remarks, image2Remarks, image3Remarks,
            image4Remarks, image5Remarks, image6Remarks;
    /**
     * Filled by createImageSlots with seven Attachment entries: index 0 is the self image and 1 to
     * 6 the other images. Each entry holds its name from R.array.image_names, the captured file
     * path and whether a photo was taken. It stays empty until setupVisitForm runs, which the save
     * and restore methods check before touching paths.
     */
    private ArrayList<Attachment> imageSlots = new ArrayList<>();
    private ImageCapture imageCapture;
    /**
     * Slot picked by the last image click, set by imageClickListener and read when the capture
     * result arrives; -1 until a click matches a tag, and carried across recreation in saved
     * state.
     */
    private int currentImageIndex = -1;
    /**
     * Remark text per slot, rebuilt by collectRemarks just before submit so that remarks.get(i)
     * pairs with imageSlots.get(i).
     */
    private ArrayList<String> remarks = new ArrayList<>();
    Spinner categorySpinner;
    private ProductRepository categoryRepository;
    private VisitFormPresenter presenter;
    private LocationHelper locationHelper;

    /**
     * Set on the first location result, whether or not that fix was accepted, and checked by
     * onSubmitButtonPressed before any upload.
     */
    private boolean locationReceived = false;
    private Location lastLocation;
    /**
     * Counts only fixes that replaced lastLocation; updates are stopped once it passes four.
     */
    private int locationUpdateCount = 0;
    private double longitude;
    private double latitude;
    ScrollView visitMainLayout;
    LinearLayout permissionRequiredLayout;
    TextView permissionRequiredListTV;
    /**
     * Self reference assigned in onCreate, passed as the Activity to permission checks and to the
     * location-settings resolution.
     */
    private VisitActivity activity;
    /**
     * Set when a denied permission can no longer show a rationale; askForPermissions then opens
     * the app settings instead of the system dialog.
     */
    private boolean permissionsPermanentlyDenied;
    Button givePermissionsBtn;
    private VisitRepository visitRepository;

    /**
     * Rebuilds remarks in slot order. Index 0 is an empty string because setupVisitForm hides the
     * self image's remark field, and indices 1 to 6 take the six visible fields, giving seven
     * entries to match the seven slots. For example, remarks.get(3) is the text of image3Remarks
     * and is sent with imageSlots.get(3).
     */
    private void collectRemarks() {
        remarks.clear();
        remarks.add(0, "");
        remarks.add(image1Remarks.getText().toString());
        remarks.add(image2Remarks.getText().toString());
        remarks.add(image3Remarks.getText().toString());
        remarks.add(image4Remarks.getText().toString());
        remarks.add(image5Remarks.getText().toString());
        remarks.add(image6Remarks.getText().toString());
    }

    /**
     * Each image_layout_N contains the same child ids, so the remark field and image view are
     * looked up inside each layout, with N 0 being the self image. This runs in onCreate before
     * the permission check, so onRestoreInstanceState can write into these views even while the
     * form is hidden.
     */
    private void bindImageViews() {
        View imageLayout0 = findViewById(R.id.image_layout_0);
        View imageLayout1 = findViewById(R.id.image_layout_1);
        View imageLayout2 = findViewById(R.id.image_layout_2);
        View imageLayout3 = findViewById(R.id.image_layout_3);
        View imageLayout4 = findViewById(R.id.image_layout_4);
        View imageLayout5 = findViewById(R.id.image_layout_5);
        View imageLayout6 = findViewById(R.id.image_layout_6);

        selfImageRemarks = imageLayout0.findViewById(R.id.select_image_remarks);
        image1Remarks = imageLayout1.findViewById(R.id.select_image_remarks);
        image2Remarks = imageLayout2.findViewById(R.id.select_image_remarks);
        image3Remarks = imageLayout3.findViewById(R.id.select_image_remarks);
        image4Remarks = imageLayout4.findViewById(R.id.select_image_remarks);
        image5Remarks = imageLayout5.findViewById(R.id.select_image_remarks);
        image6Remarks = imageLayout6.findViewById(R.id.select_image_remarks);

        selfImageView = imageLayout0.findViewById(R.id.select_image_imageview);
        image1View = imageLayout1.findViewById(R.id.select_image_imageview);
        image2View = imageLayout2.findViewById(R.id.select_image_imageview);
        image3View = imageLayout3.findViewById(R.id.select_image_imageview);
        image4View = imageLayout4.findViewById(R.id.select_image_imageview);
        image5View = imageLayout5.findViewById(R.id.select_image_imageview);
        image6View = imageLayout6.findViewById(R.id.select_image_imageview);
    }

    /**
     * Fills the spinner from the product repository using the platform drop-down row; ArrayAdapter
     * shows each Category by its toString, and onSubmitButtonPressed casts the selected item back
     * to Category.
     */
    private void populateCategories() {
        List<Category> categories = categoryRepository.getCategories();
        ArrayAdapter<Category> arrayAdapter = new ArrayAdapter<>(VisitActivity.this,
                android.R.layout.simple_spinner_dropdown_item, categories);
        categorySpinner.setAdapter(arrayAdapter);
    }

    /**
     * Appends seven Attachment slots named by entries 0 to 6 of R.array.image_names, in the same
     * order as the image layouts, so that array needs at least seven names. Called from
     * setupVisitForm.
     */
    private void createImageSlots() {
        Attachment selfImageSlot = new Attachment();
        selfImageSlot.setName(getResources().getStringArray(R.array.image_names)[0]);
        imageSlots.add(selfImageSlot);

        Attachment selectImageSlot1 = new Attachment();
        selectImageSlot1.setName(getResources().getStringArray(R.array.image_names)[1]);
        imageSlots.add(selectImageSlot1);

        Attachment selectImageSlot2 = new Attachment();
        selectImageSlot2.setName(getResources().getStringArray(R.array.image_names)[2]);
        imageSlots.add(selectImageSlot2);

        Attachment selectImageSlot3 = new Attachment();
        selectImageSlot3.setName(getResources().getStringArray(R.array.image_names)[3]);
        imageSlots.add(selectImageSlot3);

        Attachment selectImageSlot4 = new Attachment();
        selectImageSlot4.setName(getResources().getStringArray(R.array.image_names)[4]);
        imageSlots.add(selectImageSlot4);

        Attachment selectImageSlot5 = new Attachment();
        selectImageSlot5.setName(getResources().getStringArray(R.array.image_names)[5]);
        imageSlots.add(selectImageSlot5);

        Attachment selectImageSlot6 = new Attachment();
        selectImageSlot6.setName(getResources().getStringArray(R.array.image_names)[6]);
        imageSlots.add(selectImageSlot6);
    }

    /**
     * Gives the select_image_text view of all seven layouts the same imageClickListener; the
     * listener finds the slot from the layout's tag, so one listener serves all of them.
     */
    private void bindImageClicks() {
        View imageLayout0 = findViewById(R.id.image_layout_0);
        View imageLayout1 = findViewById(R.id.image_layout_1);
        View imageLayout2 = findViewById(R.id.image_layout_2);
        View imageLayout3 = findViewById(R.id.image_layout_3);
        View imageLayout4 = findViewById(R.id.image_layout_4);
        View imageLayout5 = findViewById(R.id.image_layout_5);
        View imageLayout6 = findViewById(R.id.image_layout_6);

        View clickMeText0 = imageLayout0.findViewById(R.id.select_image_text);

        clickMeText0.setOnClickListener(imageClickListener);

        View clickMeText1 = imageLayout1.findViewById(R.id.select_image_text);

        clickMeText1.setOnClickListener(imageClickListener);

        View clickMeText2 = imageLayout2.findViewById(R.id.select_image_text);

        clickMeText2.setOnClickListener(imageClickListener);

        View clickMeText3 = imageLayout3.findViewById(R.id.select_image_text);

        clickMeText3.setOnClickListener(imageClickListener);

        View clickMeText4 = imageLayout4.findViewById(R.id.select_image_text);

        clickMeText4.setOnClickListener(imageClickListener);

        View clickMeText5 = imageLayout5.findViewById(R.id.select_image_text);

        clickMeText5.setOnClickListener(imageClickListener);

        View clickMeText6 = imageLayout6.findViewById(R.id.select_image_text);

        clickMeText6.setOnClickListener(imageClickListener);
    }

    // location callback for location updates
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the newest fix of each batch is considered.
            Location location = locationResult.getLastLocation();

            // The first fix is always taken; later ones replace it only when
            // LocationUtils.isBetterLocation ranks them better, and only accepted fixes move the
            // coordinates and the counter.
            if (lastLocation == null || LocationUtils.isBetterLocation(location, lastLocation)) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                lastLocation = location;
                locationUpdateCount++;
            }

            // Safe to mark even for a rejected fix, because an accepted fix is already stored by
            // this point.
            locationReceived = true;

            // Rejected fixes never advance the count, so a stream of poorer fixes keeps updates
            // running.
            if (locationUpdateCount > 4) // stop after five accepted locations
            {
                if (locationHelper != null)
                    locationHelper.stop();
            }
        }
    };

    /**
     * Shows a dialog whose OK opens the system location settings with request code 192;
     * onActivityResult handles 192 by clearing the settings listener, whatever the user changed
     * there.
     */
    private void showGpsSettingsDialog() {
        showTitledInformation("Important!!, Gps Not Turned On", "You will be redirected to settings page , Please " +
                "turn on GPS and set mode to High Accuracy", new MessageDialog.OkListener() {
            @Override
            public void onOk() {
                Intent gpsOptionsIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(gpsOptionsIntent, 192);
            }
        });
    }

    /**
     * Writes the still-missing permissions into the permission panel, fine location first, then
     * write storage, joined by a comma. With both missing the text is "LOCATION_PERMISSION,
     * STORAGE_PERMISSION", and with only storage missing it is "STORAGE_PERMISSION". With neither
     * missing, null is passed to setText.
     */
    private void updatePermissionText() {
        String requiredPermissions = null;

        //checking for location permissions
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions = "LOCATION_PERMISSION";
        }

        //checking for external storage permission

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (requiredPermissions != null)
                requiredPermissions = requiredPermissions + ", STORAGE_PERMISSION";
            else
                requiredPermissions = "STORAGE_PERMISSION";

        }
        permissionRequiredListTV.setText(requiredPermissions);

    }

    /**
     * The slot comes from walking three parents up from the tapped view to the image_layout_N view
     * and matching its tag, ignoring case, against R.array.visit_tag_list. The match's position
     * becomes currentImageIndex, so that array must list the tags in slot order 0 to 6. If no tag
     * matches, currentImageIndex keeps its previous value.
     */
    private View.OnClickListener imageClickListener = (View v) -> {
        // Each image layout must keep the tapped view exactly three levels below the tagged
        // layout, and the layout must carry a tag, or the cast and getTag call fail.
        View imageLayout = (View) v.getParent().getParent().getParent();
        String tag = imageLayout.getTag().toString();
        String[] currentClickTagList = getResources().getStringArray(R.array.visit_tag_list);

        for (int i = 0; i < currentClickTagList.length; i++) {
            if (tag.equalsIgnoreCase(currentClickTagList[i])) {
                currentImageIndex = i;
                break;
            }
        }
        openCamera(v);
    };

    /**
     * Receives the decoded photo from ImageCapture after the camera returns, and handles only
     * image request code 12. The bitmap is written to the photo's path on the disk executor; the
     * slot update and display then run on the main thread, so a slot records its path only after
     * the file has been written.
     */
    private ImageCallback captureCallback = new ImageCallback() {
        @Override
        public void onImageLoaded(int imageRequestCode, PhotoItem photoItem) {
            if (imageRequestCode == 12) {

                AppExecutors executors = AppExecutors.getInstance();
                executors.getDiskIO().execute(
                        () -> {
                            FileUtils.saveBitmap(photoItem.getPath(), photoItem.getBitmap());

                            executors.getMainThread().execute(
                                    () -> {
                                        // currentImageIndex is read only now, so it must still
                                        // name the slot that was tapped when the capture started.
                                        imageSlots.get(currentImageIndex).setLocalPath(photoItem.getPath());
                                        imageSlots.get(currentImageIndex).setClicked(true);

                                        // Slot index maps to the view bound for the same layout in
                                        // bindImageViews: 0 to the self image view, 1 to 6 to the
                                        // numbered views.
                                        switch (currentImageIndex) {
                                            case 0: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(selfImageView);
                                                break;
                                            }
                                            case 1: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image1View);
                                                break;
                                            }
                                            case 2: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image2View);
                                                break;
                                            }
                                            case 3: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image3View);
                                                break;
                                            }
                                            case 4: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image4View);
                                                break;
                                            }
                                            case 5: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image5View);
                                                break;
                                            }
                                            case 6: {
                                                Glide.with(VisitActivity.this)
                                                        .load(photoItem.getBitmap())
                                                        .into(image6View);
                                                break;
                                            }
                                        }
                                    }
                            );
                        }
                );
            }
        }
    };

    /**
     * Swaps the permission panel for the form and builds everything that needs the granted
     * permissions: location updates, image click handlers, image slots, the category list and the
     * presenter. Callers reach it from onCreate, onRequestPermissionsResult and onActivityResult
     * for code 1112, each after confirming the permissions. The self image remark field is hidden
     * here, and collectRemarks supplies an empty remark for that slot.
     */
    private void setupVisitForm(VisitRepository visitRepository) {
        permissionRequiredLayout.setVisibility(View.GONE);
        selfImageRemarks.setVisibility(View.GONE);
        visitMainLayout.setVisibility(View.VISIBLE);

        // Fixes arrive in locationCallback, which stops the helper after five accepted fixes;
        // onDestroy also stops it.
        locationHelper = new LocationHelper(this);
        locationHelper.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationHelper.connect();
        locationHelper.setLocationCallback(locationCallback);

        // Checks device location settings and, where needed, prompts the user to turn location on.
        startLocationUpdates();

        bindImageClicks();
        createImageSlots();
        populateCategories();

        // The presenter gets the local visit repository and the visit API from ServiceLocator and
        // talks back through VisitFormView; onDestroy detaches it.
        this.presenter = new VisitFormPresenter(visitRepository, ServiceLocator.createApiClient(this).visit());
        this.presenter.attachView(this);
    }

    /**
     * Makes the layout toolbar the action bar with the given title and a back arrow, whose press
     * goes through onSupportNavigateUp.
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Asks LocationHelper to check device settings and branches on the outcome. Settings that
     * cannot be changed in place send the user to the system page (request 192). A resolvable
     * state opens the platform resolution dialog (request 191) and falls back to the system page
     * if that cannot start. Satisfied settings just clear the settings listener.
     */
    private void startLocationUpdates() {
        locationHelper.checkSettings(new LocationSettingsCallback() {
            @Override
            public void onSettingsChangeUnavailable() {
                showGpsSettingsDialog();
            }

            @Override
            public void onResolutionRequired(ResolvableApiException status) {
                try {
                    status.startResolutionForResult(activity, 191);
                } catch (IntentSender.SendIntentException e) {
                    showGpsSettingsDialog();
                }
            }

            @Override
            public void onSettingsSatisfied() {
                removeLocationCallback();
            }
        });
    }

    /**
     * Only the settings listener is cleared; locationCallback stays attached, so location updates
     * keep arriving. Called once settings are satisfied, on request 191 with OK, and on request
     * 192.
     */
    private void removeLocationCallback() {
        locationHelper.setSettingsListener(null);
    }

    /**
     * Click handler of the permissions button, wired by the ButterKnife binding. When the
     * permissions are permanently denied, the app details page opens with request code 1112 and
     * onActivityResult rechecks the permissions. Otherwise the two location and two storage
     * permissions are requested with code 665, which onRequestPermissionsResult handles.
     */
    public void askForPermissions(View view) {
        if (permissionsPermanentlyDenied)// permissions can only be granted from the app settings
        {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1112);
        } else
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 665);
    }

    /**
     * Routes results by request code. Code 1112 returns from app settings and opens the form if
     * fine location and write storage are now granted. Code 1 is the camera, handed to
     * ImageCapture only on RESULT_OK. For 191, the location resolution, OK clears the settings
     * listener and cancel shows the settings-page dialog. Code 192 returns from that page, and
     * other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112) {

            boolean permissionsNeeded = false;
            //checking for location permission
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded = true;
            }

            //checking for external storage permission
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded = true;
            }

            if (!permissionsNeeded)// all permissions are ok , populate activity with dropdowns and other
                // UI elements
                setupVisitForm(visitRepository);


        } else if (requestCode == 1) {
            // A cancelled capture leaves the slot unchanged. imageCapture must exist here; after
            // recreation onRestoreInstanceState rebuilds it from the saved file path.
            if (resultCode == RESULT_OK)
                imageCapture.onActivityResult(requestCode, resultCode, data, captureCallback);

        } else if (requestCode == 191) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    removeLocationCallback();
                    break;
                case Activity.RESULT_CANCELED:
                    showGpsSettingsDialog();
                    break;
            }
        } else if (requestCode == 192) {
            // The helper is null when the form was never set up.
            if (locationHelper != null)
                removeLocationCallback();
        }
    }

    /**
     * Views are bound first so that onRestoreInstanceState, which runs after onCreate, can write
     * into the remark fields and spinner. The form is set up at once only when both fine location
     * and write storage are already granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        ButterKnife.bind(this);
        setupToolbar("Visit");
        bindImageViews();

        // Assigned before the permission checks below, which use it as the context.
        this.activity = this;

        new SessionStore(this);

        // Both repositories are created even without permissions, because setupVisitForm may run
        // later from a permission result and needs them.
        visitRepository = ServiceLocator.provideVisitRepository(this);
        categoryRepository = ServiceLocator.provideProductRepository(this);

        //checking for location and storage permissions
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            setupVisitForm(visitRepository);

        } else {
            visitMainLayout.setVisibility(View.GONE);
            this.permissionRequiredLayout.setVisibility(View.VISIBLE);
            // When a rationale should be shown, no request is made below and the user has to tap
            // the permissions button; otherwise the system dialog opens at once with request code
            // 665.
            updatePermissionText();

            // checking for permission rational , if user denies twice so can we ask permissions
            // in normal dialog or we have to ask in application settings dialog
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 665);
        }
    }

    /**
     * Presenter and helper are both null when the form was never set up, hence the checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        if (locationHelper != null)
            locationHelper.stop();
    }

    /**
     * Handles request 665 from onCreate and askForPermissions, and sets up the form only when
     * every grant result is granted. Each denied permission whose rationale is no longer shown
     * then sets the permanent-denial flag, which moves the button to the app settings path.
     * Nothing shown here ever clears that flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 665) {
            boolean permissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }

            if (permissionsGranted)// all permissions are ok , populate activity with dropdowns and other
                // UI elements
                setupVisitForm(visitRepository);


            // remember permanently denied permissions, they then have to be given from the app settings
            int permissionIndex = 0;
            // permissions and grantResults are parallel arrays, so the running index pairs each
            // name with its result; for example, fine location at index 0 is judged by
            // grantResults[0].
            for (String permission : permissions) {
                int result = grantResults[permissionIndex++];

                if (result == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        if (!permissionsPermanentlyDenied)
                            permissionsPermanentlyDenied = true;
                    }
                }

                updatePermissionText();
            }
        }
    }

    /**
     * Runs after onCreate, so the views exist, and the seven slots exist too when permissions were
     * already granted. Restores the pending slot index, remarks 1 to 6, the category choice, an
     * in-progress camera session and the captured images.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentImageIndex = savedInstanceState.getInt("INTENT_CURRENT_IMAGE_CAPTURE_INDEX");

        image1Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_1_REMARKS", ""));
        image2Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_2_REMARKS", ""));
        image3Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_3_REMARKS", ""));
        image4Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_4_REMARKS", ""));
        image5Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_5_REMARKS", ""));
        image6Remarks.setText(
                savedInstanceState.getString("INTENT_EXTRA_IMAGE_6_REMARKS", ""));
        // The saved position is applied only when it lies within the spinner's current child
        // count, so an empty spinner keeps its default.
        int categoryIndex = savedInstanceState.getInt("selected_category_index", -1);

        if (categoryIndex != -1 && categorySpinner.getChildCount() != 0
                && categoryIndex < categorySpinner.getChildCount())
            categorySpinner.setSelection(categoryIndex);

        String currentImagePath = savedInstanceState.getString("current_image_path", null);

        // A saved path means a capture may still be in progress. An ImageCapture with the same
        // file, and the same name and target size as openCamera, is prepared for the camera result
        // that follows under request code 1.
        if (currentImagePath != null) {
            imageCapture = new ImageCapture(this);
            imageCapture.setImageFile(new File(currentImagePath));
            imageCapture.setFileName(".GaldeniaImages");
            imageCapture.setTargetSize(500);
        }


        // Without setupVisitForm having run, as while permissions are missing, there are no slots
        // to fill and the saved paths are skipped.
        if (imageSlots.size() == 0)
            return;

        // Each slot takes its saved path and is marked clicked only when a path was saved, and
        // Glide shows the saved file again in its view; slots 1 to 6 follow the same pattern.
        String selfImagePath = savedInstanceState.getString(
                "INTENT_EXTRA_SELF_IMAGE_PATH", null);
        imageSlots.get(0).setLocalPath(selfImagePath);
        imageSlots.get(0).setClicked(selfImagePath != null);

        if (selfImagePath != null) {
            Glide
                    .with(this)
                    .load(new File(selfImagePath))
                    .into(selfImageView);
        }

        String selectImage1Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_1_PATH", null);
        imageSlots.get(1).setLocalPath(selectImage1Path);
        imageSlots.get(1).setClicked(selectImage1Path != null);

        if (selectImage1Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage1Path))
                    .into(image1View);
        }

        String selectImage2Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_2_PATH", null);
        imageSlots.get(2).setLocalPath(selectImage2Path);
        imageSlots.get(2).setClicked(selectImage2Path != null);

        if (selectImage2Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage2Path))
                    .into(image2View);
        }

        String selectImage3Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_3_PATH", null);
        imageSlots.get(3).setLocalPath(selectImage3Path);
        imageSlots.get(3).setClicked(selectImage3Path != null);

        if (selectImage3Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage3Path))
                    .into(image3View);
        }

        String selectImage4Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_4_PATH", null);
        imageSlots.get(4).setLocalPath(selectImage4Path);
        imageSlots.get(4).setClicked(selectImage4Path != null);

        if (selectImage4Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage4Path))
                    .into(image4View);
        }

        String selectImage5Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_5_PATH", null);
        imageSlots.get(5).setLocalPath(selectImage5Path);
        imageSlots.get(5).setClicked(selectImage5Path != null);

        if (selectImage5Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage5Path))
                    .into(image5View);
        }

        String selectImage6Path = savedInstanceState.getString(
                "INTENT_EXTRA_IMAGE_6_PATH", null);
        imageSlots.get(6).setLocalPath(selectImage6Path);
        imageSlots.get(6).setClicked(selectImage6Path != null);

        if (selectImage6Path != null) {
            Glide
                    .with(this)
                    .load(new File(selectImage6Path))
                    .into(image6View);
        }
    }

    /**
     * Writes the keys that onRestoreInstanceState reads back. Image paths are saved only when all
     * seven slots exist. The spinner position, and the capture file's absolute path when one is
     * set, are saved either way.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("INTENT_CURRENT_IMAGE_CAPTURE_INDEX", currentImageIndex);
        outState.putString("INTENT_EXTRA_IMAGE_1_REMARKS", "");
        outState.putString("INTENT_EXTRA_IMAGE_1_REMARKS",
                image1Remarks.getText().toString());
        outState.putString("INTENT_EXTRA_IMAGE_2_REMARKS",
                image2Remarks.getText().toString());
        outState.putString("INTENT_EXTRA_IMAGE_3_REMARKS",
                image3Remarks.getText().toString());
        outState.putString("INTENT_EXTRA_IMAGE_4_REMARKS",
                image4Remarks.getText().toString());
        outState.putString("INTENT_EXTRA_IMAGE_5_REMARKS",
                image5Remarks.getText().toString());
        outState.putString("INTENT_EXTRA_IMAGE_6_REMARKS",
                image6Remarks.getText().toString());

        if (imageSlots.size() == 7) {
            outState.putString("INTENT_EXTRA_SELF_IMAGE_PATH",
                    imageSlots.get(0).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_1_PATH",
                    imageSlots.get(1).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_2_PATH",
                    imageSlots.get(2).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_3_PATH",
                    imageSlots.get(3).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_4_PATH",
                    imageSlots.get(4).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_5_PATH",
                    imageSlots.get(5).getLocalPath());
            outState.putString("INTENT_EXTRA_IMAGE_6_PATH",
                    imageSlots.get(6).getLocalPath());

        }

        // An empty spinner reports AdapterView.INVALID_POSITION, which is -1 and is skipped on
        // restore.
        outState.putInt("selected_category_index", categorySpinner.getSelectedItemPosition());
        if (imageCapture != null && imageCapture.getImageFile() != null)
            outState.putString("current_image_path", imageCapture.getImageFile().getAbsolutePath());
        super.onSaveInstanceState(outState);
    }

    /**
     * Click handler of the submit button. It refreshes remarks, then requires a picture in the
     * self image view and at least one location result, warning and returning otherwise. It builds
     * one VisitImageUploadRequest for every slot, including slots without a photo, whose image
     * path stays null, and passes the list to the presenter.
     */
    public void onSubmitButtonPressed() {
        collectRemarks();
        List<VisitImageUploadRequest> requestList = new ArrayList<>();

        // The self image is the only required photo, and the check reads the view's drawable
        // rather than the slot's clicked flag.
        if (selfImageView.getDrawable() == null) {
            showWarning("Please Click Self Image");
            return;
        }

        if (!locationReceived) {
            showWarning("Location Not Available , Please try again later");
            return;
        }

        // With no spinner children the category stays null and catId is sent as null; otherwise
        // the id becomes text, for example id 4 gives "4".
        Object category = categorySpinner.getChildCount() == 0 ? null :
                categorySpinner.getSelectedItem();

        String catId = null;

        if (category != null)
            catId = "" + ((Category) category).getId();

        for (int i = 0; i < imageSlots.size(); i++) {
            VisitImageUploadRequest request = new VisitImageUploadRequest();

            request.setCatId(catId);
            request.setImagePath(imageSlots.get(i).getLocalPath());
            request.setRemarks(remarks.get(i));
            // Taken from the launching intent's HEADER_ID extra, -1 when absent.
            request.setHeaderId(getIntent().getIntExtra("HEADER_ID", -1));
            request.setName(imageSlots.get(i).getName());
            // Coordinates come from the last accepted fix, latitude first; for example 12.5 and
            // 77.25 give "12.5,77.25".
            request.setLocation(latitude + "," + longitude);

            requestList.add(request);
        }

        presenter.uploadImages(requestList);
    }


    /**
     * The completion flag is written to preferences before finishing, so it outlives this screen.
     */
    @Override
    public void onVisitCompleted() {
        new Preferences(this).putBoolean("HAS_USER_COMPLETED_VISIT", true);
        Toast.makeText(this, "Visit Completed", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The ImageCapture is created once, saving under the .GaldeniaImages name with target size
     * 500, and reused for later captures; onActivityResult handles the camera result under request
     * code 1. An IOException from captureImage shows an error dialog instead.
     */
    public void openCamera(View view) {
        if (imageCapture == null) {
            imageCapture = new ImageCapture(VisitActivity.this);
            imageCapture.setFileName(".GaldeniaImages");
            imageCapture.setTargetSize(500);
        }

        try {
            imageCapture.captureImage();
        } catch (IOException e) {
            showErrorDialog("Unable To Open Camera, " + e.getMessage());
        }
    }

    /**
     * The toolbar back arrow acts like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
