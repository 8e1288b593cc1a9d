/*
 * Reacts to connectivity broadcasts by checking whether the active network is connected. When it
 * is, local listeners are asked to reconnect their socket and the offline status upload service is
 * restarted so a new pass begins. When it is not, listeners get the connection-changed event and
 * the service is stopped.
 */
package com.brinetec.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        try {
            Log.e("NetworkChangeReceiverDriver", "onReceive");
            if (isOnline(context)) {
                Intent connectToSocket = new Intent("connectToSocketAfterInternetOn");
                LocalBroadcastManager.getInstance(context).sendBroadcast(connectToSocket);
                // Stopping first ends any running instance; the following start runs
                // onStartCommand again, which reloads the stored statuses and starts a fresh
                // upload pass.
                context.stopService(new Intent(context, UpdateOrderStatusOffline.class));
                context.startService(new Intent(context, UpdateOrderStatusOffline.class));
            } else {
                Intent disconnectSocket = new Intent("onInternetChanged");
                LocalBroadcastManager.getInstance(context).sendBroadcast(disconnectSocket);

                context.stopService(new Intent(context, UpdateOrderStatusOffline.class));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isOnline(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // No active network counts as offline.
            return (netInfo != null && netInfo.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
}
