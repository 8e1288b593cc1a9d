// Stand-in (backend replacement, test scope) for the app's own server's routes for a driver carrying a job.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Locale;
import java.util.Set;

/** Driver carrying a job: status steps with their photos and proof of delivery, finish and ratings, a re-assigned job's hand-over; the route the driver's map draws. */
final class DriverProcess {
    /** Steps before the load is on board: a job re-assigned then goes to the new driver from its start. */
    static final Set<String> BEFORE_PICKUP = Set.of("ACCEPTED", "ON_THE_WAY", "AT_SOURCE", "START_LOADING");
    static final String GONE = "This job has been re-assigned to another driver.";

    /** The order named in the body when the caller is its driver, else null. */
    static Order mine(Req r) {
        Order o = Store.orders.get(r.s("orderId"));
        return o != null && Store.id(r.user).equals(o.driverId) ? o : null;
    }

    /** The photos a step is sent with (loadingImages / unloadingImages, before or after), or null for a step without photos. */
    static JsonArray photos(JsonObject body, String step) {
        if (!Set.of("START_LOADING", "LOADED", "BEFORE_UNLOAD", "UNLOADED").contains(step)) return null;
        JsonObject set = body.getAsJsonObject(set(step));
        return set != null && set.has(side(step)) ? set.getAsJsonArray(side(step)) : new JsonArray();
    }

    /** The body key of a step's photos: loadingImages or unloadingImages. */
    static String set(String step) { return step.contains("UNLOAD") ? "unloadingImages" : "loadingImages"; }

    /** Whether a step's photos are taken before or after it: beforeImages or afterImages. */
    static String side(String step) { return step.startsWith("START") || step.startsWith("BEFORE") ? "beforeImages" : "afterImages"; }

