// Stand-in for Google Maps (play-services-maps): the real map is drawn by the Google Play services app, which no registry serves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
