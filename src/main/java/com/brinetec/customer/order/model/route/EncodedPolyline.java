/*
 * Wraps a route polyline's encoded point string, read through a getter.
 */
package com.brinetec.customer.order.model.route;

public class EncodedPolyline {
    private String points;

    public String getPoints() {
        return points;
    }
}
