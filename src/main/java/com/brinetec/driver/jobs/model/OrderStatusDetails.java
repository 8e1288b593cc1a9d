/*
 * Parcelable record of one order's processing state: before, after and POD image lists, order id,
 * status strings, start and loading times, stop number, an image string and the operation
 * performed. The parcel constructor and writeToParcel must handle fields in exactly the same
 * order, which differs from declaration order: the three lists, then orderId, loadingTime,
 * multiWOStatus, status, startTime, stop, imageString and operationPerfromed. A new field must go
 * at the same position in both.
 */
package com.brinetec.driver.jobs.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderStatusDetails implements Parcelable {
    /**
     * The lists default to null, not empty; after a parcel round trip a null list comes back as
     * null.
     */
    private List<String> beforeImages = null;
    private List<String> afterImages = null;
    private String orderId;

    private String multiWOStatus;

    private String status;
    /**
     * Boxed Long so absence can be represented; the parcel code keeps null distinct from 0 by
     * writing a presence byte first.
     */
    private Long startTime;

    private Long loadingTime;

    /**
     * Leaves every field at its default; the protected parcel constructor is reached through
     * CREATOR.
     */
    public OrderStatusDetails(){}

    private String imageString;

    private String operationPerfromed;


    private int stop;

    private List<String> podImages = null;

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public List<String> getBeforeImages() {
        return beforeImages;
    }

    public void setBeforeImages(List<String> beforeImages) {
        this.beforeImages = beforeImages;
    }

    public List<String> getAfterImages() {
        return afterImages;
    }

    public void setAfterImages(List<String> afterImages) {
        this.afterImages = afterImages;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMultiWOStatus() {
        return multiWOStatus;
    }

    public void setMultiWOStatus(String multiWOStatus) {
        this.multiWOStatus = multiWOStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }


    public Long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(Long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getOperationPerfromed() {
        return operationPerfromed;
    }

    public void setOperationPerfromed(String operationPerfromed) {
        this.operationPerfromed = operationPerfromed;
    }


    public List<String> getPodImages() {
        return podImages;
    }

    public void setPodImages(List<String> podImages) {
        this.podImages = podImages;
    }

    protected OrderStatusDetails(Parcel in) {
        beforeImages = in.createStringArrayList();
        afterImages = in.createStringArrayList();
        podImages = in.createStringArrayList();
        orderId = in.readString();
        // A zero presence byte means loadingTime was null and no long follows; reading a long here
        // anyway would shift every later field.
        if (in.readByte() == 0) {
            loadingTime = null;
        } else {
            loadingTime = in.readLong();
        }
        multiWOStatus = in.readString();
        status = in.readString();
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readLong();
        }
        stop = in.readInt();
        imageString = in.readString();
        operationPerfromed = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(beforeImages);
        dest.writeStringList(afterImages);
        dest.writeStringList(podImages);
        dest.writeString(orderId);
        // Example: a null loadingTime writes byte 0 only; a loadingTime of 1500 writes byte 1 and
        // then the long 1500, which the constructor reads back as 1500.
        if (loadingTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(loadingTime);
        }
        dest.writeString(multiWOStatus);
        dest.writeString(status);
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }
        // stop is a primitive int, so it is written directly with no presence byte.
        dest.writeInt(stop);
        dest.writeString(imageString);
        dest.writeString(operationPerfromed);
    }

    public static final Creator<OrderStatusDetails> CREATOR = new Creator<OrderStatusDetails>() {
        @Override
        public OrderStatusDetails createFromParcel(Parcel in) {
            return new OrderStatusDetails(in);
        }

        @Override
        public OrderStatusDetails[] newArray(int size) {
            return new OrderStatusDetails[size];
        }
    };
}
