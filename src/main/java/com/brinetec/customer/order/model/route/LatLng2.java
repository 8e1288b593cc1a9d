/*
 * Holds a latitude and longitude pair as boxed Doubles, either of which may be null.
 */
package com.brinetec.customer.order.model.route;

public class LatLng2 {
    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
