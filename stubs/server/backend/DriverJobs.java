package backend;

import static backend.Backend.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.Set;

/** Driver home (HomeFragmentDriver) and jobs; offers, accepting and job lists come with [driver-jobs]. */
final class DriverJobs {
    static final Set<String> FINISHED = Set.of("FINISHED", "DONE");

    static void register() {
        open("driver/getdriverStatus", r -> {
            JsonObject d = Store.drivers.get(r.id("driverId"));
            if (d == null) return fail("Driver not found.");
            JsonObject o = reply(1, "Driver status.");
            o.addProperty("availabiltyStatus", d.get("status").getAsString());
            return o;
        });
        auth("driver/getDriverAccountDetail", r -> {
            String me = Store.id(r.user);
            long now = System.currentTimeMillis(), week = now - 7 * 86_400_000L;
            long month = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            int myJobs = 0, available = 0, monthJobs = 0, total = 0, rated = 0;
            double stars = 0, weekPay = 0, monthPay = 0;
            for (Order o : Store.orders.values()) {
                if (o.driverId == null && "OPEN".equals(o.status) && !o.immediate) available++;
                if (!me.equals(o.driverId)) continue;
                if ("ACCEPTED".equals(o.status)) myJobs++;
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
    }
}
