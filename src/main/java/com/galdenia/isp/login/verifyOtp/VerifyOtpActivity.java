/*
 * Shows the one-time-code screen and acts as the VerifyOtpView for a VerifyOtpPresenter, which is
 * built from the session token in the launching intent. The confirm and resend clicks only call
 * the presenter, which reads the code back through getOtp and reports through the view methods
 * here. A local broadcast receiver is registered from onResume until onPause. It fills the code
 * field when an OTP-delivery broadcast arrives. A chronometer counts up, and when its text reads
 * "01:00" it hides itself and enables the resend text.
 */
package com.galdenia.isp.login.verifyOtp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdenia.base.BaseActivity;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.MainActivity;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.ActivityVerifyOtpBinding;
import com.galdenia.net.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class VerifyOtpActivity extends BaseActivity implements VerifyOtpView {

    /**
     * Created and attached in onCreate and detached in onDestroy.
     */
    private VerifyOtpPresenter presenter;
    /**
     * Set in onCreate. The receiver and the chronometer listener both read it, so they depend on
     * onCreate having run first.
     */
    private ActivityVerifyOtpBinding binding;

    // Fills in the OTP delivered by the SMS listener and stops the countdown
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onResume already admits only this action; the comparison
            // here ignores case.
            if (intent.getAction().equalsIgnoreCase("ACTION_OTP_DELIVER")) {
                // If the broadcast carries no such extra, this is null.
                String otp = intent.getStringExtra("INTENT_EXTRA_OTP_RECEIVED");
                binding.numberEditText.setText(otp);
                // Stopping here means the tick listener never sees "01:00", so the resend text is
                // not enabled by the countdown after an automatic fill.
                binding.otpChronometer.stop();
                binding.otpChronometer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds a list of only the SMS permissions not yet granted and asks for them in one request
     * with code 1, which onRequestPermissionsResult matches. When all three are already granted,
     * nothing is requested.
     */
    private void requestSmsPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.SEND_SMS);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_SMS);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECEIVE_SMS);
        }

        if (!permissions.isEmpty()) {
            String[] reAskPermissions = new String[permissions.size()];
            // Fills the pre-sized array, so two missing permissions give an array of length 2.
            reAskPermissions = permissions.toArray(reAskPermissions);
            ActivityCompat.requestPermissions(this, reAskPermissions, 1);
        }

    }

    @SuppressLint("MissingPermission")
    private void setClickListeners() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.verifyOtp();
            }
        });
        //resend otp
        binding.resendOtpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resendOtp();
            }
        });
    }

    /**
     * The chronometer base is not reset here, so elapsed time counts from its existing base. The
     * format "%s" shows the plain elapsed text, such as "00:59".
     */
    private void startCountdown() {

        binding.otpChronometer.setFormat("%s");
        binding.otpChronometer.start();

        binding.otpChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Matches the exact text, so the block runs when the display first reads one
                // minute. It then stops the timer, hides it and turns the resend text on in the
                // primary color.
                if (chronometer.getText().toString().equals("01:00")) {
                    chronometer.stop();
                    chronometer.setVisibility(View.GONE);
                    binding.resendTextView.setEnabled(true);
                    binding.resendTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }


    /**
     * Returns true only when all three SMS permissions are granted. onCreate uses this to choose
     * between starting the countdown and asking for permissions.
     */
    private boolean hasSmsPermissions() {

        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public String getOtp() {
        // Returns the raw field text, which may be empty; the presenter rejects an empty code.
        return binding.numberEditText.getText().toString();
    }

    @Override
    public void showLoading() {

        showLoading("Please Wait..");
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void hideLoading() {

        dismissProgress();
    }

    @Override
    public void showAlert(String message) {
        showWarning(message);
    }

    @Override
    public void showToast(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToMain() {

        // This activity is not finished here, so it stays on the back stack behind MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_otp);
         // Null when the extra is absent. It is passed unchanged to the presenter, which sends it
         // with every verify and resend request.
         String sessionToken = getIntent().getStringExtra("OTP_SESSION_TOKEN");

        LoginRepository repository = ServiceLocator.provideLoginRepository(this);
        SessionStore storage = ServiceLocator.createStorage(this);
        presenter = new VerifyOtpPresenter(repository, sessionToken, storage);
        // Attached before the click listeners are set, so any presenter call from a click has a
        // view.
        presenter.attachView(this);

        // On API 24 and above, onCreate starts the countdown only when the SMS permissions are
        // already held, else the permission result starts it. Below API 24 it always starts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!hasSmsPermissions()) {
                requestSmsPermissions();
            } else {

                startCountdown();
            }
        } else {
            startCountdown();
        }

        setClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for request code 1 starts the countdown. grantResults is not inspected, so a
        // denial also starts it.
        if (requestCode == 1) {
            startCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets late repository callbacks see that no view is attached, so
        // they skip UI work.
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Pairs with the registration in onResume. OTP broadcasts sent while the screen is paused
        // are not handled here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(otpReceiver, new IntentFilter("ACTION_OTP_DELIVER"));
        super.onResume();
    }
}
