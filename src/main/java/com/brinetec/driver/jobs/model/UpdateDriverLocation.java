/*
 * Write-only holder of a driver's position for one order: driver id, order id and both
 * coordinates, each filled through its own setter.
 */
package com.brinetec.driver.jobs.model;

public class UpdateDriverLocation {
    private String driverId, orderId;
    /**
     * Boxed Double, so a coordinate that was never set stays null rather than 0.
     */
    private Double latitude, longitude;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
