/*
 * Parcelable route estimate with distance and time as ints and as strings, plus a distance in
 * miles; only the miles value has a getter.
 */
package com.brinetec.driver.jobs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteEstimate implements Parcelable {
    private String distInKm;
    private String timeInHours;

    private int distance;

    private int time;
    private Double distanceInMiles;

    /**
     * Reads fields in the order writeToParcel writes them: distance, time, distInKm, timeInHours,
     * then distanceInMiles. It is the class's only constructor.
     */
    protected RouteEstimate(Parcel in) {
        distance = in.readInt();
        time = in.readInt();
        distInKm = in.readString();
        timeInHours = in.readString();
        distanceInMiles = in.readDouble();
    }

    public Double getDistanceInMiles() {
        return distanceInMiles;
    }

    public static final Creator<RouteEstimate> CREATOR = new Creator<RouteEstimate>() {
        @Override
        public RouteEstimate createFromParcel(Parcel in) {
            return new RouteEstimate(in);
        }

        @Override
        public RouteEstimate[] newArray(int size) {
            return new RouteEstimate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(time);
        dest.writeString(distInKm);
        dest.writeString(timeInHours);
        // writeDouble takes a primitive, so the boxed distanceInMiles is unboxed here and must be
        // non-null before parceling.
        dest.writeDouble(distanceInMiles);
    }
}
