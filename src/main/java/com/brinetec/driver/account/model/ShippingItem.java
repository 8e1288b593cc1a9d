/*
 * Holds an item's five integer measures, three text fields and a list of image strings, with a
 * getter and setter for each. toString builds the display line, and CREATOR rebuilds items through
 * the Parcel constructor.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of an order. Sizes are boxed, so a missing key stays null. The constructor reads in
 * the order writeToParcel writes.
 */
public class ShippingItem implements Parcelable {
    private Integer weight, length, width, height, quantity;
    private String unitName, po, userNotes;
    private ArrayList<String> images;

    public ShippingItem() {
    }

    protected ShippingItem(Parcel in) {
        // readValue with Integer's class loader restores either null or an Integer, because
        // writeValue records a type tag, so a null measure survives the parcel.
        weight = (Integer) in.readValue(Integer.class.getClassLoader());
        length = (Integer) in.readValue(Integer.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        unitName = in.readString();
        po = in.readString();
        userNotes = in.readString();
        // createStringArrayList gives back null when writeStringList was given null, and a new
        // list otherwise.
        images = in.createStringArrayList();
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPo() {
        return po;
    }

    public void setPo(String po) {
        this.po = po;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /** The item as the order screens show it, for example "Quantity: 2  Weight: 40lb  10in. (H)  x 20in. (L)  x 5in. (W)". */
    @Override
    public String toString() {
        // Only quantity is left out when null; the other measures are joined as they are, so an
        // unset one prints as null, and the units are always lb and in. whatever unitName holds.
        // Example: quantity null, weight 40, height 10, length 20 and width 5 give "Weight: 40lb
        // 10in. (H)  x 20in. (L)  x 5in. (W)".
        return (quantity != null ? "Quantity: " + quantity + "  " : "") + "Weight: " + weight + "lb  "
                + height + "in. (H)  x " + length + "in. (L)  x " + width + "in. (W)";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here must match the constructor's reads; a new field has to be added
        // to both at the same place.
        dest.writeValue(weight);
        dest.writeValue(length);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(quantity);
        dest.writeString(unitName);
        dest.writeString(po);
        dest.writeString(userNotes);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShippingItem> CREATOR = new Creator<ShippingItem>() {
        @Override
        public ShippingItem createFromParcel(Parcel in) {
            return new ShippingItem(in);
        }

        @Override
        public ShippingItem[] newArray(int size) {
            return new ShippingItem[size];
        }
    };
}
