// Stand-in (backend replacement, test scope) for the app's own server's customer ordering routes.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.*;

/** Customer ordering (OrderActivity and its fragments): distance, area, uploads, price, coupon, submit and cancel. */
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
                i.addProperty("status", "TIMEOUT".equals(o.status) ? "OPEN" : o.status);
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
        open("client/getTotalDistanceAndTime", r -> {
            double miles = Google.miles(num(r, "startlat"), num(r, "startlong"), num(r, "endlat"), num(r, "endlong"));
            long min = Math.max(1, Math.round(miles / pricing("averageSpeedMph") * 60));
            JsonObject d = new JsonObject();
            d.addProperty("distance", Math.round(miles));
            d.addProperty("time", min);
            d.addProperty("distanceInMiles", Math.round(miles * 100) / 100.0);
            d.addProperty("timeInHours", (min >= 60 ? min / 60 + " hr " : "") + min % 60 + " mins");
            return ok("Distance and time.", d);
        });
        open("client/checkActiveArea", r -> {
            JsonObject area = Store.seed.getAsJsonObject("activeArea"), o = reply(1, "");
            boolean in = Google.miles(num(r, "lat"), num(r, "lng"), area.get("lat").getAsDouble(), area.get("lng").getAsDouble())
                    <= area.get("radiusMiles").getAsDouble();
            o.addProperty("message", in ? "We serve this area." : "Sorry, we do not serve this area yet.");
            o.addProperty("addressAvailable", in);
            return o;
        });
        open("client/imageUploadOnS3", r -> {
            if (r.files.isEmpty()) return fail("No file was sent.");
            JsonArray urls = new JsonArray();
            for (Part f : r.files) {
                String name = Store.newId() + f.filename().replaceFirst("^[^.]*", "");
                Store.uploads.put(name, f.data());
                open("uploads/" + name, q -> { if (!Store.uploads.containsKey(name)) throw new Status(404); return Store.uploads.get(name); });
                urls.add("http://" + HOST + ":" + HTTP_PORT + "/uploads/" + name);
            }
            return ok("Uploaded.", urls.size() == 1 ? urls.get(0) : urls);
        });
        open("client/deleteImageFromS3", r -> {
            String image = String.valueOf(r.s("image"));
            return Store.uploads.remove(image.substring(image.lastIndexOf('/') + 1)) == null ? fail("Image not found.") : reply(1, "Image deleted.");
        });
        open("client/getCost", r -> {
            JsonObject s = r.body.getAsJsonObject("startLocation"), e = r.body.getAsJsonObject("destinationLocation"), d = new JsonObject();
            JsonObject item = r.body.has("shippingItem") ? r.body.getAsJsonObject("shippingItem") : new JsonObject();
            double[] p = price(Google.miles(num(s, "lat"), num(s, "lng"), num(e, "lat"), num(e, "lng")), item.has("weight") ? item.get("weight").getAsDouble() : 0);
            d.addProperty("miPrice", p[0]);
            d.addProperty("mxPrice", p[1]);
            return ok("Estimated price.", d);
        });
        auth("client/checkNearbyDriver", r -> {
            JsonArray at = r.body.getAsJsonObject("startLocation").getAsJsonArray("coordinates");
            return nearbyDrivers(at.get(1).getAsDouble(), at.get(0).getAsDouble()).isEmpty()
                    ? fail("No driver is available near your pick-up right now.") : reply(1, "Drivers are available near you.");
        });
        auth("client/applyCoupon", r -> {
            JsonObject c = coupon("couponCode", r.s("couponCode")), d = new JsonObject();
            if (c == null) return fail("This coupon code is not valid.");
            d.addProperty("couponId", c.get("couponId").getAsString());
            d.addProperty("estimatedDiscountedMinPrice", discounted(c, num(r.body, "currentMinPrice")));
            d.addProperty("estimatedDiscountedMaxPrice", discounted(c, num(r.body, "currentMaxPrice")));
            return ok("Coupon applied.", d);
        });
        auth("client/submitOrder", r -> submit(r));
        auth("client/cancelOrder", r -> {
            Order o = CustomerAfter.mine(r);
            if (o == null) return fail("Order not found.");
            if (PAST.contains(o.status)) return fail("This order is already closed.");
            o.status = "CANCELLED";
            o.cancelReason = r.s("cancelReason");
            JsonObject d = new JsonObject();
            d.addProperty("orderId", o.orderId);
            if (o.driverId != null) Backend.notify(o.driverId, "orderCancelFromCustomer", d);
            else for (String id : Store.drivers.keySet()) Backend.notify(id, o.immediate ? "orderCancelFromCustomer" : "scheduledOrderCancelled", d);
            return reply(1, "Your order #" + o.orderNumber + " has been cancelled.");
        });
        open("client/insertInterestedUser", r -> {
            String zip = String.valueOf(r.s("zipCode")), email = String.valueOf(r.s("email"));
            if (!zip.matches("\\d{5}") || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid zip code and email.");
            Store.interested.add(r.body.deepCopy());
            return reply(1, "Thank you! We will let you know when we serve " + zip + ".");
        });
    }

    /** A submitted order: checked, stored OPEN, offered to available drivers near its pick-up (immediate) or announced (scheduled). */
    static JsonObject submit(Req r) {
        JsonObject b = r.body, me = r.user, res;
        JsonArray s = b.getAsJsonObject("startLocation").getAsJsonArray("coordinates"), e = b.getAsJsonObject("destinationLocation").getAsJsonArray("coordinates");
        boolean immediate = b.has("immediate") && b.get("immediate").getAsBoolean();
        Instant at = Instant.parse(b.get("dateTime").getAsString()), now = Instant.ofEpochMilli(System.currentTimeMillis());
        JsonObject area = Store.seed.getAsJsonObject("activeArea");
        boolean expired = me.has("isDefaultCardExpired") && me.get("isDefaultCardExpired").getAsBoolean();
        if (expired) res = fail("Your default card has expired. Please add a new payment method.");
        else if (immediate && !Store.immediateOrders) res = fail(NO_IMMEDIATE);
        else if (!immediate && !at.isAfter(now)) res = fail("Order cannot be scheduled in past date");
        else if (s.equals(e)) res = fail("Pick-up and drop-off must be different.");
        else if (Google.miles(s.get(1).getAsDouble(), s.get(0).getAsDouble(), area.get("lat").getAsDouble(), area.get("lng").getAsDouble()) > area.get("radiusMiles").getAsDouble()) res = fail("Sorry, we do not serve this pick-up area yet.");
        else res = null;
        if (res != null) {
            res.addProperty("hasClientCardExpired", expired);
            return res;
        }
        Order o = new Order();
        o.customerId = Store.id(me);
        o.customer = new Order.Name(me.get("firstName").getAsString(), me.get("lastName").getAsString());
        o.startLocation = new Order.Geo(s.get(1).getAsDouble(), s.get(0).getAsDouble());
        o.destinationLocation = new Order.Geo(e.get(1).getAsDouble(), e.get(0).getAsDouble());
        o.startAddress = str(b, "startAddress");
        o.destinationAddress = str(b, "destinationAddress");
        o.startAddressUnitNumber = str(b, "startAddressUnitNumber");
        o.destinationAddressUnitNumber = str(b, "destinationAddressUnitNumber");
        o.immediate = immediate;
        o.contentDescription = str(b, "contentDescription");
        o.userNotes = str(b, "userNotes");
        if (b.has("shippingItems") && b.get("shippingItems").isJsonObject()) o.shippingItems.add(b.getAsJsonObject("shippingItems"));
        double miles = Google.miles(s.get(1).getAsDouble(), s.get(0).getAsDouble(), e.get(1).getAsDouble(), e.get(0).getAsDouble());
        o.totalDistance = o.totalDistanceInMiles = Math.round(miles * 100) / 100.0;
        double weight = o.shippingItems.isEmpty() || !o.shippingItems.get(0).has("weight") ? 0 : o.shippingItems.get(0).get("weight").getAsDouble();
        double[] p = price(miles, weight);
        o.estimatedMinPrice = String.valueOf(p[0]);
        o.estimatedMaxPrice = String.valueOf(p[1]);
        JsonObject c = b.has("coupon") && b.getAsJsonObject("coupon").has("couponId") ? coupon("couponId", b.getAsJsonObject("coupon").get("couponId").getAsString()) : null;
        if (c != null) {
            o.couponCode = c.get("couponCode").getAsString();
            o.estimatedDiscountedMinPrice = String.valueOf(discounted(c, p[0]));
            o.estimatedDiscountedMaxPrice = String.valueOf(discounted(c, p[1]));
        }
        o.dateTime = o.orderDateTime = CustomerAfter.UTC.format(now);
        o.pickupDateTime = o.scheduleDateTime = CustomerAfter.UTC.format(immediate ? now : at);
        Store.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("isImmediate", immediate);
        d.addProperty("orderId", o.orderId);
        d.add("sourceLocation", DriverProcess.latLng(o.startLocation.coordinates));
        for (String id : immediate ? nearbyDrivers(o.startLocation.coordinates[1], o.startLocation.coordinates[0]) : Store.drivers.keySet()) {
            Backend.notify(id, immediate ? "customerNotifyToDriver" : "newOrderAvailable", d);
        }
        res = reply(1, "Your order has been placed.");
        res.addProperty("orderId", o.orderId);
        res.addProperty("orderNumber", o.orderNumber);
        res.addProperty("hasClientCardExpired", false);
        return res;
    }

    /** Available (not busy) drivers whose last position is within seed "nearbyDriverMiles" of the point. */
    static List<String> nearbyDrivers(double lat, double lng) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> d : Store.drivers.entrySet()) {
            double[] at = Store.locations.get(d.getKey());
            if ("AVAILABLE".equals(DriverJobs.status(d.getValue())) && Store.enabled(d.getValue()) && at != null
                    && Google.miles(lat, lng, at[1], at[0]) <= Store.seed.get("nearbyDriverMiles").getAsDouble()) out.add(d.getKey());
        }
        return out;
    }

    /** The pricing rule: {min, max} from the base fare, miles and pounds. */
    static double[] price(double miles, double pounds) {
        double min = pricing("baseFare") + pricing("perMile") * miles + pricing("perPound") * pounds;
        return new double[]{cents(min), cents(min * (1 + pricing("rangePercent") / 100))};
    }

    static double pricing(String key) { return Store.seed.getAsJsonObject("pricing").get(key).getAsDouble(); }

    static double cents(double v) { return Math.round(v * 100) / 100.0; }

    static double discounted(JsonObject coupon, double price) { return cents(price * (1 - coupon.get("percentOff").getAsDouble() / 100)); }

    /** The seed coupon whose key matches the value (codes ignore case). */
    static JsonObject coupon(String key, String value) {
        for (JsonElement c : Store.seed.getAsJsonArray("coupons")) {
            if (value != null && c.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value.trim())) return c.getAsJsonObject();
        }
        return null;
    }

    static double num(Req r, String key) { return num(r.body, key); }

    /** A number sent as a number or a string; a missing one fails the request. */
    static double num(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) throw new IllegalArgumentException("missing " + key);
        return o.get(key).getAsDouble();
    }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }
}
