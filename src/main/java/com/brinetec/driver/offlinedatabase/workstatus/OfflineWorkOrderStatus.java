/*
 * Room entity for the queue of work-order status changes made while offline. Each row keeps what
 * is needed to send the change later: the order, its new status, the stop, the driver, images and
 * a start time. Ids are generated, so one order can have several queued rows. The class-level
 * TypeConverters annotation applies ListStringConverter to this entity, which turns the two
 * ArrayList fields into JSON text columns.
 */
package com.brinetec.driver.offlinedatabase.workstatus;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.ArrayList;

/**
 * A status change made offline, queued until it can be sent.
 */
@Entity(tableName = "DriverUpdateWorkStatus")
@TypeConverters(ListStringConverter.class)
public class OfflineWorkOrderStatus {
    /**
     * Leave the id at 0 on insert and Room assigns the next value; setting it by hand would target
     * an existing row's key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The whole order as text, kept next to orderId so the row can be sent without looking up the
     * order again.
     */
    private String orderDetail;
    private String orderId;
    private String orderStatus;
    /**
     * Held apart from orderStatus; both are free text with no values enforced here.
     */
    private String multiWOStatus;
    /**
     * Text here, unlike the int stop column of OrderProcessingImages, so values must be converted
     * when moving between the two.
     */
    private String stopPoint;
    /**
     * Stored in the column "Images" rather than under the field name, so raw queries must use that
     * spelling.
     */
    @ColumnInfo(name = "Images")
    private String images;
    private String driverId;
    /**
     * This field and podImagesList pass through ListStringConverter; a null list is stored as
     * null, and an empty one as "[]".
     */
    private ArrayList<String> imagesList;
    private ArrayList<String> podImagesList;
    private String startTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public ArrayList<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public ArrayList<String> getPodImagesList() {
        return podImagesList;
    }

    public void setPodImagesList(ArrayList<String> podImagesList) {
        this.podImagesList = podImagesList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
