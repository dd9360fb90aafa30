/*
 * Shows the signed-in user's profile from the session store and lets the user replace the profile
 * picture, change the password and refresh product data. A picture chosen with the camera or
 * gallery helper returns through onActivityResult into imagePickListener, which uploads it. During
 * the upload touches are blocked and back is refused. On success the new server path goes into the
 * session and the avatar reloads. onBackPressed returns a PROFILE_PIC_CHANGED flag to the caller.
 * onCreate must create the session and repositories before initViews, because view setup reads the
 * session.
 */
package com.galdenia.isp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdenia.CipherFactory;
import com.galdenia.base.BaseActivity;
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.base.image.capture.GalleryIntegrator;
import com.galdenia.base.image.capture.ImageCapture;
import com.galdenia.crypto.CipherHelper;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.data.userSession.models.ChangePasswordRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.net.SessionStore;
import com.galdenia.f.product.ProductRepository;
import com.galdenia.util.AlertUtils;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class ProfileActivity extends BaseActivity {

  private SharedPreferences preferences;
  private SessionStore userSession;
  private CipherHelper cryptoHelper;
  private LoginRepository loginRepository;
  private ProductRepository productRepository;
  /**
   * Set once any upload succeeds and never cleared, so the result sent back stays true after that.
   */
  private boolean profilePicChanged = false;

  private ImageCapture cameraHelper;
  private GalleryIntegrator imagePicker;
  private String selectedImagePath;

  private ImageView profileImageView;
  private ProgressBar loadingIndicator;

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    // Sends the toolbar's up arrow through onBackPressed, so the upload guard and the
    // PROFILE_PIC_CHANGED result apply to it too.
    return super.onSupportNavigateUp();
  }


  private void initViews() {
    // Area managers do not see the product update button. It is hidden, but its click listener is
    // still attached further down.
    if (userSession.isAreaManager()) findViewById(R.id.settings_update_products).setVisibility(View.GONE);

    profileImageView = findViewById(R.id.profile_image);
    profileImageView.setOnClickListener(view -> showProfilePicDialog());

    // The avatar is fetched from the server only when the session holds a stored picture path.
    if (userSession.getProfilePic() != null) loadProfileImage();

    loadingIndicator = findViewById(R.id.loading_pic);
    LinearLayout layout = findViewById(R.id.profile_layout);

    findViewById(R.id.settings_update_products).setOnClickListener(updateProductsListener);
    findViewById(R.id.update_profile_pic).setOnClickListener(view -> showImageSourceDialog());
    findTextView(R.id.profile_users_name).setText(userSession.getName());
    findTextView(R.id.profile_user_phone_number).setText(userSession.getMobile());

    String userType = userSession.getUserType();
    // Capitalises only the first letter and keeps the rest as stored, so "isp" becomes "Isp". The
    // length check skips an empty type, where substring(0, 1) would throw.
    if (userType.length() > 0) findTextView(R.id.profile_users_designation).setText(userType.substring(0, 1)
       .toUpperCase() + userType.substring(1));
    findTextView(R.id.profile_users_employee_code).setText("Emp Code: " + userSession.getEmpCode());
    // The type is lower-cased and trimmed before matching, so "ISP " still shows the ISP section.
    // Any type other than these two shows neither extra section.
    switch (userSession.getUserType().toLowerCase().trim()) {
      case "isp":
        findViewById(R.id.profile_isp_exlusive_layout).setVisibility(View.VISIBLE);
        findTextView(R.id.profile_user_counter_name).setText(userSession.getCounterName());
        findTextView(R.id.profile_user_city).setText(userSession.getCity());
        findTextView(R.id.profile_user_sorpic_name).setText(userSession.getSorpicName());
        break;
      case "areamanager":
        findViewById(R.id.profile_sorpic_exlusive_layout).setVisibility(View.VISIBLE);
        findTextView(R.id.profile_user_email).setText(userSession.getEmail());
        break;
    }
  }

  /**
   * Both the camera and gallery helpers deliver their result here. The chosen path is kept and
   * uploaded at once.
   */
  private ImageCallback imagePickListener = new ImageCallback() {
    @Override
    public void onImageLoaded(int requestCode, PhotoItem item) {
      selectedImagePath = item.getPath();
      uploadProfilePic(selectedImagePath);
    }
  };

  private void openCamera() {
    // A fresh helper is made for each capture. onActivityResult later calls this same instance, so
    // it must exist before request code 1 comes back.
    cameraHelper = new ImageCapture(this);
    cameraHelper.setFileName(".ExampleImages");
    cameraHelper.setTargetSize(250);
    try {
      cameraHelper.captureImage();
    } catch (IOException e) {
    }
  }

  private void openGallery() {
    // Likewise, the gallery helper must be set before request code 2 comes back.
    imagePicker = new GalleryIntegrator(this);
    imagePicker.setFileName(".ExampleImages");
    imagePicker.setTargetSize(250);
    try {
      imagePicker.pickImage();
    } catch (ActivityNotFoundException e) {
    }
  }

  public void showProfilePicDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.show_profile_pic_dialog);

    ImageView picHolder = dialog.findViewById(R.id.profile_pic_holder);

    if (userSession.getProfilePic() != null && userSession.getProfilePic() != null) {
      // The picture URL is the server_url string resource, then "file/", then the stored path, in
      // the same form loadProfileImage uses.
      String pic = getString(R.string.server_url) + "file/" + userSession.getProfilePic();
      Glide.with(this).load(pic).into(picHolder);
    }
    dialog.getWindow().getAttributes().windowAnimations = R.style.MyAlertDialogStyle;
    dialog.show();
  }

  private void loadProfileImage() {
    if (userSession.getProfilePic() != null) {
      String pic = getString(R.string.server_url) + "file/" + userSession.getProfilePic();
      // The avatar is circle-cropped, while the dialog shows the picture uncropped.
      Glide.with(this).load(pic).apply(RequestOptions.circleCropTransform()).into(profileImageView);
    }
  }

  private TextView findTextView(int id) {return findViewById(id);}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Code 1 goes to the camera helper and code 2 to the gallery helper. Each relies on that
    // helper having been set by openCamera, openGallery or the restore in onCreate. Other codes
    // are ignored here.
    if (requestCode == 1) {
      cameraHelper.onActivityResult(requestCode, resultCode, data, imagePickListener);
    } else if (requestCode == 2) {
      imagePicker.onActivityResult(requestCode, resultCode, data, imagePickListener);
    }
  }

  private void uploadProfilePic(String imagePath) {
    // The indicator's visibility also serves as the "upload running" flag that onBackPressed
    // checks, so both callbacks must hide it again.
    loadingIndicator.setVisibility(View.VISIBLE);
    // Block touches while the picture is uploading.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    File image = new File(imagePath);
    productRepository.uploadProfilePic(userSession.getUserId(), image, new ProductRepository.UploadCallback() {
      @Override
      public void onError(Throwable e) {
        loadingIndicator.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Toast.makeText(ProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(List<String> filePaths) {
        loadingIndicator.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        profilePicChanged = true;
        // An empty list still sets profilePicChanged but leaves the stored picture and the avatar
        // unchanged.
        if (filePaths.size() > 0) {
          userSession.setProfilePic(filePaths.get(0));
          loadProfileImage();
        }
      }
    });
  }
  private View.OnClickListener updateProductsListener = view -> {
    // Both callback paths call dismissProgress before reporting, so the loading dialog always
    // closes.
    showLoading("Updating Products...");
    productRepository.fetchProducts(userSession.getUserId(), new ProductRepository.ProductsCallback() {
      @Override
      public void onSuccess() {
        dismissProgress();
        Toast.makeText(ProfileActivity.this, "Products Updated", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onError(Throwable e) {
        dismissProgress();
        // Timeouts, unknown hosts and refused connections all show the same cannot-connect
        // message. Any other error shows its own message.
        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
          showErrorDialog(getString(R.string.msg_cannot_connect_server));
        } else {
          showErrorDialog(e.getMessage());
        }
      }
    });
  };

  @Override
  public void onBackPressed() {
    // A visible spinner means an upload is still running, so leaving is refused with a warning.
    if (loadingIndicator.getVisibility() == View.VISIBLE)
      showWarning("Please wait while Image is Uploading...");
    else {
      Intent intent = new Intent();
      // The caller reads PROFILE_PIC_CHANGED to learn whether the picture was replaced. RESULT_OK
      // is sent either way.
      intent.putExtra("PROFILE_PIC_CHANGED", profilePicChanged);
      setResult(RESULT_OK, intent);
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    // Binding attaches the change-password click, which calls showChangePasswordDialog.
    ButterKnife.bind(this);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    userSession = new SessionStore(this);
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    loginRepository = ServiceLocator.provideLoginRepository(this);
    productRepository = ServiceLocator.provideProductRepository(this);
    // Used only after a successful password change, to encrypt the new password for storage.
    cryptoHelper = CipherFactory.createCipher();

    initViews();

    // The camera or gallery app may outlast this activity; its result goes to helpers made again here.
    if (savedInstanceState != null) {
      // The camera helper gets back the image file path saved in onSaveInstanceState, so a capture
      // that finishes after a restart still finds its file.
      cameraHelper = new ImageCapture(this);
      cameraHelper.setTargetSize(250);
      String path = savedInstanceState.getString("IMAGE_CLICKED_PATH");
      if (path != null) cameraHelper.setImageFile(new File(path));
      imagePicker = new GalleryIntegrator(this);
      imagePicker.setFileName(".ExampleImages");
      imagePicker.setTargetSize(250);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the path only once a capture has produced an image file. onCreate reads it back under
    // the same "IMAGE_CLICKED_PATH" key.
    if (cameraHelper != null && cameraHelper.getImageFile() != null)
      outState.putString("IMAGE_CLICKED_PATH", cameraHelper.getImageFile().getAbsolutePath());
  }

  public void showChangePasswordDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    final View dialogView = getLayoutInflater().inflate(R.layout.layout_change_password, null);
    builder.setView(dialogView);

    final EditText oldPassword = dialogView.findViewById(R.id.change_password_old_password);
    final EditText newPassword = dialogView.findViewById(R.id.change_password_new_password);
    final EditText confirmNewPassword = dialogView.findViewById(R.id.change_password_confirm_new_password);
    final Button changePassword = dialogView.findViewById(R.id.change_password_change_button);

    final AlertDialog dialog = builder.create();
    dialog.setTitle("Change Password");
    dialog.show();

    changePassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The match check runs before the empty check, so two empty fields pass the first test and
        // are stopped by the second.
        if (!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())) {
          AlertUtils.showAlert(ProfileActivity.this, "New Passwords doesn't match");
          return;
        }
        if (newPassword.length() < 1) {
          AlertUtils.showAlert(ProfileActivity.this, "New Passwords Cannot Be Empty");
          return;
        }

        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        // The request's user name is the session's user id.
        changePasswordRequest.setUserName(userSession.getUserId());
        changePasswordRequest.setOldPassword(oldPassword.getText()
           .toString());
        changePasswordRequest.setNewPassword(newPassword.getText()
           .toString());
        loginRepository.changePassword(changePasswordRequest, new LoginRepository.ChangePasswordCallback() {
          @Override
          public void onSuccess() {
            // Keep the stored password in sync, encrypted.
            try {
              String encryptedPassword = cryptoHelper.encrypt(newPassword.getText()
                 .toString());
              // Stored under that fixed preference key. If encryption throws, the server-side
              // change still stands, the stored copy is left as it was, and success is still
              // shown.
              preferences.edit()
                 .putString("crervNerev3234weyyy", encryptedPassword)
                 .apply();
            } catch (Exception ignored) {
            }

            showInfo("Password Changed Successfully");
            // The dialog closes only on success. On failure it stays open with the entered values.
            dialog.dismiss();
          }

          @Override
          public void onFailure(Throwable throwable) {
            showWarning(throwable.getMessage());
          }
        });
      }
    });
  }

  public void showImageSourceDialog() {
    final CharSequence[] items = {"Open Camera", "Select From Gallery"};
    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

    alertDialog.setTitle("Select An Option");
    alertDialog.setIcon(R.drawable.ic_camera);
    alertDialog.setCancelable(true);
    // The value of which is the index into items: 0 opens the camera and 1 opens the gallery.
    alertDialog.setItems(items, (dialog, which) -> {
      switch (which) {
        case 0:
          openCamera();
          break;
        case 1:
          openGallery();
          break;
      }
    });

    alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
    alertDialog.show();
  }
}
