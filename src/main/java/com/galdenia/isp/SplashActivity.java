/*
 * Shows the splash screen and, after a 2.2 second delay, asks for phone-state permission and then
 * checks the app version with the server. The version check follows whether the permission is
 * granted or refused. A blocked version opens the blocked-version screen. An allowed or failed
 * check goes to content loading for a logged-in user, or to login otherwise.
 */
package com.galdenia.isp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.galdenia.base.BaseActivity;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.login.login.LoginActivity;
import com.galdenia.isp.versionControl.AppVersionBlockedActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.f.version.VersionCheckRepository;

public class SplashActivity extends BaseActivity {

    private SessionStore userSession;
    private VersionCheckRepository versionChecker;
    private ProgressBar progressBar;

    private void initViews() {
        userSession = new SessionStore(this);
        versionChecker = ServiceLocator.providePreferencesRepository(this);

        progressBar = findViewById(R.id.progress_bar);
        ((TextView) findViewById(R.id.app_version_textview)).setText("Version : 1.0.12");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initViews();

        // 2200 ms delay. The Handler is created on the main thread in onCreate, so the check runs
        // there.
        new Handler().postDelayed(this::checkPhonePermission, 2200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code and any grant result, so refusing the permission does not stop
        // startup.
        checkAppVersion();
    }

    public void checkPhonePermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 54);
        } else {
            checkAppVersion();
        }
    }

    private void checkAppVersion() {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the same version string shown on screen, along with the session's user id.
        versionChecker.checkAppVersion(true, "1.0.12", userSession.getUserId(), new VersionCheckRepository.VersionCheckCallback() {
            @Override
            public void onBlocked() {
                // Unlike navigateNext, this leaves the splash activity unfinished.
                startActivity(new Intent(SplashActivity.this, AppVersionBlockedActivity.class));
            }

            @Override
            public void onError(Throwable e) {
                // A failed check is treated like an allowed one, so startup goes on without a
                // server answer.
                navigateNext();
            }

            @Override
            public void onAllowed() {
                navigateNext();
            }
        });
    }

    private void navigateNext() {
        if (userSession.isLoggedIn()) {
          startActivity(new Intent(this, ContentLoadingActivity.class));
          finish();
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        // The session is reset before the login screen opens, and the splash is finished so back
        // does not return to it.
        userSession.resetSession();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

}
