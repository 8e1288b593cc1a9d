/*
 * Holds a driver account's identity, contact details, onboarding and verification flags, status
 * and session token, and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. Because a Parcel carries no field names, adding, removing or reordering a field means
 * changing both methods the same way. The nullable Boolean flags use a three-value byte so that
 * null, true and false each survive the round trip. Gson fills the phone field from the JSON key
 * named in its annotation.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinetec.utils.Constants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Driver account Model.
 */

public class Driver implements Parcelable {

    /**
     * The Parcel constructor is the only code here that assigns this field, and getId is the only
     * reader.
     */
    private String driverId;

    private String firstName;

    private String lastName;

    private String email;

    private String password;

    /**
     * Expose and SerializedName are used by GSON for parsing json and assigning value.
     */
    @Expose
    @SerializedName(value = "phoneNumber")
    private String cellPhone;

    private String profilePic;

    private String backgroundCheck;

    /**
     * These flags are Boolean wrappers, not primitives, so an unset value stays null instead of
     * turning into false, and the parcel encoding keeps that difference.
     */
    private Boolean isVehicleInfoSubmitted;

    private Boolean isPersonalInfoSubmitted;

    private Boolean isTextNotification;

    private Boolean vehicleInfoVerified;

    private Boolean personalInfoVerified;

    private Constants.DriverStatusTypes driverStatusTypes;

    private String status;

    /**
     * This is held as a String, not a boolean, and is parceled as text.
     */
    private String enableIAmHereBtn;

    /**
     * This is a primitive, so it is 0 until it is set or read from a parcel.
     */
    private int driverNumber;

    private String authToken;

    /**
     * Every field starts as null, or as 0 for driverNumber; the setters fill the instance from
     * there.
     */
    public Driver(){
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a single mismatch shifts every
     * later read onto the wrong field.
     */
    protected Driver(Parcel in) {
        driverId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        password = in.readString();
        cellPhone = in.readString();
        profilePic = in.readString();
        backgroundCheck = in.readString();
        // Decodes the three-value byte: 0 gives null, 1 gives true, and any other value gives
        // false; writeToParcel writes false as 2, which falls through to false here.
        byte tmpIsVehicleInfoSubmitted = in.readByte();
        isVehicleInfoSubmitted = tmpIsVehicleInfoSubmitted == 0 ? null : tmpIsVehicleInfoSubmitted == 1;
        byte tmpIsPersonalInfoSubmitted = in.readByte();
        isPersonalInfoSubmitted = tmpIsPersonalInfoSubmitted == 0 ? null : tmpIsPersonalInfoSubmitted == 1;

        byte tmpIsTextNotification = in.readByte();
        isTextNotification = tmpIsTextNotification == 0 ? null : tmpIsTextNotification == 1;

        byte tmpVehicleInfoVerified = in.readByte();
        vehicleInfoVerified = tmpVehicleInfoVerified == 0 ? null : tmpVehicleInfoVerified == 1;
        byte tmpPersonalInfoVerified = in.readByte();
        personalInfoVerified = tmpPersonalInfoVerified == 0 ? null : tmpPersonalInfoVerified == 1;
        status = in.readString();
        enableIAmHereBtn = in.readString();
        driverNumber = in.readInt();
        authToken = in.readString();
    }

    /**
     * Android finds this instance through the public static field named CREATOR to rebuild a
     * Driver from a parcel or to size arrays of them.
     */
    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };

    public String getEnableIAmHereBtn() {
        return enableIAmHereBtn;
    }

    public String getId() {
        return driverId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * The accessor name differs from its backing field, profilePic.
     */
    public String getProfilePicURL() {
        return profilePic;
    }

    public void setProfilePicURL(String profilePicURL) {
        this.profilePic = profilePicURL;
    }

    public Boolean getVehicleInfoSubmitted() {
        return isVehicleInfoSubmitted;
    }

    public void setVehicleInfoSubmitted(Boolean vehicleInfoSubmitted) {
        isVehicleInfoSubmitted = vehicleInfoSubmitted;
    }

    public Boolean getPersonalInfoSubmitted() {
        return isPersonalInfoSubmitted;
    }

    public void setPersonalInfoSubmitted(Boolean personalInfoSubmitted) {
        isPersonalInfoSubmitted = personalInfoSubmitted;
    }

    public Boolean getVehicleInfoVerified() {
        return vehicleInfoVerified;
    }

    public Boolean getPersonalInfoVerified() {
        return personalInfoVerified;
    }

    public Constants.DriverStatusTypes getDriverStatusTypes() {
        return driverStatusTypes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBackgroundCheck() {
        return backgroundCheck;
    }

    public Boolean getTextNotification() {
        return isTextNotification;
    }

    public void setTextNotification(Boolean textNotification) {
        isTextNotification = textNotification;
    }

    public int getDriverNumber() {
        return driverNumber;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format; keep it identical to the reads in the
        // Parcel constructor.
        dest.writeString(driverId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(cellPhone);
        dest.writeString(profilePic);
        dest.writeString(backgroundCheck);
        // Each nullable Boolean becomes null → 0, true → 1, false → 2; writing false as 0 would
        // make it read back as null.
        dest.writeByte((byte) (isVehicleInfoSubmitted == null ? 0 : isVehicleInfoSubmitted ? 1 : 2));
        dest.writeByte((byte) (isPersonalInfoSubmitted == null ? 0 : isPersonalInfoSubmitted ? 1 : 2));
        dest.writeByte((byte) (isTextNotification == null ? 0 : isTextNotification ? 1 : 2));
        dest.writeByte((byte) (vehicleInfoVerified == null ? 0 : vehicleInfoVerified ? 1 : 2));
        dest.writeByte((byte) (personalInfoVerified == null ? 0 : personalInfoVerified ? 1 : 2));
        dest.writeString(status);
        dest.writeString(enableIAmHereBtn);
        dest.writeInt(driverNumber);
        dest.writeString(authToken);
    }
}
