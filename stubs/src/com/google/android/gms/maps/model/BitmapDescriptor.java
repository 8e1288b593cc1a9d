// Stand-in for Google Maps (play-services-maps): the real map is drawn by the Google Play services app, which no registry serves.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
