/*
 * Holds one flag that Gson fills from the JSON key additionalCharges, alongside what
 * JsonObjectResponse carries. As a primitive, it reads false when the key is missing.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalChargesResponse extends JsonObjectResponse {

    @SerializedName("additionalCharges")
    @Expose
    private boolean additionalCharges;

    public boolean isAdditionalCharges() {
        return additionalCharges;
    }
}
