/*
 * Broadcast receiver that removes one posted notification, taking its id from the intent it
 * receives.
 */
package com.brinetec.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels the notification whose id is in the "notificationId" extra.
 */
public class CancelNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the extra is missing, the id defaults to 0, so notification 0 is the one cancelled.
        notificationManager.cancel(intent.getIntExtra("notificationId", 0));
    }
}
