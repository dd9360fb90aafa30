/*
 * Shows the current user's name, phone number and designation from the session store, under a
 * toolbar with a white title and a back arrow.
 */
package com.galdenia.isp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdenia.base.BaseActivity;
import com.galdenia.net.SessionStore;

public class SettingsActivity extends BaseActivity {

    private SessionStore userSession;
    private TextView nameView;
    private TextView phoneView;
    private TextView designationView;

    private void populateUserInfo() {
        nameView = findViewById(R.id.settings_user_name);
        nameView.setText(userSession.getName());

        phoneView = findViewById(R.id.settings_user_phone_number);
        phoneView.setText(userSession.getMobile());

        designationView = findViewById(R.id.settings_user_designation);
        designationView.setText(userSession.getDesignation());

    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setupToolbar();

        // The session is built from the application context, after the toolbar is set up and
        // before populateUserInfo, which reads it.
        userSession = new SessionStore(getApplicationContext());
        populateUserInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
