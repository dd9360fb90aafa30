/*
 * Login screen. It reads the username and password, builds a LoginRequest with device details, and
 * leaves the sending to LoginPresenter. On success it stores both values encrypted in the default
 * SharedPreferences and opens ContentLoadingActivity. onCreate first clears the local cache, the
 * notification store, SyncManager and UploadQueue, so every creation of this screen wipes the
 * previous local state. onResume decrypts the stored values into any empty fields, and Back goes
 * to the home screen instead of closing the activity.
 */
package com.galdenia.isp.login.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.galdenia.CipherFactory;
import com.galdenia.CrashReporting;
import com.galdenia.base.BaseActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.util.Dispatcher;
import com.galdenia.util.FlagHolder;
import com.galdenia.util.Payload;
import com.galdenia.util.ValueHolder;
import com.galdenia.core.sync.SyncManager;
import com.galdenia.core.upload.queue.UploadQueue;
import com.galdenia.crypto.CipherHelper;
import com.galdenia.data.login.LoginRequest;
import com.galdenia.device.DeviceProperty;
import com.galdenia.device.DeviceUtils;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.ContentLoadingActivity;
import com.galdenia.isp.R;
import com.galdenia.isp.forgotPassword.ForgotPasswordActivity;

import java.util.List;

import butterknife.ButterKnife;

public class LoginActivity extends BaseActivity implements LoginView {

    //Views
    private TextView versionText;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextInputLayout passwordLayout;

    //Initialize Variable
    private LoginPresenter presenter;
    private SessionStore session;
    private SharedPreferences preferences;
    private CipherHelper crypto;


    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    private void bindViews() {
        usernameEdit = findViewById(R.id.login_username_edittext);
        passwordEdit = findViewById(R.id.login_password_edittext);
        versionText = findViewById(R.id.login_register_app_version);
        passwordLayout = findViewById(R.id.login_password_layout);
        // The version label is a fixed string and is not read from the package.
        versionText.setText("App Version : 1.0.12");
        passwordLayout.setPasswordVisibilityToggleEnabled(false);

    }

    private void setClickListeners() {
        findViewById(R.id.login_login_button).setOnClickListener(v -> {
            presenter.login();
        });
    }

