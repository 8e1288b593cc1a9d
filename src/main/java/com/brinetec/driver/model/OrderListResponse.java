/*
 * Reads the response's data array into orderList with Gson as untyped Objects; the other response
 * fields come from JsonObjectResponse.
 */
package com.brinetec.driver.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse extends JsonObjectResponse{
    // gson elements
    @Expose
    @SerializedName("data")
    private List<Object> orderList;

    public List<Object> getOrderList() {
        return orderList;
    }
}
