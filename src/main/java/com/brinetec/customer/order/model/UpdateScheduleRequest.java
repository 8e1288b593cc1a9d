/*
 * Write-only request body holding customer, order and date-time strings, set one by one; any unset
 * field stays null.
 */
package com.brinetec.customer.order.model;

public class UpdateScheduleRequest {
    private String customerId, dateTime, orderId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
