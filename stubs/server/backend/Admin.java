package backend;

import com.google.gson.JsonObject;

/**
 * What only an administrator does on the real server, as plain Java methods for tests and the start command (no HTTP);
 * each sends the socket message the app expects. Pausing, resuming, re-assigning and cancelling an order and adding a
 * charge come with the issues of those jobs.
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
}
