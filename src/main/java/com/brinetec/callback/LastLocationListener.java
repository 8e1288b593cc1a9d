/*
 * Single-method callback that receives a Location, such as a last known fix.
 */
package com.brinetec.callback;

import android.location.Location;

public interface LastLocationListener {
    void lastLocation(Location location);
}
