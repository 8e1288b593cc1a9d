// Stand-in for Google Maps (play-services-maps): the real map is drawn by the Google Play services app, which no registry serves.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public CameraPosition() {
    }

    public static final class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
