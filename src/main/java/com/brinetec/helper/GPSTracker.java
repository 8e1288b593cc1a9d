package com.brinetec.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device position from Android's LocationManager. canGetLocation() tells whether the
 * GPS or the network provider is on; the coordinates are those of the last fix, GPS first, and
 * 0 while there is none.
 */
public class GPSTracker {

    private boolean canGetLocation;
    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                try {
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
