/*
 * Turns any broadcast it receives, whatever its action or extras, into a startService call on
 * UpdateDriverCurrentLocation with the action "Stop Service".
 */
package com.brinetec.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinetec.helper.UpdateDriverCurrentLocation;

/**
 * Sends the "Stop Service" action to the driver location service.
 */
public class RestartServiceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, UpdateDriverCurrentLocation.class);
        // The incoming intent is never read; this action string is the only thing passed on to the
        // service.
        service.setAction("Stop Service");
        context.startService(service);
    }
}
