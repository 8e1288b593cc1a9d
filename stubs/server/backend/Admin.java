// Stand-in (backend replacement, test scope) for what only an administrator does on the app's own server.
package backend;

import com.google.gson.JsonObject;

/**
 * What only an administrator does on the real server, as plain Java methods for tests and the start command (no HTTP);
 * each sends the socket message the app expects.
 */
public final class Admin {
    private Admin() { }

    /** Turns immediate ("now") orders on or off; every customer gets refreshOrderType. */
    public static void setImmediateOrders(boolean on) {
        synchronized (Backend.LOCK) {
            Store.immediateOrders = on;
            JsonObject d = new JsonObject();
            d.addProperty("immediateOrderEnable", on ? 1 : 0);
            d.addProperty("message", on ? "Immediate orders are available again." : CustomerOrders.NO_IMMEDIATE);
            for (String id : Store.customers.keySet()) Backend.notify(id, "refreshOrderType", d);
        }
    }

    /** Accepts the driver's personal and vehicle information and background check; the driver gets notifyDriverStatusChangedByAdmin. */
    public static void verifyDriver(String driverId) {
        synchronized (Backend.LOCK) {
            JsonObject a = Store.drivers.get(driverId);
            a.addProperty("personalInfoVerified", true);
            a.addProperty("vehicleInfoVerified", true);
            a.addProperty("backgroundCheck", "ACCEPT");
            JsonObject d = new JsonObject();
            d.addProperty("isVerified", true);
            d.addProperty("isActivated", Store.enabled(a));
            d.addProperty("driverId", driverId);
            Backend.notify(driverId, "notifyDriverStatusChangedByAdmin", d);
        }
    }

    /** Cancels the order; its customer and its driver get orderCancelFromAdmin {message, orderId}. */
    public static void cancelOrder(String orderId, String message) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            o.status = "CANCELLED";
            JsonObject d = new JsonObject();
            d.addProperty("message", message);
            d.addProperty("orderId", orderId);
            Backend.notify(o.customerId, "orderCancelFromAdmin", d);
            Backend.notify(o.driverId, "orderCancelFromAdmin", d);
        }
    }

    /** Adds a charge to the order's total; its customer gets additionalChargesNotificationToCustomer {message, orderId}. */
    public static void addCharge(String orderId, double amount, String reason) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            java.time.Instant now = java.time.Instant.ofEpochMilli(System.currentTimeMillis());
            JsonObject c = new JsonObject();
            c.addProperty("date", CustomerAfter.DAY.format(now));
            c.addProperty("dateTime", CustomerAfter.UTC.format(now));
            c.addProperty("amount", String.format(java.util.Locale.US, "%.2f", amount));
            c.addProperty("reason", reason);
            o.additionalCharges.add(c);
            o.totalCost += (float) amount;
            JsonObject d = new JsonObject();
            d.addProperty("message", String.format(java.util.Locale.US, "An additional charge of $%.2f was added to order #%d: %s", amount, o.orderNumber, reason));
            d.addProperty("orderId", orderId);
            Backend.notify(o.customerId, "additionalChargesNotificationToCustomer", d);
        }
    }

    /** Gives an open order to a driver, as a dispatcher does: the driver gets orderReAssignmentRefreshNewDriver, the customer orderAssigned. */
    public static void assignOrder(String orderId, String driverId) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            JsonObject to = Store.drivers.get(driverId), d = new JsonObject();
            o.driverId = driverId;
            o.driverName = Store.name(to);
            o.status = "ACCEPTED";
            d.addProperty("orderId", orderId);
            d.addProperty("message", "Order #" + o.orderNumber + " has been assigned to you.");
            Backend.notify(driverId, "orderReAssignmentRefreshNewDriver", d);
            Backend.notify(o.customerId, "orderAssigned", d);
        }
    }

    /** Makes an immediate order a scheduled one picked up at that time; its customer and driver get convertImmediateOrderToScheduleOrder. */
    public static void scheduleImmediateOrder(String orderId, long pickupAt) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            String driverId = o.driverId;
            CustomerAfter.schedule(o, java.time.Instant.ofEpochMilli(pickupAt));
            JsonObject d = new JsonObject();
            d.addProperty("message", "No driver was free for order #" + o.orderNumber + ", so it is now scheduled for " + o.pickupDateTime + " UTC.");
            d.addProperty("orderId", orderId);
            Backend.notify(o.customerId, "convertImmediateOrderToScheduleOrder", d);
            Backend.notify(driverId, "convertImmediateOrderToScheduleOrder", d);
        }
    }

    /** Pauses the order; its driver gets adminNotifyToDriver "Paused" (the job's screens give way to the paused one), its customer the status. */
    public static void pauseOrder(String orderId, String message) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            o.pausedFrom = o.status;
            o.status = "PAUSED";
            toDriver(o, "Paused", message);
        }
    }

    /** Resumes a paused order at the step it was paused on; its driver gets adminNotifyToDriver "Resumed". */
    public static void resumeOrder(String orderId, String message) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            o.status = o.pausedFrom;
            toDriver(o, "Resumed", message);
        }
    }

    private static void toDriver(Order o, String type, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("notificationType", type);
        d.addProperty("orderId", o.orderId);
        d.addProperty("message", message);
        Backend.notify(o.driverId, "adminNotifyToDriver", d);
        CustomerAfter.tell(o);
    }

    /**
     * Gives the order to another driver, who gets orderReAssignmentRefreshNewDriver with the note. Before pick-up the
     * job starts again for the new driver and the old one is sent home (orderReAssignmentBeforePickUpRefreshDriver);
     * once loaded, the old driver's job ends (orderReAssignmentRefreshDriver) and the new driver first meets the old one
     * at (lat, lng) to take the load over: the order stays isReAssigned until resumeReassignedOrder.
     */
    public static void reassignOrder(String orderId, String driverId, String note, double lat, double lng) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            JsonObject to = Store.drivers.get(driverId), old = new JsonObject(), d = new JsonObject();
            boolean loaded = !DriverProcess.BEFORE_PICKUP.contains(o.status);
            old.addProperty("orderId", orderId);
            old.addProperty("message", DriverProcess.GONE);
            Backend.notify(o.driverId, loaded ? "orderReAssignmentRefreshDriver" : "orderReAssignmentBeforePickUpRefreshDriver", old);
            if (loaded) {
                o.previousDriverId = o.driverId;
                o.handOver = new double[]{lng, lat};
                o.iAmHere = false;
            } else {
                o.status = "ACCEPTED";
                o.multiWOStatus = "";
                o.stopPoint = "0";
            }
            o.isReAssigned = loaded;
            o.reAssignNote = note;
            o.driverId = driverId;
            o.driverName = Store.name(to);
            d.addProperty("orderId", orderId);
            d.addProperty("message", note);
            Backend.notify(driverId, "orderReAssignmentRefreshNewDriver", d);
            CustomerAfter.tell(o);
        }
    }

    /** Lets the new driver of a re-assigned order carry on with it; the driver gets resumeOrderNotification. */
    public static void resumeReassignedOrder(String orderId, String message) {
        synchronized (Backend.LOCK) {
            Order o = Store.orders.get(orderId);
            o.isReAssigned = false;
            JsonObject d = new JsonObject();
            d.addProperty("orderId", orderId);
            d.addProperty("message", message);
            Backend.notify(o.driverId, "resumeOrderNotification", d);
        }
    }
}
