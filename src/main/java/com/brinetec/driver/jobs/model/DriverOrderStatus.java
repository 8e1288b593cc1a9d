/*
 * Plain data holder for a driver's status update on an order: driver and order ids, the
 * orderStatus and multiWOStatus strings, the stop point, and image lists for loading, unloading
 * and POD requests. It has only getters and setters with no validation, so each object field is
 * null until set.
 */
package com.brinetec.driver.jobs.model;

import java.util.List;

public class DriverOrderStatus {
    private String driverId;

    private String orderId;

    private String orderStatus;

    private String multiWOStatus;

    /**
     * Held as a String here, while OrderStatusDetails keeps the stop as an int, so code moving
     * values between them must parse or format it.
     */
    private String stopPoint;

    /**
     * Defaults to null rather than an empty ImageList; readers must check before use.
     */
    private ImageList loadingImages = null;

    private ImageList unloadingImages = null;

    private List<String> podRequestedImages = null;

    public List<String> getPodRequestedImages() {
        return podRequestedImages;
    }

    public void setPodRequestedImages(List<String> podRequestedImages) {
        this.podRequestedImages = podRequestedImages;
    }

    private int rating = 0;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMultiWOStatus() {
        return multiWOStatus;
    }

    public void setMultiWOStatus(String multiWOStatus) {
        this.multiWOStatus = multiWOStatus;
    }

    public String getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(String stopPoint) {
        this.stopPoint = stopPoint;
    }

    public ImageList getLoadingImages() {
        return loadingImages;
    }

    public void setLoadingImages(ImageList loadingImages) {
        this.loadingImages = loadingImages;
    }

    public ImageList getUnloadingImages() {
        return unloadingImages;
    }

    public void setUnloadingImages(ImageList unloadingImages) {
        this.unloadingImages = unloadingImages;
    }
}
