/*
 * Turns each received broadcast into a status-bar notification: onReceive passes the intent's
 * extras to generateNotification, which reads the "ticker", "title" and "text" strings and posts a
 * notification that opens SyriLin when tapped.
 */
package com.jalroro.syrilin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class TimeAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        generateNotification(context, bundle);
    }

    private void generateNotification(Context context, Bundle bundle) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(context, SyriLin.class), 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setTicker(bundle.getString("ticker"));
            builder.setContentTitle(bundle.getString("title"));
            builder.setContentText(bundle.getString("text"));
            builder.setSmallIcon(R.drawable.icon);
            builder.setContentIntent(pIntent);
            Notification notification = builder.build();
            // The pattern is: wait 150 ms, vibrate 300, pause 150, vibrate 600.
            notification.vibrate = new long[]{150, 300, 150, 600};
            // Plain assignment replaces any flags the builder set; auto-cancel removes the
            // notification once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Using the fixed icon id as the notification id makes each new alert replace one
            // still shown.
            notificationManager.notify(R.drawable.icon, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
