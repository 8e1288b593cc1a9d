/*
 * Extends DriverLocation with the order's customer id, order id, and pickup and drop GeoLocations.
 * It exposes only setters, and nothing in it reads the added fields back.
 */
package com.brinetec.driver.jobs.model;

import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.GeoLocation;

/**
 * Represents order details
 */

public class OrderDetails extends DriverLocation {

    private String customerId;
    private String orderId;
    private GeoLocation pickupLocation;
    private GeoLocation dropLocation;

    public OrderDetails() {
        super();
    }

    public void setCustomerId( String customerId ) {
        this.customerId = customerId;
    }

    public void setOrderId( String orderId ) {
        this.orderId = orderId;
    }

    public void setPickupLocation( GeoLocation pickupLocation ) {
        this.pickupLocation = pickupLocation;
    }

    public void setDropLocation( GeoLocation dropLocation ) {
        this.dropLocation = dropLocation;
    }
}
