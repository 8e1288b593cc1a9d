/*
 * Driver location data extended with the id of the order it concerns, given either at construction
 * or later through the setter.
 */
package com.brinetec.driver.jobs.model;

import com.brinetec.driver.account.model.DriverLocation;

/**
 * A driver location request that names an order.
 */
public class OrderRequest extends DriverLocation {

    private String orderId;

    /**
     * Leaves orderId null until setOrderId is called.
     */
    public OrderRequest() {
        super();
    }

    public OrderRequest(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
