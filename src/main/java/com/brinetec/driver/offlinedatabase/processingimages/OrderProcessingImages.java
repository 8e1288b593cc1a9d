/*
 * Room entity linking photo lists to an order: each row ties before, after and podImages strings
 * to one order id, one status and one stop number. Order id and status are plain columns, not
 * keys, so an order may have many rows, for example one for each status or stop.
 */
package com.brinetec.driver.offlinedatabase.processingimages;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Photos taken at one status and stop of an order; each image column holds a JSON array.
 */
@Entity(tableName = "OrderProcessingImages")
public class OrderProcessingImages {
    /**
     * With autoGenerate, an id left at 0 on insert is replaced by the next value Room assigns, so
     * new rows should not set it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String orderStatus;
    private String orderId;
    private String beforeImages;
    private String afterImages;
    /**
     * Plain int, so a row whose stop was never set stores 0.
     */
    private int stopPoint;
    /**
     * Stored separately from the before and after lists, so a row can carry podImages alone.
     */
    private String podImages;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBeforeImages() {
        return beforeImages;
    }

    public void setBeforeImages(String beforeImages) {
        this.beforeImages = beforeImages;
    }

    public String getAfterImages() {
        return afterImages;
    }

    public void setAfterImages(String afterImages) {
        this.afterImages = afterImages;
    }

    public int getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(int stopPoint) {
        this.stopPoint = stopPoint;
    }

    public String getPodImages() {
        return podImages;
    }

    public void setPodImages(String podImages) {
        this.podImages = podImages;
    }
}
