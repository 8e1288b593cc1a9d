/*
 * Describes one drop-off stop of an order: a description, coordinates, address, unit number,
 * shipping items and a proof-of-delivery flag. It is parceled so that Order can carry a list of
 * stops, with writeToParcel and the Parcel constructor using the same field order. Stop values
 * also appear in the RouteEstimate model's classes.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stop model of order.
 */
public class Stop implements Parcelable {

    private String description;

    private GeoLocation location;

    private String address;

    private String addressUnitNumber;

    private List<ShippingItem> shippingItems = null;

    private boolean podRequired;

    public Stop() {
    }

    /**
     * Reads fields in writeToParcel's exact order; a null location or item list reads back as
     * null.
     */
    protected Stop(Parcel in) {
        description = in.readString();
        location = in.readParcelable(GeoLocation.class.getClassLoader());
        address = in.readString();
        addressUnitNumber = in.readString();
        shippingItems = in.createTypedArrayList(ShippingItem.CREATOR);
        podRequired = in.readByte() != 0;
    }

    public static final Creator<Stop> CREATOR = new Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel in) {
            return new Stop(in);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };

    public GeoLocation getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns addressUnitNumber; the accessor's name differs from the field's.
     */
    public String getDestinationAddressUnitNumber() {
        return addressUnitNumber;
    }

    public boolean isPodRequired() {
        return podRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeParcelable(location, flags);
        dest.writeString(address);
        dest.writeString(addressUnitNumber);
        dest.writeTypedList(shippingItems);
        dest.writeByte((byte) (podRequired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
