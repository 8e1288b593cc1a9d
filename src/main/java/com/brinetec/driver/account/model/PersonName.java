/*
 * Carries a first and last name across Android Parcels. writeToParcel writes the first name and
 * then the last name, and the Parcel constructor reads them back in that same order, so the two
 * must change together. CREATOR rebuilds instances and arrays when a Parcel is read.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonName implements Parcelable {

    /**
     * The empty-string defaults are replaced in the Parcel constructor, which is the only
     * constructor.
     */
    String firstName = "";
    String lastName = "";

    protected PersonName(Parcel in) {
        // readString can return null, so the getters may return null after unparcelling.
        firstName = in.readString();
        lastName = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastname() {
        return lastName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonName> CREATOR = new Creator<PersonName>() {
        @Override
        public PersonName createFromParcel(Parcel in) {
            return new PersonName(in);
        }

        @Override
        public PersonName[] newArray(int size) {
            return new PersonName[size];
        }
    };
}
