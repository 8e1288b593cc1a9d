/*
 * Holds a driver's id, status text and current position, filled through setters only.
 */
package com.brinetec.driver.model;

public class DriverAvailability {
    private String driverId, status;
    /**
     * Primitive doubles, so a coordinate that is never set reads 0, not null.
     */
    private double latitude, longitude;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
