/*
 * Lets the user pick a store from a spinner, shows that store's picture, tracks the device
 * position on a map and sends a check-in for the chosen store with the current coordinates.
 * onCreateView gets the repositories and binds the views, and onActivityCreated starts loadStores.
 * Only when the fetch succeeds are the spinner filled, the map created and the location tracker
 * built. The location settings check then starts updates, either directly or through
 * onActivityResult. Each location fix sets latitude, longitude and locationReady, which
 * submitCheckIn requires before it sends anything. A successful check-in stops updates and opens
 * EnterStockActivity.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galdenia.base.BaseFragment;
import com.galdenia.data.storesPjp.models.NewStores;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.visit.stock.EnterStockActivity;
import com.galdenia.location.LocationHelper;
import com.galdenia.location.LocationSettingsCallback;
import com.galdenia.net.SessionStore;
import com.galdenia.store.repo.StoresRepository;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.util2.DateUtils;
import com.galdenia.util2.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class VisitCheckInFragment extends BaseFragment {

    private FragmentActivity hostActivity;
    private LocationHelper locationTracker;
    private MapView mapView;
    private GoogleMap googleMap;
    private View rootView;
    private StoresRepository storesService;
    private VisitTabActivity activity;
    private VisitRepository visitService;
    /**
     * Holds the list from the last successful fetch; populateStores copies it, so the placeholder
     * entry never enters this list.
     */
    private List<NewStores> stores = new ArrayList<>();
    /**
     * Set to true by the first location result. submitCheckIn refuses to send while it is false.
     */
    private boolean locationReady;
    public ProgressBar progressBar;
    public Spinner storeSpinner;
    public ImageView imageView;
    /**
     * Picture name of the last real store chosen in the spinner; both the inline image and the
     * picture dialog build their URL from it, and it stays null until a store above position 0 is
     * picked.
     */
    private String selectedPicName;
    private AdapterView.OnItemSelectedListener storeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the "All Stores" placeholder that populateStores prepends, so it is
            // skipped and the previous picture stays shown. For a store whose pic is "x.png", the
            // URL is the server_url string followed by "file/x.png".
            if (position != 0) {
                NewStores selectedStore = (NewStores) VisitCheckInFragment.this.storeSpinner.getSelectedItem();
                selectedPicName = selectedStore.getPic();
                Glide.with(requireContext())
                        .load(getString(R.string.server_url) + "file/" + selectedPicName)
                        .into(imageView);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Both start at 0 and are overwritten by every location result; submitCheckIn checks
     * locationReady, so these start values are not sent.
     */
    private double latitude = 0, longitude = 0;
    /**
     * One MarkerOptions is reused for every redraw; its position and title are overwritten before
     * each addMarker.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Shows the selected store's picture in a dialog built from the same URL as imageView;
     * onActivityCreated wires it to imageView clicks.
     */
    public void showProfilePic() {

        Dialog picDialog = new Dialog(getContext());
        picDialog.setContentView(R.layout.show_profile_pic_dialog);

        ImageView imageView = picDialog.findViewById(R.id.profile_pic_holder);
        Glide.with(this)
                .load(getString(R.string.server_url) + "file/" + selectedPicName)
                .into(imageView);
        picDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_visit_check_in, container, false);
        hostActivity = getActivity();
        // The generated binding fills storeSpinner, imageView and progressBar and wires the
        // check-in button; onActivityCreated relies on these fields already being set.
        ButterKnife.bind(this, rootView);
        // The host is cast to VisitTabActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        this.activity = (VisitTabActivity) hostActivity;
        new SessionStore(hostActivity);
        visitService = ServiceLocator.provideVisitRepository(hostActivity);
        storesService = ServiceLocator.provideStoresRepository(getActivity());

        return rootView;
    }

    /**
     * Asks LocationHelper whether the device settings allow the requested updates and handles its
     * three outcomes; only the satisfied case starts updates at once, while the other two continue
     * in onActivityResult.
     */
    private void requestLocationSettings() {
        locationTracker.checkLocationSettings(new LocationSettingsCallback() {
            @Override
            public void onGpsDisabled() {
                showGpsDialog();
            }

            @Override
            public void onResolutionRequired(ResolvableApiException exception) {
                try {
                    // The result of the system settings dialog comes back to onActivityResult with
                    // request code 191.
                    VisitCheckInFragment.this.startIntentSenderForResult(exception.getResolution().getIntentSender(), 191, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException sendEx) {
                    // If the resolution cannot be launched, the user is sent to the settings
                    // screen instead.
                    showGpsDialog();
                }
            }

            @Override
            public void onSettingsSatisfied() {
                startLocationUpdates();
            }
        });
    }

    /**
     * Explains that GPS is off and, on OK, opens the system location settings with request code
     * 192, after which onActivityResult restarts updates.
     */
    private void showGpsDialog() {
        showTitledInformation("Important!!, Gps Not Turned On", "You will be redirected to settings page , Please turn on GPS and set mode to High Accuracy", new MessageDialog.OkListener() {
            @Override
            public void onOk() {
                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                VisitCheckInFragment.this.startActivityForResult(enableGpsIntent, 192);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // location settings resolution
            case 191: {
                switch (resultCode) {
                    // OK starts updates. Canceled shows the GPS dialog again, so the user is
                    // prompted until they accept or leave the screen. Other result codes do
                    // nothing.
                    case Activity.RESULT_OK: {
                        startLocationUpdates();
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        showGpsDialog();
                    }
                }
                break;
            }
            // back from the system location settings
            case 192: {
                // Restarts updates whatever resultCode the settings screen returns; the null check
                // covers a store load that failed or has not finished.
                if (locationTracker != null) {
                    startLocationUpdates();
                }
            }
        }
    }

    /**
     * Fixes arrive in locationCallback, which loadStores registers on the tracker. Callers reach
     * this only after loadStores has created locationTracker, directly or behind a null check.
     */
    private void startLocationUpdates() {
        locationTracker.startLocationUpdates(new LocationHelper.LocationTrackerCallback() {
            @Override
            public void onResolutionError(Exception error) {
                showInfo("Unable to get Gps Updates," + error.getMessage());
            }
        });
    }

    /**
     * Only the last fix in each batch is used. It stores the coordinates, sets locationReady so
     * submitCheckIn can send, and redraws the map.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            Location location = locationResult.getLastLocation();

            longitude = location.getLongitude();
            latitude = location.getLatitude();
            locationReady = true;
            updateMapLocation(latitude, longitude);
        }
    };


    private void updateMapLocation(double latitude, double longitude) {
        // getMapAsync may not have delivered the map when the first fix arrives; the fix is still
        // stored and only the redraw is skipped.
        if (googleMap == null) {
            Toast.makeText(hostActivity, "Sorry! Unable To Show Location On Map", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing first keeps a single marker on the map instead of adding one per fix.
        googleMap.clear();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title("Your Current Location");
        googleMap.addMarker(markerOptions);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(latitude, longitude));
        builder.zoom(15f);
        CameraPosition cameraPosition = builder.build();
        // moveCamera jumps to the fix without animation, at the fixed zoom of 15.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * The map and the location tracker are set up only after the store list loads. On error
     * neither exists, which is why onPause, onResume and onActivityResult check for null.
     */
    private void loadStores() {
        showLoading("Updating Stores...");
        storesService.fetchStores(new StoresRepository.ResultCallback<List<NewStores>>() {
            @Override
            public void onError(Throwable e) {
                dismissProgress();
                Toast.makeText(activity, "Error : Unable To Update Store " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<NewStores> results) {
                dismissProgress();
                Toast.makeText(activity, "Store List Updated", Toast.LENGTH_SHORT).show();
                // The listener and the adapter are set only once stores arrive; until then the
                // spinner has no items, and onCheckInButtonPressed sends a null counter id.
                storeSpinner.setOnItemSelectedListener(storeSelectedListener);
                stores = results;
                populateStores();
                mapView = rootView.findViewById(R.id.map_view);

                // MapView needs its lifecycle calls forwarded. onCreate gets null, so no saved map
                // state is restored; onResume is forwarded once the map is ready, and later pause
                // and resume calls go through onPause and onResume.
                mapView.onCreate(null);
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap mMap) {
                        googleMap = mMap;
                        MapsInitializer.initialize(activity);
                        mapView.onResume();
                    }
                });


                // The tracker is set for high-accuracy requests that deliver to locationCallback;
                // requestLocationSettings then decides whether updates can start.
                locationTracker = new LocationHelper(activity);
                locationTracker.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationTracker.createLocationRequest();
                locationTracker.setLocationCallback(locationCallback);
                requestLocationSettings();

            }
        });
    }

    /**
     * Two checks run before any network call: a counter id must be set and at least one fix must
     * have arrived. The progress bar stays visible until the callback returns.
     */
    public void submitCheckIn(VisitCheckInRequest visitCheckInRequest) {
        if (visitCheckInRequest.getCounterId() == null) {
            showInfo("Select Counter First");
            return;
        }

        if (!locationReady) {
            showInfo("Your Location is not Available Yet, Try Again When Your Location Updates on Map");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        visitService.checkIn(visitCheckInRequest, new VisitRepository.VisitCheckInCallback() {
            @Override
            public void onError(Throwable e) {
                // The callback can arrive after the user has left the screen; returning early
                // keeps it from touching the views of a detached fragment.
                if (!isAdded() || isDetached()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                showErrorDialog(e.getMessage());
            }

            @Override
            public void onCheckInSuccess(int counterId) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Updates stop once the visit is recorded. The counter id is passed as a string,
                // for example 42 becomes "42", with the name under VISIT_COUNTER_NAME.
                locationTracker.stopLocationUpdates();
                Intent enterStockIntent = new Intent(activity, EnterStockActivity.class);
                enterStockIntent.putExtra("VISIT_COUNTER_ID", counterId + "");
                enterStockIntent.putExtra("VISIT_COUNTER_NAME", visitCheckInRequest.getCounterName());
                VisitCheckInFragment.this.startActivity(enterStockIntent);
            }
        });
    }

    /**
     * Builds the spinner list as the placeholder followed by the fetched stores, so the store at
     * index k of the fetched list sits at spinner position k+1. ArrayAdapter shows each entry by
     * its toString.
     */
    private void populateStores() {

        List<NewStores> dropDownStores = new ArrayList<>();
        dropDownStores.addAll(stores);
        NewStores item = new NewStores();
        item.setName("All Stores");

        dropDownStores.add(0, item);

        ArrayAdapter<NewStores> storesAdapter = new ArrayAdapter<NewStores>(hostActivity, android.R.layout.simple_spinner_dropdown_item, dropDownStores);
        storeSpinner.setAdapter(storesAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views bound in onCreateView are ready here, and loadStores starts the fetch that
        // drives the map and location setup.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfilePic();
            }
        });

        loadStores();
    }

    public void onCheckInButtonPressed() {

        VisitCheckInRequest checkInRequest = new VisitCheckInRequest();

        NewStores storeItem = null;
        // getChildCount stays 0 until the adapter's items are laid out; in that case the counter
        // id stays null and submitCheckIn asks the user to select a counter.
        if (storeSpinner.getChildCount() != 0) {
            storeItem = (NewStores) storeSpinner.getSelectedItem();
        }
        if (storeItem != null) {
            checkInRequest.setCounterId(
                    storeItem.getId()
            );
            checkInRequest.setCounterName(
                    storeItem.getName()
            );
        } else {
            checkInRequest.setCounterId(
                    null
            );
            checkInRequest.setCounterName(
                    null
            );
        }
        checkInRequest.setDate(DateUtils.getTodayIsoDate());
        // Sent as "latitude,longitude"; for example, 12.5 and 77.25 give "12.5,77.25".
        checkInRequest.setLocation(latitude + "," + longitude);
        checkInRequest.setDate(DateUtils.getTodayIsoDate());
        submitCheckIn(checkInRequest);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both objects are created only when loadStores succeeds, so these checks cover a load
        // that failed or has not finished.
        if (mapView != null) {
            mapView.onPause();
        }

        if (locationTracker != null) {
            locationTracker.stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Restarts the updates that onPause stopped, when location is enabled, so a later
        // check-in sends a fresh fix.
        if (locationTracker != null && locationTracker.isLocationEnabled()) {
            startLocationUpdates();
        }
    }
}