    static void register() {
        auth("driver/updateWorkOrderStatus", r -> {
            Order o = Store.orders.get(r.s("orderId"));
            if (o == null) return fail("Order not found.");
            if ("PAUSED".equals(o.status)) return reply(5, "This job has been paused by the administrator.");
            if ("CANCELLED".equals(o.status)) return reply(5, "This job has been cancelled.");
            if (!Store.id(r.user).equals(o.driverId)) return reply(5, GONE);
            String to = r.s("orderStatus"), sub = r.s("multiWOStatus"), stop = r.s("stopPoint");
            JsonArray pod = r.body.has("podRequestedImages") ? r.body.getAsJsonArray("podRequestedImages") : new JsonArray();
            String step = pod.isEmpty() ? sub == null || sub.isEmpty() ? to : sub : "POD";
            JsonArray shots = pod.isEmpty() ? photos(r.body, step) : pod;
            if (shots != null && shots.isEmpty()) return fail("Please add a photo first.");
            if (shots != null) o.photos.add(step + "@" + stop, shots);
            o.status = to;
            o.multiWOStatus = sub;
            o.stopPoint = stop == null || stop.isEmpty() ? "0" : stop;
            CustomerAfter.tell(o);
            return reply(1, "Status updated.");
        });
        // The price of a job not priced before is the pricing rule on its distance and weight, less its coupon.
        auth("driver/finishOrder", r -> {
            Order o = mine(r);
            if (o == null) return fail("Order not found.");
            if (!DriverJobs.FINISHED.contains(o.status)) {
                if (!"UNLOADED".equals(o.status) && !"UNLOADED".equals(o.multiWOStatus)) return fail("The load has not been unloaded yet.");
                if (o.podRequired && o.photos.keySet().stream().noneMatch(k -> k.startsWith("POD"))) return fail("A proof of delivery photo is required.");
                if (o.cost == 0) {
                    JsonObject item = o.shippingItems.isEmpty() ? new JsonObject() : o.shippingItems.get(0), c = CustomerOrders.coupon("couponCode", o.couponCode);
                    double p = CustomerOrders.price(CustomerAfter.miles(o.startLocation.coordinates, o.destinationLocation.coordinates),
                            item.has("weight") ? item.get("weight").getAsDouble() : 0)[0];
                    o.cost = (float) (c == null ? p : CustomerOrders.discounted(c, p));
                }
                double price = o.cost;
                for (JsonObject c : o.additionalCharges) price += c.get("amount").getAsDouble();
                o.totalCost = (float) price + o.tip;
                o.totalEarningAmount = price * CustomerOrders.pricing("driverShare");
                o.status = "FINISHED";
                o.multiWOStatus = "";
                o.finishedAt = System.currentTimeMillis();
                CustomerAfter.tell(o);
            }
            JsonObject res = reply(1, "Order finished.");
            res.addProperty("finalPrice", o.totalCost);
            return res;
        });
        auth("driver/addDriverRatingToUser", r -> {
            Order o = mine(r);
            if (o == null || !DriverJobs.FINISHED.contains(o.status)) return fail("Only a finished order can be rated.");
            int stars = Integer.parseInt(r.s("rating"));
            if (stars < 1 || stars > 5) return fail("Please give 1 to 5 stars.");
            o.ratingByDriver = stars;
            return reply(1, "Thank you for rating the customer.");
        });
        auth("driver/getNotesOfReAssignedOrder", r -> {
            Order o = mine(r);
            if (o == null || !o.isReAssigned) return fail("This job is not re-assigned to you.");
            JsonObject d = new JsonObject(), at = new JsonObject();
            d.addProperty("reAssignNote", o.reAssignNote);
            d.add("phoneNumber", Store.drivers.get(o.previousDriverId).get("phoneNumber"));
            at.addProperty("lat", o.handOver[1]);
            at.addProperty("long", o.handOver[0]);
            d.add("sourceLocation", at);
            d.addProperty("isIAmHere", o.iAmHere);
            return ok("The driver who had this job can be reached at", d);
        });
        auth("driver/iAmHereNotificationToAdmin", r -> {
            Order o = mine(r);
            if (o == null || !o.isReAssigned) return fail("This job is not re-assigned to you.");
            o.iAmHere = true;
            return reply(1, "The administrator knows you have arrived.");
        });
        // This stub answers without checking the key parameter, unlike Google's Directions API,
        // which refuses a request without a valid key; it also ignores mode, waypoints and
        // alternatives.
        open("maps/api/directions/json", r -> {
            // Origin and destination must be "lat,lng" here, and anything else throws, while
            // Google also takes an address or a place ID.
            double[] a = point(r.s("origin")), b = point(r.s("destination"));
            double[][] line = new double[11][];
            // The route is a straight line cut into ten equal steps (11 points), unlike Google's,
            // which follows roads.
            for (int i = 0; i <= 10; i++) line[i] = new double[]{a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10};
            // Distance is the great-circle distance, and duration is that distance at the seeded
            // averageSpeedMph, not road or traffic times as Google gives.
            double miles = CustomerAfter.miles(a, b), hours = miles / CustomerOrders.pricing("averageSpeedMph");
            JsonObject leg = new JsonObject(), route = new JsonObject(), poly = new JsonObject(), res = new JsonObject();
            leg.add("start_location", latLng(a));
            leg.add("end_location", latLng(b));
            leg.add("distance", text(String.format(Locale.US, "%.1f mi", miles), Math.round(miles * 1609.344)));
            leg.add("duration", text(Math.round(hours * 60) + " mins", Math.round(hours * 3600)));
            poly.addProperty("points", encode(line));
            route.add("overview_polyline", poly);
            // There is always exactly one route with one leg, and the leg has no steps array or
            // addresses, unlike a Google leg.
            route.add("legs", GSON.toJsonTree(new JsonObject[]{leg}));
            res.add("routes", GSON.toJsonTree(new JsonObject[]{route}));
            res.addProperty("status", "OK");
            return res;
        });
    }

    /** "lat,lng" as [lng, lat]. */
    static double[] point(String latLng) {
        String[] p = latLng.split(",");
        return new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[0])};
    }

    static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[1]);
        o.addProperty("lng", p[0]);
        return o;
    }

    static JsonObject text(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** Google's encoded polyline of [lng, lat] points. */
    static String encode(double[][] points) {
        StringBuilder s = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[1] * 1e5), lng = Math.round(p[0] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) s.append((char) ((0x20 | (v & 0x1f)) + 63));
                s.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return s.toString();
    }
}
