/*
 * Carries one delivery order for the driver side: addresses and coordinates, extra pickup and
 * drop-off stops, schedule strings, shipping items, pricing and earnings figures, and distance
 * estimates. It implements Parcelable so a whole order can pass between Android components.
 * writeToParcel writes every parceled field in a fixed sequence, and the protected Parcel
 * constructor reads them back in that same sequence. Nullable numeric wrappers are guarded by a
 * presence byte, and booleans are stored as single bytes. Nested models such as GeoLocation, Stop,
 * DeliveryInfo, ShippingItem, ChargeRecord, PersonName and RouteEstimate are parceled through
 * their own CREATORs or class loaders, so each of those types must also be Parcelable.
 */
package com.brinetec.driver.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinetec.customer.order.model.ChargeRecord;
import com.brinetec.driver.jobs.model.RouteEstimate;

import java.util.List;

/**
 * The only constructor shown takes a Parcel, so in this class the Parcel constructor is the one
 * way an Order is built.
 */
public class Order implements Parcelable {
    private String orderId;

    /**
     * This is an Integer wrapper, so null is a valid state; the parcel code keeps null apart from
     * 0 with a leading flag byte.
     */
    private Integer orderNumber;

    private String status;

    private String multiWOStatus;

    private String startAddress;

    private String destinationAddress;

    private GeoLocation startLocation;

    private GeoLocation destinationLocation;

    private String customerId;

    private String userNotes;

    /**
     * Extra pickup points use DeliveryInfo, while extra drop-off points use Stop. The parcel reads
     * each through that type's CREATOR, so the two lists are not interchangeable.
     */
    private List<DeliveryInfo> extraStartLocations = null;

    private List<Stop> extraDestinationLocations = null;

    private String pickupDate;

    private String pickupTime;

    private String pickupDateTime;

    private String orderDate;

    private String orderDateTime;

    private String descriptionToShow;

    private boolean immediate;

    private boolean isMultiOrder;

    private List<String> allImages;

    private String stopPoint;

    private List<ShippingItem> shippingItems = null;

    private String driverName;

    /**
     * The Parcel constructor overwrites these starting values with whatever was written, including
     * null, so they matter only before any parcel read.
     */
    private Float cost = 0.0f;

    private Float tip = 0.0f;

    private Float totalCost = 0.0f;

    private String scheduleDate;

    private String scheduleTime;

    private String contentDescription;

    private Double amount = 0.0;

    private String type;

    /**
     * This starts as true, but the Parcel constructor replaces it with the parceled byte.
     */
    private boolean driverRatingRequired = true;

    private String driverId;

    private String scheduleDateTime;

    private String dateTime;

    private String estimatedMinPrice;

    private String estimatedMaxPrice;

    private String couponCode = "";

    private String estimatedDiscountedMaxPrice;

    private String estimatedDiscountedMinPrice;

    private String additionalChargesLabel;

    private String additionalChargesAmount;

    private String startAddressUnitNumber;

    private String destinationAddressUnitNumber;

    private boolean isReAssigned;

    private List<ChargeRecord> additionalCharges = null;

    private String date;

    private String time;

    private Double totalDistance;

    private Double orderPickupInterval;

    private Double totalDistanceInMiles;

    /**
     * Only the accessor pair below touches this flag; it is not among the values the parcel
     * methods read or write.
     */
    private boolean isSynced;

    private Double totalEarningAmount = 0.00;

    /**
     * One PersonName, returned by getCustomers.
     */
    private PersonName customer;

    private Double pickupMiles;

    /**
     * This is a RouteEstimate from the jobs model, read with that class's own class loader.
     */
    private RouteEstimate orderMiles;

    private boolean isSpecialRateApplied;

    private Double customerspecialRate;

    private Double driverspecialRate;

    private boolean podRequired;

