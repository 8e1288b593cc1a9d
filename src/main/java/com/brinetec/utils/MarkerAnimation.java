/*
 * Animates a map marker from its current position to a target by reposting one Runnable on the
 * main thread until two seconds have passed. The caller's LatLngInterpolator works out each
 * intermediate position from the eased fraction.
 */
package com.brinetec.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.brinetec.callback.LatLngInterpolator;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a map marker smoothly to a new position over two seconds, one frame every 16 ms.
 */
public class MarkerAnimation {

    private static final float DURATION_IN_MS = 2000;

    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        // Main looper, so every step runs on the UI thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed fraction, clamped to 1: after 500 ms t is 0.25, and after 2500 ms it is
                // 1.
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / DURATION_IN_MS);
                // AccelerateDecelerateInterpolator reshapes t before blending, so the marker moves
                // slowly at both ends and fastest in the middle.
                marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition));
                // Stops rescheduling after the frame where t reaches 1, so the last frame always
                // passes the full fraction.
                if (t < 1f) {
                    // 16 ms between frames is about 60 frames a second.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
