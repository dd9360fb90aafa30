/*
 * Shows a check-out screen that first asks the attendance repository for today's status and, only
 * when a check-in exists without a check-out, switches to a form with a map, a live GPS fix, a
 * proof photo and remarks. setUserVisibleHint starts this once; initMapAndLocation sets up the map
 * and a LocationHelper, checks location settings, and the settings callbacks or activity results
 * start updates that feed locationCallback. The save button checks for offline data, builds and
 * validates a CheckOutRequest from the shared latitude, longitude, clickedImage and remarks, then
 * uploads it as multipart with a cancelable progress dialog. Photo path, size, coordinates,
 * remarks and checkOutShown survive recreation through onSaveInstanceState and onViewCreated.
 */
package com.galdenia.isp.attendance.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.base.image.capture.ImageCapture;
import com.galdenia.data.attendance.models.CheckOutRequest;
import com.galdenia.data.attendance.remote.AttendanceAPI;
import com.galdenia.util2.DialogUtils;
import com.galdenia.util2.MessageDialog;
import com.galdenia.executor.AppExecutors;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.attendance.AttendanceActivity;
import com.galdenia.location.LocationHelper;
import com.galdenia.location.LocationSettingsCallback;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.stock.repo.StockRepository;
import com.galdenia.download.FileRequestBody;
import com.galdenia.files.FileUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

 public class CheckOutFragment extends BaseFragment implements CheckOutView {
   public static final String TAG = CheckOutFragment.class.getSimpleName();
   public MapView mapView;
   public ScrollView checkOutLayout;
   public LinearLayout informationLayout;
   public TextView informationLayoutMessage;
   public TextView informationLayoutExtraMessage;
   public ProgressBar informationLayoutProgress;
   public ImageView informationLayoutImageView;
   public EditText remarksET;
   public TextView clickImageTextView;
   public ImageView imageClickedPreview;
   LinearLayout attendanceCameraSubmitControlsLayout;
   ProgressBar locationRefreshingProgressBar;
   /**
    * Set on the first visible pass of setUserVisibleHint, so the status fetch or form restore runs
    * once per fragment instance.
    */
   public boolean initialLoadDone = false;
   private MarkerOptions markerOptions = new MarkerOptions();
   private FragmentActivity activity;
   private GoogleMap googleMap;
   private SessionStore userSession;
   private AttendanceActivity attendanceActivity;
   private Call<ApiResponse> checkOutCall;
   private AttendanceRepository checkOutStatusRepository;
   private SaleRepository offlineSaleRepository;
   private ImageCapture imageCapture;
   private PhotoItem clickedImage;
   private LocationHelper locationProvider;
   private StockRepository offlineStockRepository;
   /**
    * Zero in a coordinate stands for no fix. hasLocation needs both nonzero, while validateRequest
    * rejects only when both are zero; for example latitude 0 with longitude 10 passes validation,
    * yet onResume still treats it as no fix and restarts updates.
    */
   private double latitude = 0;
   private double longitude = 0;
   private ProgressDialog uploadProgressDialog;
   private File uploadFile;
   /**
    * Carried through saved state; when true at first visibility the form is rebuilt from restored
    * values instead of refetching status. resetForm sets it back to false.
    */
   private boolean checkOutShown = false;
   /**
    * Each result overwrites both coordinates with the latest location, swaps the refresh spinner
    * for the submit controls and redraws the marker. Updates continue until onPause or resetForm
    * stops them, so the submitted fix is the most recent one received.
    */
   private LocationCallback locationCallback = new LocationCallback() {
     @Override public void onLocationResult(LocationResult locationResult) {
       super.onLocationResult(locationResult);
       Location location = locationResult.getLastLocation();
       longitude = location.getLongitude();
       latitude = location.getLatitude();
       locationRefreshingProgressBar.setVisibility(View.GONE);
       attendanceCameraSubmitControlsLayout.setVisibility(View.VISIBLE);
       showLocationOnMap(latitude, longitude);
     }
   };
   /**
    * Acts only on request code 12. The bitmap is written to the photo's path on the disk executor,
    * and only after that write does the main thread set the preview and clickedImage, so
    * validation cannot pass before the file exists. The isAdded and isDetached check skips view
    * work if the fragment left its activity during the write.
    */
   private ImageCallback cameraResultCallback = new ImageCallback() {
     @Override public void onImageLoaded(int requestCode, PhotoItem photo) {
       Log.d(TAG, "cameraResultCallback: " + photo.getPath());
       if (requestCode == 12) {
         AppExecutors executors = AppExecutors.getInstance();
         executors.getDiskIO().execute(() -> {
           FileUtils.saveBitmap(photo.getPath(), photo.getBitmap());
           executors.getMainThread().execute(() -> {
             if (isAdded() && !isDetached()) {
               Glide.with(attendanceActivity).load(photo.getBitmap()).into(imageClickedPreview);
               clickedImage = photo;
             }
           });
         });
       }
     }
   };

   /**
    * Called after a successful upload. It stops GPS updates so a finished check-out no longer
    * holds the location provider; the coordinates and clickedImage are kept.
    */
   public void resetForm() {
     imageClickedPreview.setImageBitmap(null);
     remarksET.setText(null);
     checkOutShown = false;
     if (locationProvider != null && locationProvider.isRequestingUpdates()) {
       locationProvider.stopLocationUpdates();
     }
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     View layout = inflater.inflate(R.layout.fragment_check_out, container, false);
     activity = getActivity();
     // Views must be bound before any view field is used. The sale repository below is looked up
     // with attendanceActivity, which only onAttach assigns.
     ButterKnife.bind(this, layout);
     userSession = new SessionStore(activity);
     offlineSaleRepository = ServiceLocator.provideSaleRepository(attendanceActivity);
     offlineStockRepository = ServiceLocator.provideStockRepository(getContext());
     this.checkOutStatusRepository = ServiceLocator.provideAttendanceRepository(activity);
     clickImageTextView.setText("Click Image");
     // ImageCapture is created on the first tap only, so its file name and 500 target size are set
     // once and later taps reuse the same instance.
     clickImageTextView.setOnClickListener(v -> {
       if (imageCapture == null) {
         imageCapture = new ImageCapture(this);
         imageCapture.setFileName(".GaldeniaImages");
         imageCapture.setTargetSize(500);
       }
       try {
         imageCapture.captureImage();
       } catch (IOException e) {
       }
     });
     return layout;
   }

   /**
    * Request 191 returns from the settings resolution started in checkLocationSettings: OK starts
    * updates, cancel falls back to the settings prompt, and other result codes do nothing. Request
    * 192 returns from the system settings screen opened by promptEnableGps.
    */
   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
     if (requestCode == 191) {
       switch (resultCode) {
         case Activity.RESULT_OK:
           requestLocationUpdates();
           break;
         case Activity.RESULT_CANCELED:
           promptEnableGps();
           break;
       }
     }
     // Only a successful camera result with request code 1 reaches imageCapture, which is created
     // by the tap handler or by the restore path in onViewCreated.
     if (resultCode == Activity.RESULT_OK && requestCode == 1) {
       imageCapture.onActivityResult(requestCode, resultCode, data, cameraResultCallback);
     }
     // Updates are requested whatever the result code, since the user may have turned GPS on in
     // settings; without a provider there is nothing to restart.
     if (requestCode == 192) {
       if (locationProvider != null) {
         requestLocationUpdates();
       }
     }
   }

   // 817: form shown, 532: loading, 708: already marked, 265: error
   public void updateInformationLayout(int key, String message, String extraMessage) {
     // Keys other than the four listed change nothing. The form key only toggles visibility and
     // leaves earlier texts in place.
     switch (key) {
       case 817:
         checkOutLayout.setVisibility(View.VISIBLE);
         informationLayout.setVisibility(View.GONE);
         break;
       case 532:
         checkOutLayout.setVisibility(View.GONE);
         informationLayout.setVisibility(View.VISIBLE);
         informationLayoutImageView.setVisibility(View.GONE);
         informationLayoutProgress.setVisibility(View.VISIBLE);
         informationLayoutExtraMessage.setText(extraMessage);
         informationLayoutMessage.setText(message);
         break;
       case 708:
         checkOutLayout.setVisibility(View.GONE);
         informationLayout.setVisibility(View.VISIBLE);
         informationLayoutImageView.setImageResource(R.drawable.ic_right_tick);
         informationLayoutImageView.setVisibility(View.VISIBLE);
         informationLayoutMessage.setText(message);
         informationLayoutExtraMessage.setText(extraMessage);
         informationLayoutProgress.setVisibility(View.GONE);
         break;
       case 265:
         checkOutLayout.setVisibility(View.GONE);
         informationLayout.setVisibility(View.VISIBLE);
         informationLayoutImageView.setImageResource(R.drawable.ic_error_icon_large);
         informationLayoutImageView.setVisibility(View.VISIBLE);
         informationLayoutMessage.setText(message);
         informationLayoutExtraMessage.setText(extraMessage);
         informationLayoutProgress.setVisibility(View.GONE);
         break;
     }
   }

   /**
    * Used by onResume to decide whether a fix is still needed; it is false if either coordinate is
    * exactly zero.
    */
   private boolean hasLocation() {
     return latitude != 0 && longitude != 0;
   }

   @Override public void onAttach(Context context) {
     super.onAttach(context);
     // The host must be an AttendanceActivity, otherwise this cast throws ClassCastException when
     // attaching.
     attendanceActivity = (AttendanceActivity) context;
   }

   /**
    * Restores what onSaveInstanceState saved, under the same keys. A missing size reads as 0 and falls back
    * to 500, matching the tap handler. A missing path leaves clickedImage null, so validation asks
    * for a photo again.
    */
   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
     super.onViewCreated(view, savedInstanceState);
     if (savedInstanceState != null) {
       String path = savedInstanceState.getString("IMAGE_CLICKED_PATH");
       int size = savedInstanceState.getInt("IMAGE_REQUIRED_SIZE");
       File storedImage = null;
       if (path != null) {
         storedImage = new File(path);
         clickedImage = new PhotoItem();
         clickedImage.setPath(path);
       }
       Log.d(TAG, "createActivity: " + path);
       if (imageCapture == null) {
         imageCapture = new ImageCapture(this);
         // storedImage is null when no path was saved, leaving ImageCapture without a file.
         imageCapture.setImageFile(storedImage);
         imageCapture.setFileName(".GaldeniaImages");
         imageCapture.setTargetSize(size == 0 ? 500 : size);
       }
       if (storedImage != null) {
         Glide.with(CheckOutFragment.this).load(storedImage).into(imageClickedPreview);
       }
       // Restored nonzero coordinates make hasLocation true, so onResume asks for no new updates after a
       // restore.
       latitude = savedInstanceState.getDouble("latitude", 0);
       longitude = savedInstanceState.getDouble("longitude", 0);
       String remarks = savedInstanceState.getString("remarks", null);
       if (remarks != null) {
         remarksET.setText(remarks);
       }
       checkOutShown = savedInstanceState.getBoolean("checkout_shown", false);
     }
     // The listener is attached after the restore above, so a tap uses the restored coordinates
     // and photo.
     view.findViewById(R.id.attendance_save_button).setOnClickListener(new View.OnClickListener() {
       private void cancelUpload() {
         if (checkOutCall != null) {
           checkOutCall.cancel();
         }
       }

       // True if any of the three repositories reports pending data; the check runs before the
       // request is built, so no validation or upload happens while it is true.
       private boolean hasOfflineData() {
         return checkOutStatusRepository.hasCheckedInToday()
             || offlineStockRepository.hasPendingStock()
             || offlineSaleRepository.hasSales();
       }

       // The dialog cannot be dismissed by back press or outside touch, so the user must pick one
       // of its two buttons.
       private void showSyncDialog() {
         final AlertDialog.Builder builder =
             new AlertDialog.Builder(activity);
         builder.setMessage("Sync Offline Data Before CheckOut \nSome Sale/Stock/Attendance CheckInData is present offline which needs to be Updated");
         builder.setCancelable(false);
         builder.setPositiveButton("Okay",new DialogInterface.OnClickListener() {
           @Override public void onClick(DialogInterface dialog, int which) {
           }
         });
         builder.setNegativeButton("Later", (dialog, which) -> dialog.cancel());
         builder.create().show();
       }

       // Location is sent as "latitude,longitude" from Java's double-to-string conversion, for
       // example 12.5 and 77.25 give "12.5,77.25". The image path is set only when a photo exists,
       // so a null path tells validateRequest that no photo was taken.
       public CheckOutRequest buildRequest() {
         CheckOutRequest request = new CheckOutRequest();
         request.setLocation(latitude + "," + longitude);
         request.setUserId(userSession.getUserId());
         if (clickedImage != null) {
           request.setImagePathOnPhone(clickedImage.getPath());
         }
         request.setRemarks(remarksET.getText().toString());
         return request;
       }

       // Expects a non-null image path, which validateRequest checks first. The progress dialog is
       // passed into FileRequestBody so the upload can drive it, and the call is kept in
       // checkOutCall so the dialog's Cancel button can cancel it. The request is enqueued, so the
       // callbacks below run later.
       public void uploadCheckOut(final CheckOutRequest request) {
         uploadFile = new File(request.getImagePathOnPhone());
         uploadProgressDialog = new ProgressDialog(activity);
         uploadProgressDialog.setProgress(0);
         uploadProgressDialog.setTitle("Uploading Image");
         uploadProgressDialog.setMessage(uploadFile.getName());
         uploadProgressDialog.setCancelable(false);
         uploadProgressDialog.setIcon(R.drawable.ic_upload);
         uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         uploadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
             new DialogInterface.OnClickListener() {
               @Override public void onClick(DialogInterface dialogInterface, int which) {
                 cancelUpload();
               }
             });
         FileRequestBody body = new FileRequestBody(uploadFile, uploadProgressDialog);
         MultipartBody.Part imagePart =
             MultipartBody.Part.createFormData("file", uploadFile.getName(), body);
         AttendanceAPI service = ServiceLocator.createApiClient(attendanceActivity).getAttendanceApi();
         checkOutCall = service.submitCheckOut(request, imagePart);
         if (uploadProgressDialog != null && !uploadProgressDialog.isShowing()) {
           uploadProgressDialog.show();
         }
         checkOutCall.enqueue(new Callback<ApiResponse>() {
           @Override public void onResponse(Call<ApiResponse> call,
               Response<ApiResponse> response) {
             // Both callbacks hide the dialog before reporting, so it does not stay up over an
             // error dialog or toast.
             if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
               uploadProgressDialog.hide();
             }
             // Success needs an HTTP success code, a body, and isError false. Then the form is
             // reset, the status is fetched again so the screen reflects the new record, and the
             // activity switches tabs.
             if (response.isSuccessful()) {
               if (response.body() != null) {
                 if (!response.body().isError()) {
                   Toast.makeText(activity, "CheckOut Marked Successfully",
                       Toast.LENGTH_SHORT).show();
                   resetForm();
                   fetchCheckOutStatus();
                   attendanceActivity.showViewTab();
                 } else {
                   DialogUtils.showError(activity,
                       "Error ," + response.body().getMessage());
                 }
               } else {
                 DialogUtils.showError(activity,
                     "Error , Response Code :" + response.code() + response.errorBody());
               }
             } else {
               DialogUtils.showError(activity,
                   "Error ,Response Code :" + response.code() + response.errorBody());
             }
           }

           @Override
           public void onFailure(Call<ApiResponse> call, Throwable t) {
             if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
               uploadProgressDialog.hide();
             }
             // A cancel from the dialog's button also arrives here; isCanceled separates it so it
             // shows a short toast instead of an error dialog.
             if (checkOutCall.isCanceled()) {
               Toast.makeText(attendanceActivity, "Image Upload Cancelled",
                   Toast.LENGTH_SHORT).show();
             } else {
               // Timeouts and unknown hosts get a fixed connection message; other failures show
               // the exception's own message.
               if (t instanceof SocketTimeoutException | t instanceof UnknownHostException) {
                 DialogUtils.showError(attendanceActivity,
                     "Cannot Connect To Server");
               } else {
                 DialogUtils.showError(attendanceActivity, t.getMessage());
               }
             }
           }
         });
       }

       // Checks run in order, photo first and then location, and only the first failing one shows
       // an error.
       public boolean validateRequest(CheckOutRequest request) {
         if (request.getImagePathOnPhone() == null) {
           DialogUtils.showError(activity, "Please Click Proof Image");
           return false;
         } else if (latitude == 0 && longitude == 0) {
           DialogUtils.showError(activity, "Location Not Available Yet, Please Try Again Later");
           return false;
         }
         return true;
       }

       // Order matters: the offline-data check comes before building the request, and the upload
       // only follows a passing validation.
       @Override public void onClick(View v) {
         if (hasOfflineData()) {
           showSyncDialog();
           return;
         }
         CheckOutRequest request = buildRequest();
         if (validateRequest(request)) {
           uploadCheckOut(request);
         }
       }
     });
   }

   /**
    * Keys must match those read in onViewCreated. The size is written only when nonzero, because
    * the restore side treats 0 as 500.
    */
   @Override public void onSaveInstanceState(Bundle outState) {
     super.onSaveInstanceState(outState);
     if (imageCapture != null) {
       if (imageCapture.getImageFile() != null) {
         outState.putString("IMAGE_CLICKED_PATH", imageCapture.getImageFile().getAbsolutePath());
       }
       if (imageCapture.getTargetSize() != 0) {
         outState.putInt("IMAGE_REQUIRED_SIZE", imageCapture.getTargetSize());
       }
     }
     // Remarks are always saved, even when empty, and coordinates are saved even when zero, which
     // onViewCreated reads back as no fix.
     outState.putString("remarks", remarksET.getText().toString());
     outState.putDouble("latitude", latitude);
     outState.putDouble("longitude", longitude);
     outState.putBoolean("checkout_shown", checkOutShown);
   }

   /**
    * Runs on each visibility hint change but acts only the first time the fragment is both visible
    * and hinted. With a restored form it skips the status fetch, draws any saved fix and shows the
    * submit controls at once instead of waiting for a new location.
    */
   @Override public void setUserVisibleHint(boolean isVisibleToUser) {
     super.setUserVisibleHint(isVisibleToUser);
     if (isVisible() && isVisibleToUser && !initialLoadDone) {
       initialLoadDone = true;
       if (checkOutShown) {
         initMapAndLocation();
         if (latitude != 0 && longitude != 0) {
           showLocationOnMap(latitude, longitude);
         }
         locationRefreshingProgressBar.setVisibility(View.GONE);
         attendanceCameraSubmitControlsLayout.setVisibility(View.VISIBLE);
       } else {
         fetchCheckOutStatus();
       }
     }
   }

   /**
    * Shows the loading state, then maps today's status to one screen. No record asks for check-in
    * first. A check-in that needs no check-out shows it is not required. Both marked shows the already-marked
    * screen. Only check-in without check-out opens the form.
    */
   private void fetchCheckOutStatus() {
     updateInformationLayout(532, null, null);
     checkOutStatusRepository.getTodaysStatus(userSession.getUserId(),
         new AttendanceRepository.AttendanceStatusCallback() {
           @Override public void onError(Throwable t) {
             // Connection-level failures get a fixed message; any other error shows its localized
             // message. Unlike onStatus, this path updates the screen without checking
             // isFragmentShown.
             if (t instanceof java.net.SocketTimeoutException
                 || t instanceof java.net.UnknownHostException
                 || t instanceof java.net.ConnectException) {
               updateInformationLayout(265,
                   "Cannot Connect To Server ,Check Internet Connection", null);
             } else {
               updateInformationLayout(265, t.getLocalizedMessage(), null);
             }
           }

           @Override
           public void onStatus(boolean exists, boolean checkOutRequired, boolean checkOutMarked,
               String type, String date) {
             // When isFragmentShown returns false the result is dropped and the loading state
             // stays.
             if (isFragmentShown()) {
               if (exists) {
                 String message;
                 String extraMessage;
                 if (!checkOutRequired) {
                   message = "Check Out Not Required";
                   extraMessage = String.format("CheckIn Option : %s \nEmp Code: %s \nDate: %s", type,
                       userSession.getEmpCode(), date);
                   updateInformationLayout(708, message, extraMessage);
                 } else {
                   if (checkOutMarked) {
                     message = "Check Out Already Marked";
                     extraMessage = String.format("Emp Code: %s\n Date: %s",
                         userSession.getEmpCode(), date);
                     updateInformationLayout(708, message, extraMessage);
                   } else {
                     initMapAndLocation();
                   }
                 }
               } else {
                 updateInformationLayout(265, "PLease Mark Check In First", null);
               }
             }
           }
         });
   }

   /**
    * Opens the system location settings with request 192; onActivityResult then asks for updates
    * again on return.
    */
   private void promptEnableGps() {
     showTitledInformation("Important!!, Gps Not Turned On",
         "You will be redirected to settings page , Please turn on GPS and set mode to High Accuracy",
         new MessageDialog.OkListener() {
           @Override public void onOk() {
             Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
             startActivityForResult(intent, 192);
           }
         });
   }

   /**
    * clear removes the previous marker so only the latest fix shows; the one MarkerOptions is
    * reused and repositioned. The camera jumps without animation to zoom 15. If the map has not
    * yet arrived from getMapAsync, only a toast is shown.
    */
   private void showLocationOnMap(double latitude, double longitude) {
     if (googleMap == null) {
       Toast.makeText(activity, "Sorry! Unable To Show Location On Map", Toast.LENGTH_SHORT)
           .show();
     } else {
       googleMap.clear();
       markerOptions.position(new LatLng(latitude, longitude));
       markerOptions.title("Your Current Location");
       googleMap.addMarker(markerOptions);
       CameraPosition.Builder builder = new CameraPosition.Builder();
       builder.target(new LatLng(latitude, longitude));
       builder.zoom(15);
       CameraPosition cameraPosition = builder.build();
       googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
     }
   }

   /**
    * Switches the screen to the form first, then drives the MapView lifecycle by hand: onCreate
    * and onResume here, with onPause and onResume forwarded later. googleMap stays null until
    * onMapReady. A new LocationHelper is made on each call, with the callback attached before the
    * settings check because a satisfied check starts updates.
    */
   public void initMapAndLocation() {
     updateInformationLayout(817, null, null);
     mapView.onCreate(null);
     if (attendanceActivity != null) {
       mapView.getMapAsync(new OnMapReadyCallback() {
         @Override public void onMapReady(GoogleMap map) {
           googleMap = map;
           MapsInitializer.initialize(activity);
         }
       });
       mapView.onResume();
     }
     locationProvider = new LocationHelper(attendanceActivity);
     locationProvider.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
     locationProvider.createLocationRequest();
     locationProvider.setLocationCallback(locationCallback);
     checkLocationSettings();
   }

   /**
    * Three outcomes: a resolvable settings problem opens the system resolution dialog under
    * request 191; disabled GPS or a failed launch falls back to promptEnableGps; satisfied
    * settings start updates right away.
    */
   private void checkLocationSettings() {
     locationProvider.checkLocationSettings(new LocationSettingsCallback() {
       @Override public void onResolutionRequired(ResolvableApiException locationSettingsResult) {
         try {
           startIntentSenderForResult(locationSettingsResult.getResolution().getIntentSender(), 191, null,
               0, 0, 0, null);
         } catch (IntentSender.SendIntentException e1) {
           promptEnableGps();
         }
       }

       @Override public void onGpsDisabled() {
         promptEnableGps();
       }

       @Override public void onSettingsSatisfied() {
         requestLocationUpdates();
       }
     });
   }

   /**
    * A failure to start is shown as info with the error message; successful results go to
    * locationCallback.
    */
   private void requestLocationUpdates() {
     locationProvider.startLocationUpdates(e -> showInfo("Unable to get Gps Updates," + e.getMessage()));
   }

   /**
    * Location updates stop here. onResume restarts them only while no fix is held, so once a fix exists
    * the refresh button is the way to get a new one.
    */
   @Override public void onPause() {
     super.onPause();
     if (mapView != null && mapView.isActivated()) {
       mapView.onPause();
     }
     if (locationProvider != null) {
       if (locationProvider.isRequestingUpdates()) {
         locationProvider.stopLocationUpdates();
       }
     }
   }

   /**
    * Updates restart only when a provider exists and no full fix is held, so a fix taken before a
    * pause is kept rather than replaced.
    */
   @Override public void onResume() {
     super.onResume();
     if (mapView != null && mapView.isActivated()) {
       mapView.onResume();
     }
     if (locationProvider != null && !hasLocation()) {
       requestLocationUpdates();
     }
   }

   /**
    * Bound to the refresh button in the binding class. It does nothing until initMapAndLocation
    * has created the provider, and each new result overwrites the stored coordinates.
    */
   public void refreshMap(View view) {
     if (locationProvider != null) {
       requestLocationUpdates();
     }
   }

   /**
    * Bound to the preview image. It opens the viewer only when the photo holds a bitmap; the
    * restore path in onViewCreated sets only a path on its PhotoItem.
    */
   public void showClickedImage(View view) {
     if (clickedImage != null && clickedImage.getBitmap() != null) {
       FileUtils.viewImage(activity, clickedImage.getBitmap());
     }
   }
 }
