// Stand-in (backend replacement, test scope) for the app's own server's driver job routes.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;

/** Driver home (HomeFragmentDriver): availability and position, offers, job lists, taking and giving up jobs, history, payments, profile. */
final class DriverJobs {
    static final Set<String> FINISHED = Set.of("FINISHED", "DONE");
    /** Statuses in which no driver is carrying the order (yet, or any more). */
    static final Set<String> NOT_CARRIED = Set.of("OPEN", "DRIVER_REVIEW", "FINISHED", "DONE", "CANCELLED", "TIMEOUT");

    /** The order the driver is carrying (accepted, under way or paused), or null. */
    static Order current(String driverId) {
        for (Order o : Store.orders.values()) if (driverId.equals(o.driverId) && !NOT_CARRIED.contains(o.status)) return o;
        return null;
    }

    /** AVAILABLE or UNAVAILABLE as the driver set it; BUSY while carrying an order. */
    static String status(JsonObject driver) {
        return current(Store.id(driver)) != null ? "BUSY" : driver.get("status").getAsString();
    }

    /** The driver's jobs not yet finished or cancelled (my jobs). */
    static List<Order> jobs(String driverId) {
        List<Order> out = new ArrayList<>();
        for (Order o : Store.orders.values()) if (driverId.equals(o.driverId) && !CustomerOrders.PAST.contains(o.status)) out.add(o);
        return out;
    }

    /** The driver's finished jobs, the last finished first. */
    static List<Order> done(String driverId) {
        List<Order> out = new ArrayList<>();
        for (Order o : Store.orders.values()) if (driverId.equals(o.driverId) && FINISHED.contains(o.status)) out.add(o);
        out.sort(Comparator.comparingLong((Order o) -> o.finishedAt).reversed());
        return out;
    }

    static boolean scheduledOpen(Order o) { return o.driverId == null && "OPEN".equals(o.status) && !o.immediate; }

