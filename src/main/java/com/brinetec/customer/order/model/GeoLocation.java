/*
 * Holds coordinates as strings in one of two shapes: a single point (lat, lng) or a start and end
 * pair. The constructor chosen decides which group is filled, and the other stays null. Only lat
 * and lng have getters; the start and end fields can be changed afterwards through setters.
 */
package com.brinetec.customer.order.model;

public class GeoLocation {
    private String lat, lng;
    private String startlat;

    /**
     * Leaves every field null, so the start and end values must then come from the setters.
     */
    public GeoLocation() {
    }

    private String startlong;
    private String endlat;
    private String endlong;

    public GeoLocation(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Fills only the start and end fields; lat and lng stay null, so getLat and getLng return null
     * for this shape.
     */
    public GeoLocation(String startlat, String startlong, String endlat, String endlong) {
        this.startlat = startlat;
        this.startlong = startlong;
        this.endlat = endlat;
        this.endlong = endlong;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public void setStartlong(String startlong) {
        this.startlong = startlong;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlong(String endlong) {
        this.endlong = endlong;
    }


}
