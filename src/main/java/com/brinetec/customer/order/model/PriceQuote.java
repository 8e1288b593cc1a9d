/*
 * Write-only price request holding a coupon code, the current min and max prices, and an
 * OrderRequest passed as extraData. Every field goes in through a setter, and any field left unset
 * stays null.
 */
package com.brinetec.customer.order.model;

public class PriceQuote {
    private String couponCode;
    private Double currentMaxPrice;
    private Double currentMinPrice;
    private OrderRequest extraData;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrentMaxPrice(Double currentMaxPrice) {
        this.currentMaxPrice = currentMaxPrice;
    }

    public void setCurrentMinPrice(Double currentMinPrice) {
        this.currentMinPrice = currentMinPrice;
    }

    public void setExtraData(OrderRequest extraData) {
        this.extraData = extraData;
    }
}
