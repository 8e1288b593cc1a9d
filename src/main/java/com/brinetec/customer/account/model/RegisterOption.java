/*
 * Parcelable holder of an answer's text, id and selection flag. The Parcel constructor and
 * writeToParcel must read and write the fields in the same sequence, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.brinetec.customer.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One "how did you hear about us" answer. Parcel order: value, _id, selected.
 */
public class RegisterOption implements Parcelable {

    private String value;
    /**
     * Has no getter or setter, so it is set only through the constructors.
     */
    private String _id;
    private boolean selected;

    /**
     * Leaves value and _id null and selected false.
     */
    public RegisterOption() {
    }

    public RegisterOption(String value, String _id, boolean selected) {
        this.value = value;
        this._id = _id;
        this.selected = selected;
    }

    protected RegisterOption(Parcel in) {
        value = in.readString();
        _id = in.readString();
        // The flag travels as a byte; any nonzero byte reads back as true, and writeToParcel
        // writes 1 for true.
        selected = in.readByte() != 0;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(_id);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this type from a Parcel.
     */
    public static final Creator<RegisterOption> CREATOR = new Creator<RegisterOption>() {
        @Override
        public RegisterOption createFromParcel(Parcel in) {
            return new RegisterOption(in);
        }

        @Override
        public RegisterOption[] newArray(int size) {
            return new RegisterOption[size];
        }
    };
}