    /**
     * Reads values in exactly the order writeToParcel writes them; Parcel is a flat stream with no
     * field names, so any mismatch puts values into the wrong fields or misreads the stream.
     */
    protected Order(Parcel in) {
        orderId = in.readString();
        // The presence-byte pattern: 0 means the writer had null and wrote nothing more, otherwise
        // the value follows. For example, order number 42 is written as byte 1 then int 42 and
        // reads back as 42, while null is written as byte 0 alone.
        if (in.readByte() == 0) {
            orderNumber = null;
        } else {
            orderNumber = in.readInt();
        }
        status = in.readString();
        multiWOStatus = in.readString();
        startAddress = in.readString();
        destinationAddress = in.readString();
        // The class loader lets the parcel find the nested Parcelable's class; a null location
        // written by writeParcelable reads back as null.
        startLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        destinationLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        customerId = in.readString();
        userNotes  = in.readString();
        // createTypedArrayList uses the element type's CREATOR; a list written as null comes back
        // null, and an empty list comes back empty.
        extraStartLocations = in.createTypedArrayList(DeliveryInfo.CREATOR);
        extraDestinationLocations = in.createTypedArrayList(Stop.CREATOR);
        pickupDate = in.readString();
        pickupTime = in.readString();
        pickupDateTime = in.readString();
        orderDate = in.readString();
        orderDateTime = in.readString();
        descriptionToShow = in.readString();
        // Booleans travel as one byte, and any nonzero value reads as true.
        immediate = in.readByte() != 0;
        isMultiOrder = in.readByte() != 0;
        allImages = in.createStringArrayList();
        stopPoint = in.readString();
        shippingItems = in.createTypedArrayList(ShippingItem.CREATOR);
        driverName = in.readString();
        // cost, tip and totalCost are Float wrappers, so each is guarded by a presence byte before
        // readFloat; reading a float where a double was written would desynchronize everything
        // after it.
        if (in.readByte() == 0) {
            cost = null;
        } else {
            cost = in.readFloat();
        }
        if (in.readByte() == 0) {
            tip = null;
        } else {
            tip = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalCost = null;
        } else {
            totalCost = in.readFloat();
        }
        scheduleDate = in.readString();
        scheduleTime = in.readString();
        contentDescription = in.readString();
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readDouble();
        }
        type = in.readString();
        driverRatingRequired = in.readByte() != 0;
        driverId = in.readString();
        scheduleDateTime = in.readString();
        dateTime = in.readString();
        estimatedMinPrice = in.readString();
        estimatedMaxPrice = in.readString();
        couponCode = in.readString();
        estimatedDiscountedMaxPrice = in.readString();
        estimatedDiscountedMinPrice = in.readString();
        additionalChargesLabel = in.readString();
        additionalChargesAmount = in.readString();
        startAddressUnitNumber = in.readString();
        destinationAddressUnitNumber = in.readString();
        isReAssigned = in.readByte() != 0;
        additionalCharges = in.createTypedArrayList(ChargeRecord.CREATOR);
        date = in.readString();
        time = in.readString();
        if (in.readByte() == 0) {
            totalDistance = null;
        } else {
            totalDistance = in.readDouble();
        }
        if (in.readByte() == 0) {
            orderPickupInterval = null;
        } else {
            orderPickupInterval = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalDistanceInMiles = null;
        } else {
            totalDistanceInMiles = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalEarningAmount = null;
        } else {
            totalEarningAmount = in.readDouble();
        }
        // The cast matches the PersonName that writeToParcel stores in this position.
        customer = (PersonName) in.readParcelable(PersonName.class.getClassLoader());
        if (in.readByte() == 0) {
            pickupMiles = null;
        } else {
            pickupMiles = in.readDouble();
        }
        orderMiles = in.readParcelable(RouteEstimate.class.getClassLoader());
        // podRequired comes before isSpecialRateApplied, matching the two adjacent writes.
        podRequired = in.readByte() != 0;
        isSpecialRateApplied = in.readByte() != 0;
        // The two special rates are the last values in the stream, each guarded by a presence
        // byte.
        if (in.readByte() == 0) {
            customerspecialRate = null;
        } else {
            customerspecialRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            driverspecialRate = null;
        } else {
            driverspecialRate = in.readDouble();
        }

    }

    /**
     * Android finds this instance through the public static field named CREATOR to rebuild Orders,
     * including inside other parcels that hold them.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public RouteEstimate getOrderMiles() {
        return orderMiles;
    }

    /**
     * Despite the plural name, this returns the single customer PersonName.
     */
    public PersonName getCustomers() {
        return customer;
    }

    public boolean isPodRequired() {
        return podRequired;
    }

    public Double getTotalEarningAmount() {
        return totalEarningAmount;
    }

    public Double getTotalDistanceInMiles() {
        return totalDistanceInMiles;
    }

    public Double getDriverSpecialRate() {
        return driverspecialRate;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMultiWOStatus() {
        return multiWOStatus;
    }

    public void setMultiWOStatus(String multiWOStatus) {
        this.multiWOStatus = multiWOStatus;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public GeoLocation getStartLocation() {
        return startLocation;
    }

    public GeoLocation getDestinationLocation() {
        return destinationLocation;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public List<DeliveryInfo> getExtraStartLocations() {
        return extraStartLocations;
    }

    public List<Stop> getExtraDestinationLocations() {
        return extraDestinationLocations;
    }

    public void setPickupDate(String date) {
        this.pickupDate = date;
    }

    public void setPickupTime(String time) {
        this.pickupTime = time;
    }

    public String getPickupDateTime() {
        return pickupDateTime;
    }

    public String getDescriptionToShow() {
        return descriptionToShow;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public boolean isMultiOrder() {
        return isMultiOrder;
    }

    public List<String> getAllImages() {
        return allImages;
    }

    public void setAllImages(List<String> allImages) {
        this.allImages = allImages;
    }

    public String getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(String stopPoint) {
        this.stopPoint = stopPoint;
    }

    public List<ShippingItem> getShippingItems() {
        return shippingItems;
    }

    public void setShippingItems(List<ShippingItem> shippingItems) {
        this.shippingItems = shippingItems;
    }

    public String getDriverName() {
        return driverName;
    }

    public Float getCost() {
        return cost;
    }

    public Float getTip() {
        return tip;
    }

    public Float getTotalCost() {
        return totalCost;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public boolean isDriverRatingRequired() {
        return driverRatingRequired;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getScheduleDateTime() {
        return scheduleDateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEstimatedMinPrice() {
        return estimatedMinPrice;
    }

    public String getEstimatedMaxPrice() {
        return estimatedMaxPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getEstimatedDiscountedMaxPrice() {
        return estimatedDiscountedMaxPrice;
    }

    public String getEstimatedDiscountedMinPrice() {
        return estimatedDiscountedMinPrice;
    }

    public String getStartAddressUnitNumber() {
        return startAddressUnitNumber;
    }

    public String getDestinationAddressUnitNumber() {
        return destinationAddressUnitNumber;
    }

    public boolean isReAssigned() {
        return isReAssigned;
    }

    public List<ChargeRecord> getAdditionalCharges() {
        return additionalCharges;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public Double getOrderPickupInterval() {
        return orderPickupInterval;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public boolean isSpecialRateApplied() {
        return isSpecialRateApplied;
    }

    /**
     * The return type is primitive double, so the Double field is unboxed; if customerspecialRate
     * is null, for example after reading a 0 presence byte, this throws NullPointerException.
     */
    public double getCustomerspecialRate() {
        return customerspecialRate;
    }

    /**
     * The sequence of writes here defines the format that the Parcel constructor reads; change
     * both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        // Writes the presence flag first: null becomes byte 0, and any value becomes byte 1
        // followed by the int.
        if (orderNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderNumber);
        }
        dest.writeString(status);
        dest.writeString(multiWOStatus);
        dest.writeString(startAddress);
        dest.writeString(destinationAddress);
        // writeParcelable records the object's class before its contents, which is why the reader
        // needs a class loader; null is accepted.
        dest.writeParcelable(startLocation, flags);
        dest.writeParcelable(destinationLocation, flags);
        dest.writeString(customerId);
        dest.writeString(userNotes);
        // writeTypedList writes a length followed by each element; a null list is recorded so that
        // the reader returns null instead of an empty list.
        dest.writeTypedList(extraStartLocations);
        dest.writeTypedList(extraDestinationLocations);
        dest.writeString(pickupDate);
        dest.writeString(pickupTime);
        dest.writeString(pickupDateTime);
        dest.writeString(orderDate);
        dest.writeString(orderDateTime);
        dest.writeString(descriptionToShow);
        // Primitive booleans need no presence flag; true becomes 1 and false becomes 0.
        dest.writeByte((byte) (immediate ? 1 : 0));
        dest.writeByte((byte) (isMultiOrder ? 1 : 0));
        dest.writeStringList(allImages);
        dest.writeString(stopPoint);
        dest.writeTypedList(shippingItems);
        dest.writeString(driverName);
        // cost, tip and totalCost use writeFloat to match the Float fields and the reader's
        // readFloat calls.
        if (cost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(cost);
        }
        if (tip == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(tip);
        }
        if (totalCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalCost);
        }
        dest.writeString(scheduleDate);
        dest.writeString(scheduleTime);
        dest.writeString(contentDescription);
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amount);
        }
        dest.writeString(type);
        dest.writeByte((byte) (driverRatingRequired ? 1 : 0));
        dest.writeString(driverId);
        dest.writeString(scheduleDateTime);
        dest.writeString(dateTime);
        dest.writeString(estimatedMinPrice);
        dest.writeString(estimatedMaxPrice);
        dest.writeString(couponCode);
        dest.writeString(estimatedDiscountedMaxPrice);
        dest.writeString(estimatedDiscountedMinPrice);
        dest.writeString(additionalChargesLabel);
        dest.writeString(additionalChargesAmount);
        dest.writeString(startAddressUnitNumber);
        dest.writeString(destinationAddressUnitNumber);
        dest.writeByte((byte) (isReAssigned ? 1 : 0));
        dest.writeTypedList(additionalCharges);
        dest.writeString(date);
        dest.writeString(time);
        if (totalDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalDistance);
        }
        if (orderPickupInterval == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(orderPickupInterval);
        }
        if (totalDistanceInMiles == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalDistanceInMiles);
        }
        if (totalEarningAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalEarningAmount);
        }
        // The customer is written between totalEarningAmount and pickupMiles; the reader expects
        // it at exactly this point.
        dest.writeParcelable(customer, flags);
        if (pickupMiles == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(pickupMiles);
        }
        dest.writeParcelable(orderMiles, flags);
        dest.writeByte((byte) (podRequired ? 1 : 0));
        dest.writeByte((byte) (isSpecialRateApplied ? 1 : 0));
        if (customerspecialRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(customerspecialRate);
        }
        // This is the final value in the stream. A new field can be appended after it, as long as
        // the Parcel constructor gains the matching read at its end.
        if (driverspecialRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(driverspecialRate);
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
