/*
 * Posts a system notification with a title and message that, when tapped, opens a given activity,
 * or NotificationActivity if none is given. Each call rebuilds the builder and creates the
 * high-importance channel on Android O and above. It then posts under one fixed id, so a new call
 * replaces the notification left by the previous one.
 */
package com.galdenia.isp.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galdenia.isp.R;

public final class NotificationHelper
{
  private Context              context;
  private NotificationCompat.Builder builder;
  private NotificationManager  notificationManager;

  public NotificationHelper (Context context)
  {
    this.context = context;
  }

  public void show (String title, String message, Class target)
  {
    if (target == null)
    {
      // Default Intent
      target = NotificationActivity.class;
    }

    Intent intent           = new Intent(this.context, target);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing pending intent is reused
    // with its extras updated.
    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    this.builder = new NotificationCompat.Builder(this.context, "highPriorityChannel");
    // Auto-cancel is off, so tapping the notification leaves it in the tray.
    this.builder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

    this.notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      NotificationChannel channel = new NotificationChannel("highPriorityChannel", "High Priority Notifications",
        NotificationManager.IMPORTANCE_HIGH); //Set the importance level
      channel.enableLights(true);
      channel.setLightColor(Color.RED);

      this.builder.setChannelId("highPriorityChannel");
      // Creating a channel whose id already exists does not add a second one, so this can run on
      // every call.
      this.notificationManager.createNotificationChannel(channel);
    }

    this.notificationManager.notify(675, this.builder.build());
  }
}
