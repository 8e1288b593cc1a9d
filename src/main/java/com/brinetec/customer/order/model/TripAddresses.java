/*
 * Read-only pickup and destination address strings, with getters but no constructor or setters to
 * fill them.
 */
package com.brinetec.customer.order.model;

public class TripAddresses {
    private String pickUpAddress;
    private String destinationAddress;

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }
}
