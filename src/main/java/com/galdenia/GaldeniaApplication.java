/*
 * Sets up Realm with the app-wide default configuration and then starts crash reporting when the
 * application process is created.
 */
package com.galdenia;

import android.app.Application;

import com.galdenia.net.RealmConfigProvider;

import io.realm.Realm;

public class GaldeniaApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();
    // Realm.init must run before the default configuration is set.
    Realm.init(getApplicationContext());
    Realm.setDefaultConfiguration(RealmConfigProvider.getConfig());
    CrashReporting.init(this);
  }
}
