/*
 * Room entity for the offline copy of the driver's job list, one row per order, with the order
 * kept as text and a flag for whether it has been synced.
 */
package com.brinetec.driver.offlinedatabase.myjobs;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A job of the driver's list kept for offline use; orderDetail is the order as JSON.
 */
@Entity(tableName = "DriverMyJobs")
public class MyJobEntity {
    /**
     * Not a key and not generated; Room stores it as an ordinary column and it stays 0 unless set.
     */
    private int id;

    /**
     * The order id is the primary key, so a second row for the same order conflicts with the
     * first; the DAO's conflict strategy decides the outcome.
     */
    @PrimaryKey
    @NonNull
    private String orderId;

    private String orderDetail;

    /**
     * Stored under the column name isSynced; being a Boolean, it may be null when never set.
     */
    @ColumnInfo(name = "isSynced")
    private Boolean synced;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }
}
