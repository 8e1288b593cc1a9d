// Stand-in for play-services-location: the served library fails on every call without the Google Play services app;
// this one hands on to Android's LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
