/*
 * Carries a key, an optional total amount and a list of orders between components as a Parcelable.
 * The parcel holds the key, then a presence byte for totalAmount followed by the double only when
 * it is present, then the order list. The reading constructor must consume the fields in exactly
 * this order.
 */
package com.brinetec.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinetec.driver.account.model.Order;

import java.util.ArrayList;

public class PaymentSummary implements Parcelable{
    private String  key;
    private Double totalAmount;
    private ArrayList<Order> list;

    public PaymentSummary() {
    }

    protected PaymentSummary(Parcel in) {
        key = in.readString();
        // A byte of 0 means totalAmount was null, so a missing total comes back as null rather
        // than 0.0; any other byte means a double follows.
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        // Orders are rebuilt through Order.CREATOR, so Order must stay Parcelable.
        list = in.createTypedArrayList(Order.CREATOR);
    }

    public static final Creator<PaymentSummary> CREATOR = new Creator<PaymentSummary>() {
        @Override
        public PaymentSummary createFromParcel(Parcel in) {
            return new PaymentSummary(in);
        }

        @Override
        public PaymentSummary[] newArray(int size) {
            return new PaymentSummary[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<Order> getList() {
        return list;
    }

    public void setList(ArrayList<Order> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalAmount);
        }
        dest.writeTypedList(list);
    }
}
