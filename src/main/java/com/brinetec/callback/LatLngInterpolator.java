/*
 * Computes a point between two coordinates for a fraction, normally 0 to 1; the nested
 * implementation reorders the arguments, because SphericalUtil.interpolate takes the fraction
 * last.
 */
package com.brinetec.callback;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Moves along the great circle from a to b.
     */
    class SphericalInterpolator implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            return SphericalUtil.interpolate(from, to, fraction);
        }
    }
}
