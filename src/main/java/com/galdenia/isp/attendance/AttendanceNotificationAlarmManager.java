/*
 * Receives an alarm broadcast and, for a logged-in session, asks the attendance repository for
 * today's status of the session's user. If the status says attendance is not marked, or if the
 * check fails, it posts a reminder notification that opens AttendanceActivity. onReceive must set
 * the session field before checkAttendance runs, since the status request reads the user id from
 * it.
 */
package com.galdenia.isp.attendance;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;

public class AttendanceNotificationAlarmManager extends BroadcastReceiver {
    private static final String LOG_TAG = AttendanceNotificationAlarmManager.class.getSimpleName();
    private SessionStore session;
    private AttendanceRepository attendanceChecker;
    /**
     * Incremented after each post, so a later notification from the same receiver instance gets
     * its own id instead of replacing the earlier one.
     */
    private int notificationId = 102;

    private void showNotification(Context context) {
        long when = System.currentTimeMillis();
        Intent intent;
        PendingIntent pendingIntent;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        intent = new Intent(context, AttendanceActivity.class);
        // With CLEAR_TOP, if AttendanceActivity is already in the task, the activities above it
        // are closed rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 and refreshes it with
        // this intent; FLAG_IMMUTABLE keeps the receiving side from altering it.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "attendanceReminder");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("Attendance Pending");
        mBuilder.setContentText("Please Mark Todays Attendance,Ignore If Already Marked");
        mBuilder.setSound(notification);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(when);
        mBuilder.setContentIntent(pendingIntent);
        // Channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder; creating a channel that
            // already exists leaves it unchanged, so repeating this on every post is harmless.
            mNotifyMgr.createNotificationChannel(new NotificationChannel("attendanceReminder", "Attendance Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        mNotifyMgr.notify(notificationId, mBuilder.build());
        notificationId++;
    }

    private void checkAttendance(final Context context) {

        attendanceChecker = ServiceLocator.provideAttendanceRepository(context);
        AttendanceRepository.AttendanceStatusCallback callback = new AttendanceRepository.AttendanceStatusCallback() {
            @Override
            public void onStatus(boolean isMarked, boolean isCheckOutRequired, boolean hasCheckedOut, String presentOption, String lastDate) {
                Log.d(LOG_TAG, "Check In Marked " + isMarked);
                if (!isMarked) {
                    showNotification(context);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.d(LOG_TAG, "Check In Error While Checking Attendance", e);
                // A failed status check still posts the reminder, so an error leans toward
                // notifying.
                showNotification(context);

            }
        };
        attendanceChecker.getTodaysStatus(session.getUserId(), callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "Attendance Notification Alarm Initiated");

        session = new SessionStore(context);
        if (session.isLoggedIn()) {
            checkAttendance(context);
        }
    }
}
