// Stand-in (backend replacement, test scope) for the app's own server's routes for what a driver's phone sent offline.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** What a driver's phone did offline, sent once it is back online (UpdateOrderStatusOffline). */
final class Background {
    static void register() {
        // Each queued step, its photos already uploaded, goes through the step's own route as if sent online, in order.
        auth("driver/updateWorkOrderStatusOffLine", r -> {
            if (r.array == null) return fail("No status was sent.");
            JsonArray done = new JsonArray();
            for (JsonElement e : r.array) {
                JsonObject s = e.getAsJsonObject(), photos = new JsonObject();
                String sub = s.has("multiWOStatus") ? s.get("multiWOStatus").getAsString() : "", step = sub.isEmpty() ? s.get("orderStatus").getAsString() : sub;
                Req one = new Req("POST", step.equals("FINISHED") ? "driver/finishOrder" : "driver/updateWorkOrderStatus", r.token);
                one.user = r.user;
                one.body = s.deepCopy();
                photos.add(DriverProcess.side(step), s.get("images"));
                one.body.add(DriverProcess.set(step), photos);
                if (((JsonObject) route(one)).get("status").getAsInt() == 1) done.add(s.get("orderId"));
            }
            return ok("The offline steps are received.", done);
        });
    }
}
