package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Set;

/** Customer ordering (OrderActivity and its fragments); the order flow itself comes with [customer-order]. */
final class CustomerOrders {
    /** Orders no longer shown among the customer's current orders. */
    static final Set<String> PAST = Set.of("DONE", "FINISHED", "CANCELLED");
    static final String NO_IMMEDIATE = "Immediate orders are not available right now. Please schedule your order for later.";

    static void register() {
        auth("client/checkImmediateOrder", r -> Store.immediateOrders ? reply(1, "Immediate orders are available.")
                : fail(NO_IMMEDIATE));
        auth("client/order/scheduled/hour", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("hours", Store.seed.get("scheduledHours").getAsString());
            return ok("Scheduled hours.", d);
        });
        auth("client/getCurrentOrderDetail", r -> {
            String customerId = r.id("customerId");
            JsonArray list = new JsonArray();
            for (Order o : Store.orders.values()) {
                if (!o.customerId.equals(customerId) || PAST.contains(o.status)) continue;
                JsonObject i = new JsonObject();
                i.addProperty("isTimeout", "TIMEOUT".equals(o.status));
                i.addProperty("orderId", o.orderId);
                i.addProperty("orderNumber", o.orderNumber);
                i.addProperty("status", o.status);
                i.addProperty("currentStatus", o.multiWOStatus);
                i.addProperty("startAddress", o.startAddress);
                i.addProperty("startAddressUnitNumber", o.startAddressUnitNumber);
                i.addProperty("destinationAddress", o.destinationAddress);
                i.addProperty("immediate", o.immediate);
                i.addProperty("driverName", o.driverName);
                i.addProperty("driverId", o.driverId);
                i.addProperty("customerId", o.customerId);
                list.add(i);
            }
            return ok(list.isEmpty() ? "No current orders." : "Current orders.", list);
        });
    }
}
