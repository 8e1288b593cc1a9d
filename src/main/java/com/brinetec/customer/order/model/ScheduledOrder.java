/*
 * Gathers everything about an order being scheduled: start and destination points and addresses,
 * shipping item, truck type, distance and time as strings, price range, and schedule date and
 * hour. It is Parcelable so it can pass between Android components; CREATOR calls the protected
 * constructor, which reads fields in the exact order writeToParcel writes them. startLocation,
 * destinationLocation and scheduleDate are not in the parcel, so a copy rebuilt from a Parcel has
 * them null. The city, zip, state and country fields have getters but no setters, so they take
 * values only from a parcel.
 */
package com.brinetec.customer.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinetec.driver.account.model.ShippingItem;

import java.util.Date;

public class ScheduledOrder implements Parcelable {

    /**
     * Starts as the text "null", which the parcel carries as an ordinary string; no accessor reads
     * or writes this field.
     */
    private String driverID = "null";
    private GeoLocation startLocation;
    private GeoLocation destinationLocation;
    private ShippingItem shippingItem;
    private String totalDistance;
    private String totalTime;
    /**
     * This default holds after the no-arg constructor. A parcel-built object replaces it with
     * whatever string was written, because field initializers run before the constructor body.
     */
    private String truckType = "SMALL";
    private String description;
    private String[] extraStartLocations;
    private String[] extraDestinationLocations;
    /**
     * Primitive doubles default to 0.0, so an unset price is indistinguishable from a real zero.
     */
    private double minPrice;
    private double maxPrice;

    private String pickUpLocation;
    private String startAddressCity;
    private String startAddressZip;
    private String startAddressState;
    private String startAddressCountry;
    private String destinationAddressCity;
    private String destinationAddressZip;
    private String destinationAddressState;
    private String destinationAddressCountry;
    private String destinationAddressUnitNumber;
    private String startAddressUnitNumber;
    /**
     * Not written to the parcel, unlike scheduleHour below.
     */
    private Date scheduleDate;
    private int scheduleHour;

    /**
     * Leaves every field at its default apart from the driverID and truckType initializers;
     * callers fill in the rest through setters.
     */
    public ScheduledOrder() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. A Parcel stores no field names,
     * so moving one read without the matching write shifts every later value; for example,
     * minPrice would receive maxPrice.
     */
    protected ScheduledOrder(Parcel in) {
        driverID = in.readString();
        description = in.readString();
        // createStringArray pairs with writeStringArray and returns null when a null array was
        // written.
        extraDestinationLocations = in.createStringArray();
        extraStartLocations = in.createStringArray();
        // Passing the ShippingItem class loader lets the nested Parcelable be found.
        // writeParcelable stores the item's class name, so a null item round-trips as null.
        shippingItem = in.readParcelable(ShippingItem.class.getClassLoader());
        totalDistance = in.readString();
        totalTime = in.readString();
        truckType = in.readString();
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
        pickUpLocation = in.readString();
        // dropOffLocation is declared further down, which Java allows; only its position in the
        // read sequence matters here.
        dropOffLocation = in.readString();
        startAddressCity = in.readString();
        startAddressZip = in.readString();
        startAddressState = in.readString();
        startAddressCountry = in.readString();
        destinationAddressCity = in.readString();
        destinationAddressZip = in.readString();
        destinationAddressState = in.readString();
        destinationAddressCountry = in.readString();
        startAddressUnitNumber = in.readString();
        destinationAddressUnitNumber = in.readString();
        // scheduleHour is the last value read, matching the final writeInt.
        scheduleHour = in.readInt();

    }

    /**
     * Android finds this static field by name to rebuild instances and to create typed arrays.
     */
    public static final Creator<ScheduledOrder> CREATOR = new Creator<ScheduledOrder>() {
        @Override
        public ScheduledOrder createFromParcel(Parcel in) {
            return new ScheduledOrder(in);
        }

        @Override
        public ScheduledOrder[] newArray(int size) {
            return new ScheduledOrder[size];
        }
    };

    public GeoLocation getDestinationLocation() {
        return destinationLocation;
    }

    public void setDestinationLocation(GeoLocation destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setExtraDestinationLocations(String[] extraDestinationLocations) {
        this.extraDestinationLocations = extraDestinationLocations;
    }

    public void setExtraStartLocations(String[] extraStartLocations) {
        this.extraStartLocations = extraStartLocations;
    }

    public ShippingItem getShippingItem() {
        return shippingItem;
    }

    public void setShippingItem(ShippingItem shippingItem) {
        this.shippingItem = shippingItem;
    }

    public GeoLocation getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(GeoLocation startLocation) {
        this.startLocation = startLocation;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTruckType() {
        return truckType;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getDropOffLocation() {
        return dropOffLocation;
    }

    public void setDropOffLocation(String dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    /**
     * Declared after its accessors, which has no effect in Java; in the parcel it sits directly
     * after pickUpLocation.
     */
    private String dropOffLocation;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    /**
     * The start and destination city, zip, state and country getters that follow have no setters,
     * so after the no-arg constructor they all return null.
     */
    public String getStartAddressCity() {
        return startAddressCity;
    }

    public String getStartAddressZip() {
        return startAddressZip;
    }

    public String getStartAddressState() {
        return startAddressState;
    }

    public String getStartAddressCountry() {
        return startAddressCountry;
    }

    public String getDestinationAddressCity() {
        return destinationAddressCity;
    }

    public String getDestinationAddressZip() {
        return destinationAddressZip;
    }

    public String getDestinationAddressState() {
        return destinationAddressState;
    }

    public String getDestinationAddressCountry() {
        return destinationAddressCountry;
    }

    public String getStartAddressUnitNumber() {
        return startAddressUnitNumber;
    }

    public void setStartAddressUnitNumber(String startAddressUnitNumber) {
        this.startAddressUnitNumber = startAddressUnitNumber;
    }

    public String getDestinationAddressUnitNumber() {
        return destinationAddressUnitNumber;
    }

    public void setDestinationAddressUnitNumber(String destinationAddressUnitNumber) {
        this.destinationAddressUnitNumber = destinationAddressUnitNumber;
    }

    public int getScheduleHour() {
        return scheduleHour;
    }

    public void setScheduleHour(int scheduleHour) {
        this.scheduleHour = scheduleHour;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so any new field must go
        // at the same position in both.
        dest.writeString(driverID);
        dest.writeString(description);
        dest.writeStringArray(extraDestinationLocations);
        dest.writeStringArray(extraStartLocations);
        // The flags are forwarded so the nested item is written in the same context as this
        // object.
        dest.writeParcelable(shippingItem, flags);
        dest.writeString(totalDistance);
        dest.writeString(totalTime);
        dest.writeString(truckType);
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeString(pickUpLocation);
        dest.writeString(dropOffLocation);
        dest.writeString(startAddressCity);
        dest.writeString(startAddressZip);
        dest.writeString(startAddressState);
        dest.writeString(startAddressCountry);
        dest.writeString(destinationAddressCity);
        dest.writeString(destinationAddressZip);
        dest.writeString(destinationAddressState);
        dest.writeString(destinationAddressCountry);
        dest.writeString(startAddressUnitNumber);
        dest.writeString(destinationAddressUnitNumber);
        dest.writeInt(scheduleHour);
    }

}
