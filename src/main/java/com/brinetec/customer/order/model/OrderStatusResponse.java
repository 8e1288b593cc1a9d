/*
 * Order id, order number and an expired-card flag, each mapped by Gson from the JSON key of the
 * same name, alongside what JsonObjectResponse carries.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse extends JsonObjectResponse {

    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * This Boolean wrapper stays null when the key is missing, so test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @SerializedName("hasClientCardExpired")
    @Expose
    private Boolean hasClientCardExpired;

    public String getOrderId() {
        return orderId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public Boolean getHasClientCardExpired() {
        return hasClientCardExpired;
    }
}
