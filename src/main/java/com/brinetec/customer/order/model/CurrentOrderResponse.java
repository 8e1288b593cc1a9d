/*
 * Lists the orders that Gson reads from the JSON key data as OrderInfo entries.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentOrderResponse extends JsonObjectResponse {
    /**
     * Starts null, and an absent key leaves it null rather than empty, so callers must check
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<OrderInfo> currentOrderData = null;

    public List<OrderInfo> getCurrentOrderData() {
        return currentOrderData;
    }
}
