/*
 * Summary of one order as Gson reads it from JSON; it is the element type of
 * CurrentOrderResponse's list. Each field maps the JSON key named in its annotation, and strings
 * and wrapper types stay null when their key is missing. Setters exist for timeout, status, driver
 * name, driver id and current status, so callers can update those values in place after parsing.
 * destinationAddress and customerId are parsed but have no getters.
 */
package com.brinetec.customer.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    /**
     * The JSON key "isTimeout" maps to timeout. The implicit no-arg constructor runs the
     * initializer, so a missing key leaves it false.
     */
    @SerializedName("isTimeout")
    @Expose
    private boolean timeout = false;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * Integer rather than int, so a missing number reads as null and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("startAddress")
    @Expose
    private String startAddress;
    @SerializedName("destinationAddress")
    @Expose
    private String destinationAddress;
    /**
     * A Boolean wrapper holds three states (null, true, false); auto-unboxing a null here throws
     * NullPointerException.
     */
    @SerializedName("immediate")
    @Expose
    private Boolean immediate;
    @SerializedName("driverName")
    @Expose
    private String driverName;
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    /**
     * Parsed from its own key, independent of status; setting one does not change the other.
     */
    @SerializedName("currentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("startAddressUnitNumber")
    @Expose
    private String startAddressUnitNumber;

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Boolean getImmediate() {
        return immediate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getStartAddressUnitNumber() {
        return startAddressUnitNumber;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }
}
