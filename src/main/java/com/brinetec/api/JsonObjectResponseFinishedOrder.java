/*
 * Reply envelope that adds the order's final price; finalPrice is boxed, so it stays null when the
 * reply omits it.
 */
package com.brinetec.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonObjectResponseFinishedOrder extends JsonObjectResponse {

    @SerializedName("finalPrice")
    @Expose
    private Double finalPrice;

    public Double getFinalPrice() {
        return finalPrice;
    }
}
