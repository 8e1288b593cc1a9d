/*
 * Holds a driver's id, device token, offset and coordinates, each as a String that is null until
 * set. Constructors fill the id and optionally the token, and the rest is set through setters. No
 * getters are present, so values leave only through whatever reads the fields directly.
 */
package com.brinetec.driver.account.model;

public class DriverLocation {
     private String driverId = null;
     private String deviceToken = null;
     /**
      * Kept as a String like the coordinates; nothing here checks or converts its format.
      */
     private String offset = null;
     private String longitude = null;
     private String latitude = null;

    public DriverLocation() {
    }

    public DriverLocation(String driverId) {
        this.driverId = driverId;
    }

    public DriverLocation(String driverId, String deviceToken) {
        this.driverId = driverId;
        this.deviceToken = deviceToken;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
