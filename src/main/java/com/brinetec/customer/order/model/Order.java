/*
 * Holds the details of a delivery order as it is put together: customer, price and time estimates,
 * start and destination points with their address parts, truck type, shipping items, extra stops,
 * notes, device details, date-time and coupon. Values come in only through setters, and the class
 * has no getters, so nothing inside it reads them back. Every field is a reference type and stays
 * null until its setter is called, except isMultiOrder and isTestOrder, which start false.
 */
package com.brinetec.customer.order.model;

import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.GeoLocation;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.account.model.Stop;

import java.util.List;

public class Order {
    private String customerId;
    /**
     * The minimum and maximum estimates are set separately, and nothing here checks that the
     * minimum is at most the maximum.
     */
    private Double estimatedMinPrice;
    private Double estimatedMaxPrice;
    private Integer estimatedTime;
    private Integer totalDistance;
    private String contentDescription;
    private String status;
    private GeoLocation startLocation;
    private GeoLocation destinationLocation;
    private String startAddress;
    private String destinationAddress;
    private String startAddressUnitNumber;
    private String destinationAddressUnitNumber;
    private String startAddressCity;
    private String startAddressState;
    private String startAddressCountry;
    private String startAddressZip;
    private String destinationAddressCity;
    private String destinationAddressState;
    private String destinationAddressCountry;
    private String destinationAddressZip;
    private Boolean immediate;
    private String truckType;
    private ShippingItem shippingItems;
    /**
     * Starts false and has no setter, so within this class it never changes.
     */
    private Boolean isMultiOrder = false;
    /**
     * The extra pickup and drop-off lists stay null, not empty, until their setters are called;
     * they hold different element types, DeliveryInfo and Stop.
     */
    private List<DeliveryInfo> extraStartLocations = null;
    private List<Stop> extraDestinationLocations = null;
    private String userNotes;
    private DeviceDetail deviceDetail;
    private String dateTime;

    private CouponData coupon;
    /**
     * Copies isMultiOrder's value when the object is built: initializers run top to bottom, so
     * isMultiOrder is already false here and isTestOrder becomes false too. After that the two
     * fields are separate, and isTestOrder has no setter either.
     */
    private Boolean isTestOrder = isMultiOrder;

    public void setDeviceDetail(DeviceDetail deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStartAddressUnitNumber(String startAddressUnitNumber) {
        this.startAddressUnitNumber = startAddressUnitNumber;
    }

    public void setDestinationAddressUnitNumber(String destinationAddressUnitNumber) {
        this.destinationAddressUnitNumber = destinationAddressUnitNumber;
    }

    public void setStartAddressCity(String startAddressCity) {
        this.startAddressCity = startAddressCity;
    }

    public void setStartAddressZip(String startAddressZip) {
        this.startAddressZip = startAddressZip;
    }

    public void setStartAddressState(String startAddressState) {
        this.startAddressState = startAddressState;
    }

    public void setStartAddressCountry(String startAddressCountry) {
        this.startAddressCountry = startAddressCountry;
    }

    public void setDestinationAddressCity(String destinationAddressCity) {
        this.destinationAddressCity = destinationAddressCity;
    }

    public void setDestinationAddressZip(String destinationAddressZip) {
        this.destinationAddressZip = destinationAddressZip;
    }

    public void setDestinationAddressState(String destinationAddressState) {
        this.destinationAddressState = destinationAddressState;
    }

    public void setDestinationAddressCountry(String destinationAddressCountry) {
        this.destinationAddressCountry = destinationAddressCountry;
    }


    public void setStartLocation(GeoLocation geoPoint) {
        this.startLocation = geoPoint;
    }

    public void setDestinationLocation(GeoLocation destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * A boxed Boolean, so it can stay null as well as hold true or false.
     */
    public void setImmediate(Boolean immediate) {
        this.immediate = immediate;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setTotalDistance(Integer totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setEstimatedMinPrice(Double estimatedMinPrice) {
        this.estimatedMinPrice = estimatedMinPrice;
    }

    public void setEstimatedMaxPrice(Double estimatedMaxPrice) {
        this.estimatedMaxPrice = estimatedMaxPrice;
    }

    /**
     * The Integer and Double setters accept null, which leaves the value unset.
     */
    public void setEstimatedTime(Integer estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Stores a single ShippingItem object, not a list.
     */
    public void setShippingItems(ShippingItem shippingItems) {
        this.shippingItems = shippingItems;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up in this order.
     */
    public void setExtraStartLocations(List<DeliveryInfo> extraStartLocations) {
        this.extraStartLocations = extraStartLocations;
    }

    public void setExtraDestinationLocations(List<Stop> extraDestinationLocations) {
        this.extraDestinationLocations = extraDestinationLocations;
    }

    /**
     * Passing null clears any coupon set earlier.
     */
    public void setCoupon(CouponData coupon) {
        this.coupon = coupon;
    }


    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    /**
     * The date-time is kept as the string given, with no format check here.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
