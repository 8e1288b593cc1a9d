/*
 * Carries the CostModel that Gson reads from the JSON key data; getCostModel returns null when
 * that key is absent.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CostModelResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private CostModel costModel;

    public CostModel getCostModel() {
        return costModel;
    }
}
