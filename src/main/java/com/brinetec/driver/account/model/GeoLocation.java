/*
 * Parcelable point with a type string and a coordinate array, filled through setters and written
 * to a parcel in type-then-coordinates order.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GeoLocation implements Parcelable {
    private String type;
    private double[] coordinates;

    public GeoLocation() {
    }

    protected GeoLocation(Parcel in) {
        type = in.readString();
        // Returns null when a null array was written, matching writeDoubleArray.
        coordinates = in.createDoubleArray();
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes [lng, lat], as GeoJSON orders them.
     */
    public void setCoordinates(List<Double> coordinates) {
        // Copies the list into a primitive array of the same length, so [-73.9, 40.7] becomes a
        // two-element array. An empty list gives an empty array, and a null element fails on
        // unboxing.
        this.coordinates = new double[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            this.coordinates[i] = coordinates.get(i);
        }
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
