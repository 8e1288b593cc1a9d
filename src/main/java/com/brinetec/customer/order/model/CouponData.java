/*
 * Coupon result holding a coupon id and an estimated discounted price range, each mapped by Gson
 * from the key of the same name. The Double wrappers stay null when a key is missing, so check
 * before unboxing. couponId is parsed but has no getter.
 */
package com.brinetec.customer.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponData {

    @Expose
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("estimatedDiscountedMinPrice")
    @Expose
    private Double estimatedDiscountedMinPrice;
    @SerializedName("estimatedDiscountedMaxPrice")
    @Expose
    private Double estimatedDiscountedMaxPrice;

    public Double getEstimatedDiscountedMinPrice() {
        return estimatedDiscountedMinPrice;
    }

    public Double getEstimatedDiscountedMaxPrice() {
        return estimatedDiscountedMaxPrice;
    }
}
