// Stand-in (backend replacement, test scope) for the app's own server's routes for a customer's orders after ordering.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Customer after ordering: history, details, tracking, calls, rating and tip, rescheduling; what the customer is told. */
final class CustomerAfter {
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(ZoneOffset.UTC),
            DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(ZoneOffset.UTC);
    /** Statuses in which the driver carries the load to the drop-off. */
    static final Set<String> TO_DROP = Set.of("LOADED", "IN_TRANSIT", "LOADING", "ONROUTEDESTINATION", "MULTI_ORDER_DROP_IN_TRANSIT",
            "AT_DESTINATION", "ARRIVEDATDESTINATION", "BEFORE_UNLOAD", "UNLOAD_TIMER", "UNLOADED", "Unloaded", "PODREQUIRED");

    /** The order named in the body, when it is the caller's own. */
    static Order mine(Req r) {
        Order o = Store.orders.get(r.s("orderId"));
        return o != null && Store.id(r.user).equals(o.customerId) ? o : null;
    }

    /** Miles between two [lng, lat] points. */
    static double miles(double[] a, double[] b) {
        return Google.miles(a[1], a[0], b[1], b[0]);
    }

    static void register() {
        auth("client/getOrdersList", r -> {
            String me = r.id("customerId");
            List<Order> all = new ArrayList<>();
            for (Order o : Store.orders.values()) if (o.customerId.equals(me)) all.add(0, o);
            if (all.isEmpty()) return fail("You have not placed any orders yet.");
            JsonArray page = new JsonArray();
            for (Order o : r.page(all)) {
                JsonObject i = new JsonObject();
                Instant at = o.pickupDateTime == null ? Instant.EPOCH : LocalDateTime.parse(o.pickupDateTime, UTC).toInstant(ZoneOffset.UTC);
                i.addProperty("orderId", o.orderId);
                i.addProperty("orderNumber", o.orderNumber);
                i.addProperty("status", o.status);
                i.addProperty("startAddress", o.startAddress);
                i.addProperty("destinationAddress", o.destinationAddress);
                i.addProperty("date", DAY.format(at));
                i.addProperty("dateTime", o.pickupDateTime);
                i.addProperty("dateSort", at.toEpochMilli());
                page.add(i);
            }
            return ok("Orders.", page);
        });
        auth("client/orderDetail", r -> {
            Order o = mine(r);
            return o == null ? fail("Order not found.") : ok("Order detail.", o);
        });
        auth("assignTwilioNumber", r -> {
            Order o = Store.orders.get(r.s("orderId"));
            boolean driver = Store.isDriver(r.user);
            String me = Store.id(r.user);
            if (o == null || (driver ? o.driverId != null && !me.equals(o.driverId) : !me.equals(o.customerId))) return fail("Order not found.");
            if (!driver && o.driverId == null || CustomerOrders.PAST.contains(o.status)) return fail("There is no one to call on this order now.");
            JsonObject other = driver ? Store.customers.get(o.customerId) : Store.drivers.get(o.driverId), res = reply(1, "Number assigned.");
            res.add("twilioNumber", other.get(driver ? "cellPhone" : "phoneNumber"));
            return res;
        });
        auth("client/getDriverLocation", r -> {
            Order o = mine(r);
            if (o == null || o.driverId == null) return fail("No driver is on this order.");
            double[] at = Store.locations.get(o.driverId);
            if (at == null) return fail("The driver's location is not known yet.");
            boolean drop = TO_DROP.contains(o.status);
            double[] to = (drop ? o.destinationLocation : o.startLocation).coordinates;
            long min = Math.round(miles(at, to) / CustomerOrders.pricing("averageSpeedMph") * 60);
            JsonObject res = reply(1, "Driver location.");
            res.add("driverLocation", GSON.toJsonTree(new Order.Geo(at[1], at[0])));
            res.addProperty("estimatedTime", min);
            res.addProperty("estimatedTimeMsg", "Your driver is about " + min + " min from the " + (drop ? "drop-off." : "pick-up."));
            return res;
        });
        auth("client/addUserRatingAndTipToDriver", r -> {
            Order o = mine(r);
            if (o == null || !DriverJobs.FINISHED.contains(o.status) || !o.driverRatingRequired) return fail("This order cannot be rated.");
            float stars = Float.parseFloat(r.s("rating")), tip = Float.parseFloat(r.s("tipAmount"));
            if (stars < 1 || stars > 5 || tip < 0) return fail("Please give 1 to 5 stars.");
            o.ratingByCustomer = stars;
            o.tip = tip;
            o.totalCost += tip;
            o.totalEarningAmount += tip;
            o.driverRatingRequired = false;
            JsonObject res = reply(1, "Thank you for rating your driver.");
            res.addProperty("additionalCharges", !o.additionalCharges.isEmpty());
            return res;
        });
        auth("client/updateOrderImmediateToScheduled", r -> {
            Order o = mine(r);
            if (o == null || !"TIMEOUT".equals(o.status) && !("OPEN".equals(o.status) && o.immediate)) return fail("Only an order no driver took can be rescheduled.");
            Instant at = Instant.parse(r.s("dateTime"));
            if (!at.isAfter(Instant.ofEpochMilli(System.currentTimeMillis()))) return fail("Order cannot be scheduled in past date");
            schedule(o, at);
            return reply(1, "Your order has been scheduled.");
        });
    }

    /** Makes the order a scheduled one, open for drivers, picked up at the given time; drivers hear of it. */
    static void schedule(Order o, Instant at) {
        o.immediate = false;
        o.status = "OPEN";
        o.driverId = o.driverName = null;
        o.pickupDateTime = o.scheduleDateTime = UTC.format(at);
        DriverJobs.tellDrivers(null, "newOrderAvailable");
    }

    /** Tells the order's customer of its status and driver (driverNotifyToCustomer). */
    static void tell(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("customerId", o.customerId);
        d.addProperty("status", o.status);
        d.addProperty("currentStatus", o.multiWOStatus);
        d.addProperty("driverName", o.driverName);
        d.addProperty("driverId", o.driverId);
        Backend.notify(o.customerId, "driverNotifyToCustomer", d);
    }

    /** Tells the order's customer, with {orderId, customerId}, of a driver's cancel (orderCancelFromDriver) or a time-out (orderTimeOut). */
    static void tell(Order o, String notificationType) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("customerId", o.customerId);
        Backend.notify(o.customerId, notificationType, d);
    }
}
