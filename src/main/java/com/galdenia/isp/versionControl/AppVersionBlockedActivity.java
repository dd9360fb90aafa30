/*
 * A screen holding only a static layout, with no actions or state of its own, so anything the user
 * can do comes from that layout.
 */
package com.galdenia.isp.versionControl;

import android.os.Bundle;

import com.galdenia.base.BaseActivity;
import com.galdenia.isp.R;

/**
 * Opened by SplashActivity when the server blocks this app version; it only tells the user to
 * update.
 */
public class AppVersionBlockedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_version_blocked);
    }
}
