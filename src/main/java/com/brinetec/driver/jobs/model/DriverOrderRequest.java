/*
 * An order request that also carries the order number alongside the inherited order id and
 * location.
 */
package com.brinetec.driver.jobs.model;

public class DriverOrderRequest extends OrderRequest {

    private String orderNumber;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
