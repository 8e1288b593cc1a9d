package com.brinetec.driver.jobs.model;

/**
 * Either value may be null while there is no location yet.
 */
public class DriverAccountRequest {
    private Double latitude, longitude;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
