/*
 * Drives the daily attendance check-in screen: CheckInPresenter decides through the CheckInView
 * methods which of five layouts shows (loading, error, already marked, pending, or the form). In
 * the form, choosing an option whose label starts with "p" sets up the map, starts a
 * LocationHelper and checks location settings; each fix from locationCallback moves the marker and
 * reveals the camera controls and save button, while other options hide the map and show the save
 * button at once. Saving builds a CheckInRequest from the fix, the proof photo, the spinner choice
 * and the remarks, validates it and passes it to the presenter. The coordinates (zero meaning no
 * fix), photo path, spinner index, remarks and checkInShown are carried across recreation by
 * onSaveInstanceState and onActivityCreated. Results for request codes 191 (settings resolution),
 * 192 (system location settings) and 1 (camera) come back through onActivityResult.
 */
package com.galdenia.isp.attendance.checkin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galdenia.base.BaseFragment;
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.base.image.capture.ImageCapture;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.executor.AppExecutors;
import com.galdenia.files.FileUtils;
import com.galdenia.isp.R;
import com.galdenia.isp.attendance.AttendanceActivity;
import com.galdenia.location.LocationHelper;
import com.galdenia.location.LocationSettingsCallback;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceStatusMap;
import com.galdenia.util2.ListUtils;
import com.galdenia.util2.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CheckInFragment extends BaseFragment implements CheckInView {
    // UI Elements
    public TextView dateTextView;
    /**
     * This field and the other view fields below, apart from marker, are assigned by
     * CheckInFragment_ViewBinding when onCreateView binds the layout, which is why none of them is
     * private; they are unset before that.
     */
    public TextView employeeCodeTextView;
    public EditText remarksET;
    /**
     * A single marker object is reused for every fix; showLocationOnMap clears the map and adds it
     * again with the new position.
     */
    public MarkerOptions marker = new MarkerOptions();
    MapView mapView;
    Spinner attendanceOptionSpinner;
    LinearLayout attendanceAlreadyMarkedLayout;
    LinearLayout attendancePresentInPendingLayout;
    LinearLayout errorFullScreenLayout;
    LinearLayout attendanceProgressLayout;
    LinearLayout cameraControlsLayout;
    ProgressBar locationRefreshingProgressBar;
    ScrollView attendanceMainLayout;
    ImageView cameraImageClicked;
    View mapLayout;
    TextView clickImageLabel;
    Button saveButton;
    /**
     * Set in onActivityCreated from getActivity(), so any method using it must run after that
     * callback.
     */
    private AttendanceActivity activity;
    private GoogleMap googleMap;
    /**
     * Created lazily by openCamera, or rebuilt from saved state in onActivityCreated;
     * onActivityResult needs it to exist for camera results.
     */
    private ImageCapture cameraHelper;
    /**
     * Stays null until the map callback in setupMap runs, so each use checks for null; selecting a
     * "p" option again replaces it with a new instance.
     */
    private LocationHelper locationHelper;
    /**
     * Zero stands for "no fix yet": hasLocation, buildCheckInRequest and setupMap need both
     * coordinates non-zero before treating them as a location.
     */
    private double latitude = 0;
    private double longitude = 0;
    // Data Elements
    private SessionStore session;
    /**
     * Set by imageCallback once the bitmap is saved and shown, or restored from a saved path in
     * onActivityCreated, in which case it carries the path but no bitmap.
     */
    private PhotoItem capturedImage;
    // Presenters
    private CheckInPresenter presenter;
    // Controls Internal State
    private boolean checkInShown = false;
    /**
     * Runs for every location update while the helper is running, so the camera and save listeners
     * are set again on each fix; the latest fix overwrites the stored coordinates.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            locationRefreshingProgressBar.setVisibility(View.GONE);
            setupProofImageControls();
            setupSaveButton();
            showLocationOnMap(latitude, longitude);
        }
    };
    /**
     * Only result code 12 is handled; any other code leaves the capture unused.
     */
    private ImageCallback imageCallback = (code, photoItem) -> {
        switch (code) {
            // attendance proof image
            case 12:

                // The bitmap is written on the disk executor, and the UI and capturedImage are
                // only touched afterwards on the main thread, so the image is set only after its
                // file has been written.
                AppExecutors.getInstance().getDiskIO().execute(() -> {
                    FileUtils.saveBitmap(photoItem.getPath(),
                            photoItem.getBitmap());
                    AppExecutors.getInstance().getMainThread().execute(() -> {
                        // If the fragment has left its activity by the time the file is written,
                        // the capture is not shown or stored, though the file stays on disk.
                        if (isAdded() && !isDetached()) {
                            Glide.with(CheckInFragment.this)
                                    .load(photoItem.getBitmap())
                                    .into(cameraImageClicked);
                            capturedImage = photoItem;
                        }
                    });

                });
                break;
            default:
                break;
        }
    };

    /**
     * Checks the device location settings. Unsatisfied opens the settings prompt. Resolvable
     * launches the system resolution dialog, whose result comes back under request code 191.
     * Satisfied calls requestLocationUpdates.
     */
    private void checkLocationSettings() {
        locationHelper.checkSettings(new LocationSettingsCallback() {
            @Override
            public void onSettingsUnsatisfied() {
                showGpsDisabledDialog();
            }

            @Override
            public void onResolutionRequired(com.google.android.gms.common.api.ResolvableApiException status) {
                try {
                    // The fragment's own startIntentSenderForResult is used so the result reaches
                    // this fragment's onActivityResult under code 191; if the intent cannot be
                    // sent, the user is sent to the settings dialog instead.
                    CheckInFragment.this.startIntentSenderForResult(status.getResolution().getIntentSender(), 191, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    showGpsDisabledDialog();
                }
            }

            @Override
            public void onSettingsSatisfied() {
                requestLocationUpdates();
            }
        });
    }

    /**
     * Reads the current UI and fields into a new request. Example: a fix of 12.5 and 77.1 gives
     * the location "12.5,77.1"; with no fix, no photo or the placeholder chosen, those values stay
     * unset and isValid later reports what is missing.
     */
    private CheckInRequest buildCheckInRequest() {
        CheckInRequest checkInRequest = new CheckInRequest();
        checkInRequest.setDate(formatTodayIso());
        if (latitude != 0 && longitude != 0)
            checkInRequest.setLocation(latitude + "," + longitude);

        if (capturedImage != null) {
            checkInRequest.setImagePathOnPhone(capturedImage.getPath());
        }

        // getChildCount counts the spinner's laid-out child views, so no option is read while it
        // has none.
        if (attendanceOptionSpinner.getChildCount() != 0) {
            if (attendanceOptionSpinner.getSelectedItemPosition() != 0) {
                String attendanceOptionSelected = attendanceOptionSpinner.getSelectedItem().toString();
                // The chosen label is looked up in the same status map whose keys filled the
                // spinner, and the mapped value is turned into a string by concatenating it with
                // an empty string.
                checkInRequest.setOption("" + AttendanceStatusMap.getStatusMap().get(attendanceOptionSelected));
            }
        }

        checkInRequest.setUserId(session.getUserId());
        checkInRequest.setRemarks(remarksET.getText().toString());
        return checkInRequest;
    }

    /**
     * Used by onResume to decide whether updates must restart; the save validation does its own,
     * separate check on the coordinates.
     */
    private boolean hasLocation() {
        return (latitude != 0 && longitude != 0);
    }

    /**
     * The helper keeps the file name and a target size of 500, the same default that
     * onActivityCreated uses when rebuilding it; a successful result is passed back to it by
     * onActivityResult under request code 1.
     */
    private void openCamera() {
        if (cameraHelper == null) {
            cameraHelper = new ImageCapture(this);
            cameraHelper.setFileName(".NorthwindImages");
            cameraHelper.setTargetSize(500);
        }

        try {
            cameraHelper.captureImage();
        } catch (IOException e) {
        }

    }

    /**
     * Does nothing but log while the map is not yet delivered or the fragment is detached, since
     * getString needs an attached context. Each call clears the old marker and centres the camera
     * on the fix at zoom 15.
     */
    private void showLocationOnMap(double latitude, double longitude) {
        if (googleMap != null && isAdded()) {

            googleMap.clear();
            marker.position(new LatLng(latitude, longitude));
            marker.title(getString(R.string.current_location_text));
            googleMap.addMarker(marker);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude))
                    .zoom(15)
                    .build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            Log.d("CheckInFragment", "Unable to Show Location on Map");
        }
    }

    /**
     * The placeholder is inserted at index 0, so each status label sits one place after its
     * position in the key list, and position 0 always means "nothing chosen" to
     * buildCheckInRequest and the selection listener.
     */
    private void populateAttendanceOptions() {
        List<String> attendanceStatusList = ListUtils.toList(AttendanceStatusMap.getStatusMap().keySet());
        attendanceStatusList.add(0, "Select Attendance");
        ArrayAdapter<String> optionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, attendanceStatusList);
        attendanceOptionSpinner.setAdapter(optionAdapter);
    }

    /**
     * Registered from showCheckInForm. A label starting with "p" needs a map fix and a photo; any
     * other real option stops location, hides the map and camera controls and shows save at once;
     * the placeholder hides the map and camera controls but leaves the save button as it was.
     */
    private void listenOptionSelection() {
        attendanceOptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (attendanceOptionSpinner.getChildCount() != 0) {
                    if (position != 0) {
                        String attendanceOptionSelected = attendanceOptionSpinner.getSelectedItem().toString();
                        // The case-insensitive "p" test matches the lower-case check in isValid,
                        // so the options that bring up the map are the same ones that must have a
                        // photo and a fix to pass validation.
                        if (attendanceOptionSelected.startsWith("p") || attendanceOptionSelected.startsWith("P")) {
                            setupMap();
                            // Save stays hidden until a fix arrives, through locationCallback or
                            // through a stored fix found in setupMap.
                            saveButton.setVisibility(View.GONE);
                        } else {
                            if (locationHelper != null && locationHelper.isRunning()) {
                                locationHelper.stop();
                            }
                            if (mapView != null && mapView.isActivated()) {
                                mapView.onPause();
                            }
                            mapLayout.setVisibility(View.GONE);
                            cameraControlsLayout.setVisibility(View.GONE);
                            setupSaveButton();
                        }
                    } else {
                        if (locationHelper != null && locationHelper.isRunning()) {
                            locationHelper.stop();
                        }
                        if (mapView != null && mapView.isActivated()) {
                            mapView.onPause();
                        }
                        mapLayout.setVisibility(View.GONE);
                        cameraControlsLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Called on each fix, so both click listeners are simply replaced each time. Tapping the label
     * starts a capture; tapping the image opens it full size only when a bitmap is in memory,
     * which is not the case after a restore that only brought back the path.
     */
    private void setupProofImageControls() {
        cameraControlsLayout.setVisibility(View.VISIBLE);
        clickImageLabel.setText("Click Image");
        clickImageLabel.setOnClickListener(view -> {
            openCamera();
        });

        cameraImageClicked.setOnClickListener(view -> {
            if (capturedImage == null) {
                return;
            }
            if (capturedImage.getBitmap() != null)
                FileUtils.viewImage(activity, capturedImage.getBitmap());
        });
    }

    /**
     * The map arrives asynchronously. Both branches do the same thing; the version check exists
     * only because isDestroyed needs API 17. A stored fix, including one restored from saved
     * state, is shown without waiting for a new one. locationHelper stays null until this
     * callback runs.
     */
    private void setupMap() {
        mapLayout.setVisibility(View.VISIBLE);
        // The map view is created with no saved map state of its own; the stored coordinates are
        // redrawn from fields instead.
        mapView.onCreate(null);
        mapView.getMapAsync(map -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                googleMap = map;

                MapsInitializer.initialize(activity);
                mapView.onResume();

                if (latitude != 0 && longitude != 0) {
                    showLocationOnMap(latitude, longitude);
                    locationRefreshingProgressBar.setVisibility(View.GONE);
                    setupProofImageControls();
                    setupSaveButton();
                }

                locationHelper = new LocationHelper(activity);
            } else {
                googleMap = map;

                MapsInitializer.initialize(activity);
                mapView.onResume();

                if (latitude != 0 && longitude != 0) {
                    showLocationOnMap(latitude, longitude);
                    locationRefreshingProgressBar.setVisibility(View.GONE);
                    setupProofImageControls();
                    setupSaveButton();
                }

                locationHelper = new LocationHelper(activity);
            }

            // high accuracy priority
            locationHelper.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationHelper.start();
            locationHelper.requestUpdates(locationCallback);

            checkLocationSettings();

        });
    }

    /**
     * Pressing OK opens the system location settings under request code 192; onActivityResult
     * restarts updates on return whatever the result, as long as a helper exists.
     */
    private void showGpsDisabledDialog() {
        showTitledInformation("Important!!, Gps Not Turned On",
                "You will be redirected to settings page , Please turn on GPS and set mode to High Accuracy",
                new MessageDialog.OkListener() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        CheckInFragment.this.startActivityForResult(intent, 192);
                    }
                });
    }

    /**
     * (Re)starts location updates. Called when the settings are satisfied, on return from settings
     * or the resolution dialog, from the refresh button, and from onResume while no fix is held.
     */
    private void requestLocationUpdates() {
        locationHelper.startLocationUpdates(null);
    }

    /**
     * Each show method for a screen state hides the other four layouts and shows one, so only one
     * of loading, error, already marked, pending or the form is visible at a time.
     */
    @Override
    public void showAlreadyMarked() {
        attendanceProgressLayout.setVisibility(View.GONE);
        attendanceMainLayout.setVisibility(View.GONE);
        errorFullScreenLayout.setVisibility(View.GONE);
        attendancePresentInPendingLayout.setVisibility(View.GONE);
        attendanceAlreadyMarkedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called on each location fix, on a stored fix in setupMap and for options not starting with
     * "p", so the click listener is replaced on each call.
     */
    public void setupSaveButton() {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInRequest request = buildCheckInRequest();

                if (isValid(request)) {
                    presenter.submitCheckIn(request);
                }
            }

            // The rules: an option must be chosen; for an option starting with "p" a photo path
            // and a fix are also required. Example: a "p" option with a photo but both coordinates
            // at zero shows the location message and returns false; any other option needs nothing
            // more.
            private boolean isValid(CheckInRequest request) {
                if (request.getOptions() != null) {
                    if (request.getOptions().toLowerCase().startsWith("p")) {
                        if (request.getImagePathOnPhone() != null) {
                            if (latitude == 0 && longitude == 0) {
                                showMessage("Location Not Available Yet, Please Try After Your Location Is Updated On The Map");
                                return false;
                            }
                        } else {
                            showMessage("Please Click Proof Image");
                            return false;
                        }
                    }
                } else {
                    showMessage("Please Select Attendance");
                    return false;
                }

                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in, container, false);
        // Binding here fills the view fields through CheckInFragment_ViewBinding, so every field
        // listed in it must exist in the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showUploadProgress(int progress) {
        // Progress is shown only while the fragment is resumed and visible; updates arriving
        // otherwise are dropped.
        if (isResumed() && isVisible()) {
            // The dialog is built once and reused; hideProgress and hideUploadProgress only hide
            // it, so a later submission shows the same instance again.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgress(0);
                progressDialog.setTitle("Submitting CheckIn...");
                progressDialog.setCancelable(false);
                progressDialog.setIcon(R.drawable.ic_upload);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                });
            }

            if (!progressDialog.isShowing() && isVisible()) {
                progressDialog.show();
            }

            // The percentage reported by the presenter's onProgress goes straight into the
            // horizontal bar.
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // location settings resolution
        if (requestCode == 191) {
            // The three request-code checks are independent. For 191, OK restarts updates and
            // cancel shows the GPS dialog again; any other result is ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    requestLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    showGpsDisabledDialog();
                    break;
            }
        }

        // camera capture
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Camera results are forwarded only when the capture succeeded; the helper then
            // reports through imageCallback.
            cameraHelper.onActivityResult(requestCode, resultCode, data, imageCallback);
        }

        // back from the system location settings screen
        if (requestCode == 192 &&
                locationHelper != null) {
            // Restarts updates when returning from system settings whatever the result, but only
            // once setupMap has created the helper.
            requestLocationUpdates();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showInfo(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: the options are filled before the saved state is read so the stored
        // spinner index can be applied, and the presenter is attached only after the state is
        // restored.
        super.onActivityCreated(savedInstanceState);

        activity = (AttendanceActivity) getActivity();
        session = new SessionStore(activity);

        presenter = new CheckInPresenter(
                ServiceLocator.provideAttendanceRepository(activity),
                ServiceLocator.provideDashboardRepository(activity),
                session);

        populateAttendanceOptions();

        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            String imagePath = savedInstanceState.getString("IMAGE_CLICKED_PATH", null);
            int imageRequiredSize = savedInstanceState.getInt("IMAGE_REQUIRED_SIZE", 0);
            File imageFile = null;
            if (imagePath != null) {
                imageFile = new File(imagePath);
                capturedImage = new PhotoItem();
                capturedImage.setPath(imagePath);
            }

            if (cameraHelper == null) {
                cameraHelper = new ImageCapture(this);
                cameraHelper.setImageFile(imageFile);
                cameraHelper.setFileName(".NorthwindImages");
                // A missing size reads as 0 and falls back to 500, so the restored helper matches
                // one created by openCamera.
                cameraHelper.setTargetSize(imageRequiredSize == 0 ? 500 : imageRequiredSize);
            }

            if (imageFile != null) {
                Glide.with(this)
                        .load(imageFile)
                        .into(cameraImageClicked);
            }

            int attendanceOptionSelected = savedInstanceState.getInt("attendance_selected", -1);
            // The saved index is applied only when it is set and lower than the spinner's current
            // child count.
            if (attendanceOptionSpinner.getChildCount() != 0 && attendanceOptionSelected != -1 && attendanceOptionSelected < attendanceOptionSpinner.getChildCount()) {
                attendanceOptionSpinner.setSelection(attendanceOptionSelected);
            }

            // Restored coordinates count as a fix, so setupMap shows them and reveals the controls
            // without waiting for a new update.
            latitude = savedInstanceState.getDouble("latitude", 0);
            longitude = savedInstanceState.getDouble("longitude", 0);

            String remarks = savedInstanceState.getString("remarks", null);
            if (remarks != null)
                remarksET.setText(remarks);

            checkInShown = savedInstanceState.getBoolean("checkin_shown", false);
        }

        presenter.attachView(this);

        // With the form already shown before recreation, the presenter's status check is skipped.
        if (checkInShown) {
            showCheckInForm();
        } else {
            presenter.refreshStatus();
        }

    }

    @Override
    public void showErrorMessage(String message) {
        attendancePresentInPendingLayout.setVisibility(View.GONE);
        attendanceAlreadyMarkedLayout.setVisibility(View.GONE);
        attendanceProgressLayout.setVisibility(View.GONE);
        attendanceMainLayout.setVisibility(View.GONE);
        errorFullScreenLayout.setVisibility(View.VISIBLE);
        // The error text is set only while the fragment has a view; the layouts are switched
        // either way.
        if (getView() != null) {
            TextView errorText = getView().findViewById(R.id.error_message);
            errorText.setText(message);
        }
    }

    /**
     * Saves state that onActivityCreated reads back. The image path and size are saved only when the
     * helper exists. The spinner position is always saved, even when it is the placeholder at 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (cameraHelper != null) {
            if (cameraHelper.getImageFile() != null)
                outState.putString("IMAGE_CLICKED_PATH",
                        cameraHelper.getImageFile().getAbsolutePath());

            if (cameraHelper.getTargetSize() != 0)
                outState.putInt("IMAGE_REQUIRED_SIZE", cameraHelper.getTargetSize());
        }
        outState.putInt("attendance_selected", attendanceOptionSpinner.getSelectedItemPosition());
        outState.putString("remarks", remarksET.getText().toString());
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
        outState.putBoolean("checkin_shown", checkInShown);
    }

    /**
     * Shown by the presenter when isReadyToSubmit returns false. Yes builds a request from the UI
     * as it stands at that moment and hands it to the presenter to store as pending, which then
     * switches to the pending tab; the dialog cannot be dismissed by tapping outside it.
     */
    @Override
    public void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Internet Connection Unavailable \nDo you want to add your CheckIn to pending Attendance List");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            CheckInRequest checkInRequest = buildCheckInRequest();
            presenter.savePendingCheckIn(checkInRequest);
        });

        builder.setNegativeButton("No", (dialogInterface, which) -> dialogInterface.cancel());

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    @Override
    public void goBack() {
        activity.showPendingTab();
    }

    @Override
    public boolean isReadyToSubmit() {
        // Connectivity alone decides whether submitCheckIn sends the request or offers to keep it
        // as pending.
        return isNetworkConnected();
    }

    @Override
    public void showCheckInForm() {
        // The layouts and spinner listener are set only while the activity is not finishing, yet
        // checkInShown is set in both cases.
        if (!activity.isFinishing()) {
            attendancePresentInPendingLayout.setVisibility(View.GONE);
            attendanceAlreadyMarkedLayout.setVisibility(View.GONE);
            attendanceProgressLayout.setVisibility(View.GONE);
            errorFullScreenLayout.setVisibility(View.GONE);
            attendanceMainLayout.setVisibility(View.VISIBLE);
            dateTextView.setText("Date : " + formatToday());
            employeeCodeTextView.setText("Emp Code: " + session.getEmpCode());
            listenOptionSelection();
        }
        checkInShown = true;
    }

    @Override
    public void showPendingPresent() {
        attendanceAlreadyMarkedLayout.setVisibility(View.GONE);
        attendanceProgressLayout.setVisibility(View.GONE);
        attendanceMainLayout.setVisibility(View.GONE);
        errorFullScreenLayout.setVisibility(View.GONE);
        attendancePresentInPendingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the refresh button through CheckInFragment_ViewBinding; it restarts updates only
     * when a helper exists and is running.
     */
    public void refreshMap(View view) {
        if (locationHelper != null && locationHelper.isRunning()) {
            requestLocationUpdates();
        }
    }

    @Override
    public void hideProgress() {
        // Called after a successful submission: the activity switches to its view tab and the
        // progress dialog is hidden.
        activity.showViewTab();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }

    @Override
    public void hideUploadProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null && mapView.isActivated()) {
            mapView.onPause();
        }

        // Location updates stop on every pause, and onResume restarts them only while no fix is
        // held, so once a fix exists it is kept until the refresh button is used.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null && mapView.isActivated()) {
            mapView.onResume();
        }

        if (locationHelper != null && !hasLocation()) {
            requestLocationUpdates();
        }
    }

    @Override
    public void showLoading() {
        attendancePresentInPendingLayout.setVisibility(View.GONE);
        attendanceAlreadyMarkedLayout.setVisibility(View.GONE);
        attendanceMainLayout.setVisibility(View.GONE);
        errorFullScreenLayout.setVisibility(View.GONE);
        attendanceProgressLayout.setVisibility(View.VISIBLE);
    }
}
