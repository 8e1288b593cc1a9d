package com.brinetec.utils;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.brinetec.callback.LastLocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Asks the fused location provider for the device's last known location as soon as it is made,
 * and hands it to the listener (null when there is none yet).
 */
public class GoogleApiHelper {

    public GoogleApiHelper(Activity activity, final LastLocationListener listener) {
        try {
            LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                    .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            listener.lastLocation(location);
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("GoogleApiHelper", Constants.API_NOT_CONNECTED, e);
                        }
                    });
        } catch (SecurityException e) {
            // Without the location permission there is no last location to hand on.
            Log.e("GoogleApiHelper", Constants.API_NOT_CONNECTED, e);
        }
    }
}
