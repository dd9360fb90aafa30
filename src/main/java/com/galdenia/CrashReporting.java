/*
 * Starts Fabric with a single Crashlytics kit and sends handled exceptions to it. init must run
 * first, because logException silently drops its input until Fabric is initialized.
 */
package com.galdenia;

import android.content.Context;

import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class CrashReporting {

  public static void init(Context context){
    try {
      // Any failure while building the kit or starting Fabric is swallowed here, which leaves
      // Fabric uninitialized, so later logException calls do nothing.
      CrashlyticsCore core = new CrashlyticsCore.Builder().build();
      Kit[] kits = new Kit[1];
      com.crashlytics.android.Crashlytics.Builder builder = new com.crashlytics.android.Crashlytics.Builder();
      builder.core(core);
      kits[0] = builder.build();
      Fabric.with(context, kits);
    }
    catch(Exception ex){}
  }

  /**
   * Does nothing unless Fabric is initialized. The activity name is attached as an attribute before
   * the exception is sent.
   */
  public static void logException(String activity, Throwable ex){
    if (Fabric.isInitialized()){
      com.crashlytics.android.answers.Answers answers = com.crashlytics.android.answers.Answers.getInstance();
      CustomEvent event = new CustomEvent();
      event.putCustomAttribute("ExceptionActivityName", activity);
      answers.logCustom(event);
      com.crashlytics.android.Crashlytics.logException(ex);
    }
  }
}
