package com.galdenia;

import android.content.Context;

import com.crashlytics.android.c.d_2;
import com.crashlytics.android.c.u;
import com.crashlytics.android.e.l;

import d.a.a.a.c_2;
import d.a.a.a.i;

public class CrashReporting {

  /**
   * Any exception during setup is swallowed, so the app still starts when crash reporting cannot
   * be set up.
   */
  public static void init(Context context){
    try {
      l crashlyticsKit = new l.e_2().a();
      i[] kits = new i[1];
      com.crashlytics.android.a_2.a_3 aBuilder = new com.crashlytics.android.a_2.a_3();
      aBuilder.a(crashlyticsKit);
      kits[0] = aBuilder.a();
      c_2.a(context, kits);
    }
    catch(Exception ex){}
  }

  /**
   * Does nothing unless c_2.j() returns true. The activity name is attached as an attribute before
   * the exception is sent.
   */
  public static void logException(String activity, Throwable ex){
    if (c_2.j()){
      com.crashlytics.android.c.b_2 lg = com.crashlytics.android.c.b_2.s();
      d_2<u> attr = new u();
      attr.a("ExceptionActivityName", activity);
      lg.a((u) attr);
      com.crashlytics.android.a_2.a(ex);
    }
  }
}
