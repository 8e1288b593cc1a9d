/*
 * Wraps the CouponData that Gson reads from the JSON key data; the getter returns null when that
 * key is absent.
 */
package com.brinetec.customer.order.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private CouponData couponResponse;

    public CouponData getCouponResponse() {
        return couponResponse;
    }
}
