/*
 * Holds one route leg's start and end coordinates as LatLng2 values, read only through getters.
 */
package com.brinetec.customer.order.model.route;

public class RouteLeg {
    private LatLng2 start_location;
    private LatLng2 end_location;

    public LatLng2 getStart_location() {
        return start_location;
    }

    public LatLng2 getEnd_location() {
        return end_location;
    }
}
