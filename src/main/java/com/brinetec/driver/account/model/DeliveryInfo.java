/*
 * Parcelable delivery details: description, location, address, unit number, shipping items, notes
 * and instruction, exposed through getters. The parcel constructor and writeToParcel must keep the
 * same field order, which differs from the declaration order; otherwise values land in the wrong
 * fields.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryInfo implements Parcelable {
    private String description;
    private List<ShippingItem> shippingItems = null;
    private GeoLocation location;
    private String address;
    private String addressUnitNumber;
    private String userNotes;
    private String instruction;

    /**
     * Reads in the exact order writeToParcel writes: description, location, address, unit number,
     * items, notes, instruction.
     */
    protected DeliveryInfo(Parcel in) {
        description = in.readString();
        location = in.readParcelable(GeoLocation.class.getClassLoader());
        address = in.readString();
        addressUnitNumber = in.readString();
        // Rebuilds the list with ShippingItem's creator. A null list written by writeTypedList
        // comes back as null rather than empty.
        shippingItems = in.createTypedArrayList(ShippingItem.CREATOR);
        userNotes = in.readString();
        instruction  = in.readString();
    }


    public List<ShippingItem> getShippingItems(){
        return shippingItems;
    }


    public String getDescription() {
        return description;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getStartAddressUnitNumber() {
        return addressUnitNumber;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public String getInstruction() {
        return instruction;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Any change to this order must be mirrored in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(description);
        // The location is written together with its class name, so readParcelable can find
        // GeoLocation's creator through the supplied class loader.
        dest.writeParcelable(location,i);
        dest.writeString(address);
        dest.writeString(addressUnitNumber);
        dest.writeTypedList(shippingItems);
        dest.writeString(userNotes);
        dest.writeString(instruction);
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
