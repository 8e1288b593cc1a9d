/*
 * Pairs an order id with a cancellation reason; both are fixed by the constructor, with no setters
 * or getters.
 */
package com.brinetec.customer.order.model;

public class CancelOrderRequest {
    private String orderId,cancelReason;

    public CancelOrderRequest(String orderId, String cancelReason) {
        this.orderId = orderId;
        this.cancelReason = cancelReason;
    }
}