    /**
     * Enter or Done on the username field moves focus to the password field; Enter or Go on the
     * password field hides the keyboard. Both listeners return false, so the default editor action
     * still runs.
     */
    private void setEditorListeners() {
        usernameEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            boolean actionKeyPressed = actionId == EditorInfo.IME_ACTION_DONE;
            if (enterPressed || actionKeyPressed) {
                passwordEdit.requestFocus();
            }
            return false;
        });

        passwordEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            boolean actionKeyPressed = actionId == EditorInfo.IME_ACTION_GO;
            if (enterPressed || actionKeyPressed) {
                hideKeyboard();
            }
            return false;
        });
    }

    /**
     * Collects device details for the login request. Model, resolution and density go through
     * setDeviceSpec, along with the brand, total memory and RAM size written as "<n>MB". A
     * FlagHolder takes the OS name, root flag and SDK level, and a ValueHolder takes the installed
     * package list, its size and the installer name. getLoginRequest catches any exception from
     * here, so login still proceeds without this data.
     */
    private Dispatcher buildMobileInfo(Context context) {
        Dispatcher dispatcher = new Dispatcher();

        Payload payload = new Payload();
        payload.setDeviceSpec(DeviceUtils.DEVICE_MODEL);
        payload.setDeviceSpec(DeviceUtils.getScreenResolution(context));
        payload.setDeviceSpec(DeviceUtils.getScreenDensity(context));
        payload.setBrand(DeviceUtils.DEVICE_BRAND);
        payload.setTotalMemory(DeviceUtils.getMemoryInfo(context, DeviceProperty.DEVICE_TOTAL_MEMORY));
        payload.setRamSize(DeviceUtils.getRamSizeInMb() + "MB");
        dispatcher.handlePayload(payload);

        FlagHolder holder = new FlagHolder();
        holder.setTitle(DeviceUtils.getOsName(context));
        holder.setEnabled(DeviceUtils.isRooted());
        holder.setCount(Build.VERSION.SDK_INT);
        dispatcher.handleFlagHolder(holder);

        ValueHolder valueHolder = new ValueHolder();
        List<String> labels = DeviceUtils.getInstalledPackages(context);
        valueHolder.setLabels(labels);
        // The count is taken from the same list, so it always matches the labels set just above.
        valueHolder.setCount(labels.size());
        valueHolder.setLabel(DeviceUtils.getInstallerName(context));
        dispatcher.handleValueHolder(valueHolder);

        return dispatcher;
    }

    /**
     * Runs before setContentView, so cached, notification, sync and upload-queue state is cleared
     * every time this activity is created.
     */
    private void initLibraries() {
        ServiceLocator.provideLocalCache(this).clear();
        ServiceLocator.provideNotificationStore(this).clear();
        ServiceLocator.provideLocalCache(this).clear();
        SyncManager.INSTANCE.reset();
        UploadQueue.INSTANCE.clear();
    }


    @Override
    public void onLoginSuccess() {
        try {
            // Both values are read from the fields at success time and are not trimmed, unlike the
            // values sent in the request.
            String encryptedUsername = crypto.encrypt(usernameEdit.getText().toString());
            String encryptedPassword = crypto.encrypt(passwordEdit.getText().toString());
            // Both encryptions finish before either write, so an exception from encrypt skips both
            // writes; onResume reads back the same two preference keys.
            preferences.edit().putString("crervNerev3234wewxx", encryptedUsername).apply();
            preferences.edit().putString("crervNerev3234weyyy", encryptedPassword).apply();
        } catch (Exception e) {
            // NOOP
        }

        startActivity(new Intent(this, ContentLoadingActivity.class));
    }

    @Override
    public void showProgress() {
        showLoading("Please Wait...");
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }


    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showConnectionError(String message) {
        showWarning(message);
    }

    public void forgotPassword() {
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    }

    @Override
    public LoginRequest getLoginRequest() {
        LoginRequest request = new LoginRequest();
        request.setUserName(usernameEdit.getText().toString().trim());
        request.setPassword(passwordEdit.getText().toString().trim());
        try {
            request.setMobileInformation(buildMobileInfo(this));
        } catch (Exception e) {
            Log.w(LoginActivity.class.getSimpleName(), "unable to fetch mobile Information");
            CrashReporting.logException(LoginActivity.class.getSimpleName(), e);
        }
        return request;
    }

    @Override
    public void onBackPressed() {
        // Launches the home screen instead of calling super, so Back does not finish this
        // activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing happens before the layout and presenter exist, and before onResume restores the
        // saved credentials.
        initLibraries();
        setContentView(R.layout.activity_login);
        // Binds only the forgot-password click, through LoginActivity_ViewBinding; bindViews looks
        // up the other views by hand.
        ButterKnife.bind(this);

        session = new SessionStore(this);
        presenter = new LoginPresenter(ServiceLocator.provideLoginRepository(this), session);
        presenter.attachView(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Created here because both onLoginSuccess and onResume use it.
        crypto = CipherFactory.createCipher();

        bindViews();
        setEditorListeners();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means presenter callbacks that arrive later are
        // ignored.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String username = null;
        String password = null;

        // Both values are null before the first successful login. An exception from either decrypt
        // is swallowed, leaving that value, and any value not yet decrypted, null.
        String encryptedUsername = preferences.getString("crervNerev3234wewxx", null);
        String encryptedPassword = preferences.getString("crervNerev3234weyyy", null);

        try {
            username = this.crypto.decrypt(encryptedUsername);
            password = this.crypto.decrypt(encryptedPassword);
        } catch (Exception e) {
            // NOOP
        }

        // Fills a field only when it is empty, so coming back to this screen does not overwrite
        // what the user has typed.
        if (username != null && usernameEdit.getText().toString().isEmpty()) {
            usernameEdit.setText(username);
        }

        if (password != null && passwordEdit.getText().toString().isEmpty()) {
            passwordEdit.setText(password);
        }
    }
}
