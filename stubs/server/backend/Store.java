// Stand-in (backend replacement, test scope) for the app's own server's state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.java_websocket.WebSocket;

/**
 * The backend's state, in memory. Accounts are JSON objects keyed as the app's models (User: "_id"; Driver: "driverId",
 * "phoneNumber"); values the app never sees (password, device token, ...) sit under "server". Use under Backend.LOCK.
 */
public final class Store {
    /** backend/seed.json as loaded: vehicleTypes, hearAbout, places, coupons, activeArea, appConfig, pricing, ... */
    public static JsonObject seed;
    public static final Map<String, JsonObject> customers = new LinkedHashMap<>(), drivers = new LinkedHashMap<>();
    /** authToken -> account */
    public static final Map<String, JsonObject> tokens = new HashMap<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    /** user id -> the user's open socket */
    public static final Map<String, WebSocket> sockets = new HashMap<>();
    public static boolean immediateOrders;
    /** driver id -> the driver's last reported position, GeoJSON order [lng, lat] */
    public static final Map<String, double[]> locations = new HashMap<>();
    /** Uploaded files by name (served at /uploads/name); interested users outside the area {zipCode, email, ...}. */
    public static final Map<String, byte[]> uploads = new HashMap<>();
    public static final List<JsonObject> interested = new ArrayList<>();

    static void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json", e);
        }
        customers.clear(); drivers.clear(); tokens.clear(); orders.clear(); sockets.clear(); locations.clear(); uploads.clear(); interested.clear();
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("drivers")) drivers.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        immediateOrders = seed.get("immediateOrders").getAsBoolean();
    }

    public static String id(JsonObject account) {
        return (account.has("driverId") ? account.get("driverId") : account.get("_id")).getAsString();
    }

    public static boolean isDriver(JsonObject account) { return account.has("driverId"); }

    /** The account's server-only values. */
    public static JsonObject server(JsonObject account) {
        if (!account.has("server")) account.add("server", new JsonObject());
        return account.getAsJsonObject("server");
    }

    /** The account as the app reads it. */
    public static JsonObject view(JsonObject account) {
        JsonObject v = account.deepCopy();
        v.remove("server");
        return v;
    }

    /** A customer with isEnabled false, or a driver an administrator deactivated, is disabled. */
    public static boolean enabled(JsonObject account) {
        JsonObject s = server(account);
        return isDriver(account) ? !s.has("isActivated") || s.get("isActivated").getAsBoolean()
                : !account.has("isEnabled") || account.get("isEnabled").getAsBoolean();
    }

    public static JsonObject byEmail(Map<String, JsonObject> accounts, String email) {
        for (JsonObject a : accounts.values()) if (email != null && a.get("email").getAsString().equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    /** The login answer: data = the account with a new authToken; status 0 for an unknown e-mail, a wrong password or a disabled account. */
    public static JsonObject login(Map<String, JsonObject> accounts, String email, String password, String deviceToken) {
        JsonObject a = byEmail(accounts, email);
        if (a == null) return Backend.fail("No account is registered with this email.");
        if (!server(a).get("password").getAsString().equals(password)) return Backend.fail("The password is incorrect.");
        if (!enabled(a)) return Backend.fail("Your account has been disabled. Please contact support.");
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        if (deviceToken != null) server(a).addProperty("deviceToken", deviceToken);
        JsonObject data = view(a);
        data.addProperty("authToken", token);
        return Backend.ok("Login successful.", data);
    }

    /** The forgotPassword answer: a reset token is kept for the account with this e-mail. */
    public static JsonObject forgotPassword(Map<String, JsonObject> accounts, String email) {
        JsonObject a = byEmail(accounts, email);
        if (a == null) return Backend.fail("No account is registered with this email.");
        server(a).addProperty("passwordResetToken", newId());
        return Backend.reply(1, "A link to reset your password has been sent to " + a.get("email").getAsString() + ".");
    }

    /** The logout answer: the caller's token ends and its device gets no more pushes. */
    public static JsonObject logout(Backend.Req r) {
        tokens.remove(r.token);
        server(r.user).remove("deviceToken");
        return Backend.reply(1, "Logged out successfully.");
    }

    /** The driver's name as orders show it. */
    public static String name(JsonObject driver) {
        return driver.get("firstName").getAsString() + " " + driver.get("lastName").getAsString();
    }

    public static String newId() { return UUID.randomUUID().toString().replace("-", "").substring(0, 24); }

    /** Stores a new order under a fresh orderId and the next orderNumber. */
    public static Order add(Order o) {
        o.orderId = newId();
        o.orderNumber = 1001 + orders.size();
        orders.put(o.orderId, o);
        return o;
    }
}
