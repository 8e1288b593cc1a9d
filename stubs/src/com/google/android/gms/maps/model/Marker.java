// Stand-in for Google Maps (play-services-maps): the real map is drawn by the Google Play services app, which no registry serves.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    /** Made by the stand-in GoogleMap. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setTitle(String title) {
    }

    public void remove() {
    }
}
