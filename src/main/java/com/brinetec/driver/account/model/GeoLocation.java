package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable point made of a type string and a coordinates array.
 */
public class GeoLocation implements Parcelable {
    private String type;
    private double[] coordinates;

    /**
     * Reads type, then coordinates. writeToParcel must keep the same order.
     */
    protected GeoLocation(Parcel in) {
        type = in.readString();
        coordinates = in.createDoubleArray();
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(type);
        dest.writeDoubleArray(coordinates);

    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };
}
