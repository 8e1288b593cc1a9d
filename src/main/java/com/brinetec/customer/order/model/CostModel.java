/*
 * Read-only price range; getMinPrice and getMaxPrice return the fields miPrice and mxPrice, both
 * 0.0 until set.
 */
package com.brinetec.customer.order.model;

public class CostModel {

    private double miPrice;
    private double mxPrice;

    public double getMinPrice() {
        return miPrice;
    }

    public double getMaxPrice() {
        return mxPrice;
    }
}
