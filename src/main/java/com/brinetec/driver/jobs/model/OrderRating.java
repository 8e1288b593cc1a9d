/*
 * Holds a rating value for one order id; both fields are set through setters and have no getters.
 */
package com.brinetec.driver.jobs.model;

public class OrderRating {
    private int rating;
    private String orderId;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
