/*
 * Response whose "data" object Gson maps to a ReassignNote, exposed through one getter that
 * returns null when the key was absent.
 */
package com.brinetec.driver.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReassignedOrderResponse extends JsonObjectResponse {
    @SerializedName("data")
    @Expose
    private ReassignNote getNotesOfReassignedOrderModel;

    public ReassignNote getGetNotesOfReassignedOrderModel() {
        return getNotesOfReassignedOrderModel;
    }
}
