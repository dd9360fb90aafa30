/*
 * Declares a Service that does no work; any attempt to bind to it throws
 * UnsupportedOperationException.
 */
package com.galdenia.isp.attendance;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AttendanceUpdaterService extends Service {
    public AttendanceUpdaterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
