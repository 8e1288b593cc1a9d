// Stand-in (backend replacement, test scope) for an order as the app's own server keeps it.
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * An order as the server keeps it. Field names are the JSON keys of the app's driver.account.model.Order, which every
 * order reply is read into; transient fields stay on the server. Dates are UTC "dd-MM-yyyy HH:mm:ss".
 */
public class Order {
    /** GeoJSON point: coordinates [lng, lat]. */
    public static class Geo {
        public String type = "Point";
        public double[] coordinates;
        public Geo(double lat, double lng) { coordinates = new double[]{lng, lat}; }
    }

    public static class Name {
        public String firstName, lastName;
        public Name(String firstName, String lastName) { this.firstName = firstName; this.lastName = lastName; }
    }

    public String orderId;
    public Integer orderNumber;
    /** A Constants.OrderStatusType name: OPEN, DRIVER_REVIEW, ACCEPTED, ..., FINISHED, DONE, CANCELLED, TIMEOUT, PAUSED. */
    public String status = "OPEN", multiWOStatus, stopPoint = "0";
    public String startAddress, destinationAddress, startAddressUnitNumber, destinationAddressUnitNumber;
    public Geo startLocation, destinationLocation;
    public String customerId, driverId, driverName;
    public Name customer;
    public String userNotes, contentDescription;
    /** DeliveryInfo / Stop objects; the app iterates them unchecked, so never null. */
    public List<JsonObject> extraStartLocations = new ArrayList<>(), extraDestinationLocations = new ArrayList<>();
    public String pickupDateTime, orderDateTime, scheduleDateTime, dateTime;
    public boolean immediate, isMultiOrder, isReAssigned, podRequired, driverRatingRequired = true;
    /** ShippingItem objects (images, weight, length, width, height, quantity, unitName, po, userNotes); the app reads the first. */
    public List<JsonObject> shippingItems = new ArrayList<>();
    public Float cost = 0f, tip = 0f, totalCost = 0f;
    public Double amount = 0.0, totalEarningAmount = 0.0;
    public String estimatedMinPrice, estimatedMaxPrice, estimatedDiscountedMinPrice, estimatedDiscountedMaxPrice, couponCode = "";
    /** ChargeRecord objects: date, dateTime, amount, reason. */
    public List<JsonObject> additionalCharges = new ArrayList<>();
    public Double totalDistance, totalDistanceInMiles;

    /** Server only: when the order was finished (System.currentTimeMillis(), 0 while not), and the customer's rating of the driver (stars). */
    public transient long finishedAt;
    public transient Float ratingByCustomer;
    /** Server only: why the customer cancelled the order. */
    public transient String cancelReason;
    /** Server only, the driver's side: photo URLs by "step@stop" (proof of delivery: "POD@stop"), the status a paused order
     *  resumes at, a re-assigned order's hand-over (previous driver, note, meeting point [lng, lat], "I'm here" sent), the
     *  driver's rating of the customer. */
    public transient JsonObject photos = new JsonObject();
    public transient String pausedFrom, previousDriverId, reAssignNote;
    public transient double[] handOver;
    public transient boolean iAmHere;
    public transient Integer ratingByDriver;
    /** Server only: drivers who declined or let time out this order's offer. */
    public transient java.util.Set<String> passedBy = new java.util.HashSet<>();
}
