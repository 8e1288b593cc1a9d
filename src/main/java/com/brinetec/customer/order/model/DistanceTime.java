/*
 * Read-only distance and time as longs; both stay zero when the source supplies no value.
 */
package com.brinetec.customer.order.model;

public class DistanceTime {
    private long distance;
    private long time;

    public long getDistance() {
        return distance;
    }

    public long getTime() {
        return time;
    }
}
