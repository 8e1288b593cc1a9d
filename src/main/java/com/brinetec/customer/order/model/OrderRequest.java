/*
 * Request body for creating an order: customer, start and destination points, shipping items,
 * truck type, immediacy, and the estimated time and total distance as integers. All fields are set
 * once in the constructor, with no setters or getters. PriceQuote carries one of these as its
 * extraData.
 */
package com.brinetec.customer.order.model;

import com.brinetec.driver.account.model.ShippingItem;

public class OrderRequest {
    private String customerId;
    private GeoLocation destinationLocation;
    private Integer estimatedTime;
    private Boolean immediate;
    private ShippingItem shippingItems;
    private GeoLocation startLocation;
    private Integer totalDistance;
    private String truckType;

    /**
     * Parameters run in alphabetical order, so destinationLocation comes before startLocation and
     * estimatedTime before totalDistance. Each of these pairs shares a type, so a swapped call
     * still compiles and silently sends the start point as the destination.
     */
    public OrderRequest(String customerId, GeoLocation destinationLocation, Integer estimatedTime, Boolean immediate, ShippingItem shippingItems, GeoLocation startLocation, Integer totalDistance, String truckType) {
        this.customerId = customerId;
        this.destinationLocation = destinationLocation;
        this.estimatedTime = estimatedTime;
        this.immediate = immediate;
        this.shippingItems = shippingItems;
        this.startLocation = startLocation;
        this.totalDistance = totalDistance;
        this.truckType = truckType;
    }
}