    static long pickup(Order o) {
        return o.pickupDateTime == null ? 0 : LocalDateTime.parse(o.pickupDateTime, CustomerAfter.UTC).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static void locate(String driverId, String lat, String lng) {
        try {
            Store.locations.put(driverId, new double[]{Double.parseDouble(lng), Double.parseDouble(lat)});
        } catch (RuntimeException noFixYet) { }
    }

    static JsonObject taken() {
        JsonObject res = fail("This order has already been taken by another driver.");
        res.addProperty("errorCode", 400);
        return res;
    }

    static void tellDrivers(String except, String notificationType) {
        for (String id : Store.drivers.keySet()) if (!id.equals(except)) Backend.notify(id, notificationType, new JsonObject());
    }

    /**
     * The driver lets an immediate order go (declined or timed out): it stays offered to the others; once every available
     * driver has let it go, it times out and its customer gets orderTimeOut.
     */
    static void pass(Order o, String driverId) {
        o.passedBy.add(driverId);
        for (JsonObject d : Store.drivers.values()) if ("AVAILABLE".equals(status(d)) && !o.passedBy.contains(Store.id(d))) return;
        o.status = "TIMEOUT";
        CustomerAfter.tell(o, "orderTimeOut");
    }

    static void register() {
        open("driver/getdriverStatus", r -> {
            JsonObject d = Store.drivers.get(r.id("driverId"));
            if (d == null) return fail("Driver not found.");
            JsonObject o = reply(1, "Driver status.");
            o.addProperty("availabiltyStatus", status(d));
            return o;
        });
        auth("driver/getDriverAccountDetail", r -> {
            String me = Store.id(r.user);
            long now = System.currentTimeMillis(), week = now - 7 * 86_400_000L;
            long month = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            int myJobs = jobs(me).size(), available = 0, monthJobs = 0, total = 0, rated = 0;
            double stars = 0, weekPay = 0, monthPay = 0;
            for (Order o : Store.orders.values()) {
                if (scheduledOpen(o)) available++;
                if (!me.equals(o.driverId)) continue;
                if (!FINISHED.contains(o.status)) continue;
                total++;
                if (o.finishedAt >= month) { monthJobs++; monthPay += o.totalEarningAmount; }
                if (o.finishedAt >= week) weekPay += o.totalEarningAmount;
                if (o.ratingByCustomer != null) { rated++; stars += o.ratingByCustomer; }
            }
            int cancelled = Store.server(r.user).has("cancelledJobs") ? Store.server(r.user).get("cancelledJobs").getAsInt() : 0;
            JsonObject s = new JsonObject();
            s.addProperty("myJobs", myJobs);
            s.addProperty("availableJobs", available);
            s.addProperty("currentMonthJobCount", monthJobs);
            s.addProperty("totalJobCount", total);
            s.addProperty("clientRating", rated == 0 ? 0 : (int) Math.round(stars / rated * 20));
            s.addProperty("cancelRate", total + cancelled == 0 ? 0 : 100.0 * cancelled / (total + cancelled));
            s.addProperty("weeklyPayment", (int) weekPay);
            s.addProperty("monthlyPayment", (int) monthPay);
            return ok("Driver account detail.", s);
        });
        auth("driver/updateDriverAvailabilityStatus", r -> {
            JsonObject d = DriverAccount.me(r);
            String want = r.s("status");
            if (d == null) return fail("Driver not found.");
            if (!"AVAILABLE".equals(want) && !"UNAVAILABLE".equals(want)) return fail("Unknown status.");
            locate(Store.id(d), r.s("latitude"), r.s("longitude"));
            if (current(Store.id(d)) == null) d.addProperty("status", want);
            String now = status(d);
            JsonObject res = reply(1, "AVAILABLE".equals(now) ? "You are available for jobs." : "Your status is " + now + ".");
            res.addProperty("availabiltyStatus", now);
            return res;
        });
        auth("driver/updateDriverLocation", r -> {
            JsonObject d = DriverAccount.me(r);
            if (d == null) return fail("Driver not found.");
            locate(Store.id(d), r.s("latitude"), r.s("longitude"));
            return reply(1, "Location updated.");
        });
        auth("driver/getOnDemandOrder", r -> {
            String me = Store.id(r.user);
            double[] at = Store.locations.get(me);
            Order best = null;
            if (at != null && "AVAILABLE".equals(status(r.user))) for (Order o : Store.orders.values()) {
                if (!o.immediate || o.driverId != null || !"OPEN".equals(o.status) || o.passedBy.contains(me)) continue;
                if (best == null || CustomerAfter.miles(at, o.startLocation.coordinates) < CustomerAfter.miles(at, best.startLocation.coordinates)) best = o;
            }
            return best == null ? fail("No order is waiting for a driver near you.") : ok("An order is waiting for a driver.", best);
        });
        auth("driver/getCurrentOrderForDriver", r -> {
            Order o = current(Store.id(r.user));
            return o == null ? fail("You have no job in progress.") : ok("Current job.", o);
        });
        auth("driver/updateOrderStatusTimeOut", r -> {
            Order o = Store.orders.get(r.s("orderId"));
            if (o == null || o.driverId != null || !"OPEN".equals(o.status)) return fail("This order is no longer on offer.");
            pass(o, Store.id(r.user));
            return reply(1, "The order was offered to other drivers.");
        });
        auth("driver/declineOrder", r -> {
            Order o = Store.orders.get(r.s("orderId"));
            if (o == null || o.driverId != null || !"OPEN".equals(o.status)) return taken();
            pass(o, Store.id(r.user));
            return reply(1, "You declined order #" + o.orderNumber + ".");
        });
        auth("driver/getScheduledJob", r -> {
            List<Order> open = new ArrayList<>();
            for (Order o : Store.orders.values()) if (scheduledOpen(o)) open.add(o);
            open.sort(Comparator.comparingLong(DriverJobs::pickup));
            JsonObject res = ok(open.isEmpty() ? "No jobs are available right now." : "Available jobs.", r.page(open));
            res.addProperty("recordCount", open.size());
            return res;
        });
        auth("driver/getOrderForDriver", r -> ok("My jobs.", jobs(Store.id(r.user))));
        auth("driver/driverOrderStart", r -> {
            JsonObject d = r.user;
            String me = Store.id(d);
            Order o = Store.orders.get(r.s("orderId"));
            if (o == null || !"OPEN".equals(o.status) && !"DRIVER_REVIEW".equals(o.status) || o.driverId != null && !me.equals(o.driverId)) return taken();
            if (o.immediate && current(me) != null) return fail("Please finish your current job first.");
            o.driverId = me;
            o.driverName = Store.name(d);
            o.status = "DRIVER_REVIEW";
            CustomerAfter.tell(o);
            tellDrivers(me, "refreshDriverData");
            return reply(1, "Order #" + o.orderNumber + " is yours.");
        });
        auth("driver/getOrderDetail", r -> {
            String me = Store.id(r.user);
            Order o = Store.orders.get(r.s("orderId"));
            if (o == null) return fail("Order not found.");
            if (o.driverId != null && !me.equals(o.driverId) && !me.equals(o.previousDriverId)) return taken();
            return ok("Order detail.", o);
        });
        auth("driver/cancelOrder", r -> {
            String me = Store.id(r.user);
            Order o = DriverProcess.mine(r);
            if (o == null || CustomerOrders.PAST.contains(o.status)) return taken();
            o.driverId = o.driverName = null;
            o.status = "OPEN";
            o.multiWOStatus = null;
            o.stopPoint = "0";
            JsonObject s = Store.server(r.user);
            s.addProperty("cancelledJobs", (s.has("cancelledJobs") ? s.get("cancelledJobs").getAsInt() : 0) + 1);
            CustomerAfter.tell(o, "orderCancelFromDriver");
            if (o.immediate) pass(o, me);
            else tellDrivers(me, "newOrderAvailable");
            return reply(1, "Order #" + o.orderNumber + " has been cancelled.");
        });
        auth("driver/jobHistory", r -> {
            List<Order> all = done(Store.id(r.user)), page = r.page(all);
            if (page.isEmpty()) return fail(all.isEmpty() ? "You have not finished any jobs yet." : "No more jobs.");
            return ok("Job history.", page);
        });
        auth("driver/getDriverPaymentsHistory", r -> {
            JsonArray paid = new JsonArray();
            for (Order o : done(Store.id(r.user))) {
                JsonObject p = GSON.toJsonTree(o).getAsJsonObject();
                p.addProperty("date", CustomerAfter.DAY.format(Instant.ofEpochMilli(o.finishedAt)));
                p.addProperty("amount", o.totalEarningAmount);
                paid.add(p);
            }
            return paid.isEmpty() ? fail("No payments yet.") : ok("Payments.", paid);
        });
        auth("driver/getDriverDetail", r -> {
            JsonObject d = DriverAccount.me(r), v = d == null ? null : Store.view(d);
            if (v != null) v.addProperty("status", status(d));
            return v == null ? fail("Driver not found.") : ok("Driver detail.", v);
        });
        auth("driver/updateDriverProfile", r -> {
            JsonObject d = DriverAccount.me(r), other = Store.byEmail(Store.drivers, r.s("email"));
            if (d == null) return fail("Driver not found.");
            if (DriverAccount.blank(r, "firstName", "lastName", "email", "phoneNumber")) return fail("Please fill in every field.");
            if (other != null && other != d) return fail("An account with this email is already registered.");
            for (String k : new String[]{"firstName", "lastName", "email", "phoneNumber", "profilePic"}) d.addProperty(k, r.s(k).trim());
            d.addProperty("isTextNotification", Boolean.parseBoolean(r.s("isTextNotification")));
            return reply(1, "Your profile has been updated.");
        });
        auth("driver/changePassword", r -> {
            JsonObject d = DriverAccount.me(r);
            String password = r.s("password");
            if (d == null) return fail("Driver not found.");
            if (!Store.server(d).get("password").getAsString().equals(r.s("oldPassword"))) return fail("The current password is incorrect.");
            if (password == null || password.length() < 6) return fail("The new password must have at least 6 characters.");
            Store.server(d).addProperty("password", password);
            return reply(1, "Your password has been changed.");
        });
    }
}
