/*
 * One charge entry with date, date-time, amount and reason as strings, made Parcelable so it can
 * pass between Android components. CREATOR rebuilds an instance from a Parcel through the
 * protected constructor, so that constructor and writeToParcel must agree on field order. The date
 * field travels through the parcel but has no getter.
 */
package com.brinetec.customer.order.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeRecord implements Parcelable {
    private String date;
    private String dateTime;
    private String amount;
    private String reason;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. Swapping any pair
     * here without the same change there would hand, for example, the amount to reason.
     */
    protected ChargeRecord(Parcel in) {
        date = in.readString();
        dateTime = in.readString();
        amount = in.readString();
        reason = in.readString();
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dateTime);
        dest.writeString(amount);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to create
     * typed arrays.
     */
    public static final Creator<ChargeRecord> CREATOR = new Creator<ChargeRecord>() {
        @Override
        public ChargeRecord createFromParcel(Parcel in) {
            return new ChargeRecord(in);
        }

        @Override
        public ChargeRecord[] newArray(int size) {
            return new ChargeRecord[size];
        }
    };
}
