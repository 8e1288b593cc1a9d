// Stand-in (backend replacement, test scope) for the app's own server's driver account routes.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Driver account: login, logout, sign-up, forgot password, and the personal and vehicle details an administrator verifies. */
final class DriverAccount {
    static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final String[] PHOTOS = {"insuranceImage", "registrationImage", "frontImage", "rightImage", "leftImage", "backImage"};

    /** The caller's own driver account, or null when the driverId sent is not the token's. */
    static JsonObject me(Req r) {
        JsonObject d = Store.drivers.get(r.id("driverId"));
        return d == r.user ? d : null;
    }

    static boolean blank(Req r, String... keys) {
        for (String k : keys) if (r.s(k) == null || r.s(k).isBlank()) return true;
        return false;
    }

    static LocalDate today() { return Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneOffset.UTC).toLocalDate(); }

    static void register() {
        open("driver/login", r -> Store.login(Store.drivers, r.s("email"), r.s("password"), r.s("deviceToken")));
        auth("driver/logout", Store::logout);
        open("driver/register", r -> {
            String email = r.s("email"), password = r.s("password");
            if (blank(r, "firstName", "lastName", "email", "profilePic") || password == null || password.length() < 6)
                return fail("Please enter your name, email, a photo and a password of at least 6 characters.");
            if (Store.byEmail(Store.drivers, email) != null) return fail("An account with this email is already registered.");
            JsonObject d = new JsonObject();
            int number = 100;
            for (JsonObject o : Store.drivers.values()) number = Math.max(number, o.get("driverNumber").getAsInt());
            d.addProperty("driverId", Store.newId());
            d.addProperty("firstName", r.s("firstName").trim());
            d.addProperty("lastName", r.s("lastName").trim());
            d.addProperty("email", email.trim().toLowerCase(Locale.ROOT));
            d.addProperty("profilePic", r.s("profilePic"));
            d.addProperty("backgroundCheck", "");
            for (String k : new String[]{"isVehicleInfoSubmitted", "isPersonalInfoSubmitted", "isTextNotification", "vehicleInfoVerified", "personalInfoVerified"})
                d.addProperty(k, false);
            d.addProperty("driverStatusTypes", "UNAVAILABLE");
            d.addProperty("status", "UNAVAILABLE");
            d.addProperty("enableIAmHereBtn", "650");
            d.addProperty("driverNumber", number + 1);
            JsonObject s = Store.server(d);
            s.addProperty("password", password);
            s.addProperty("isActivated", true);
            for (String k : new String[]{"ezerQA", "deviceToken", "installationId", "allowPush", "allowEmail"}) s.addProperty(k, r.s(k));
            Store.drivers.put(Store.id(d), d);
            return reply(1, "Registered successfully. Please complete your personal and vehicle information.");
        });
        open("driver/forgotPassword", r -> Store.forgotPassword(Store.drivers, r.s("email")));
        auth("driver/addDriverPersonalInfo", r -> {
            JsonObject d = me(r);
            if (d == null) return fail("Driver not found.");
            if (blank(r, "address", "city", "state", "zipCode", "driversLicense", "stateOfIssuance", "socialSecurity", "phoneNumber", "dob"))
                return fail("Please fill in every field.");
            if (!r.s("zipCode").matches("\\d{5}")) return fail("Please enter a 5-digit zip code.");
            if (!r.s("socialSecurity").matches("\\d{3}-\\d{2}-\\d{4}")) return fail("Please enter the social security number as 123-45-6789.");
            if (r.s("phoneNumber").replaceAll("\\D", "").length() != 10) return fail("Please enter a 10-digit phone number.");
            LocalDate dob;
            try { dob = LocalDate.parse(r.s("dob"), DOB); } catch (RuntimeException e) { return fail("Please enter your date of birth."); }
            if (dob.plusYears(18).isAfter(today())) return fail("You must be at least 18 years old to drive.");
            JsonObject info = new JsonObject();
            for (String k : new String[]{"address", "city", "state", "zipCode", "driversLicense", "stateOfIssuance", "socialSecurity", "dob"}) info.addProperty(k, r.s(k).trim());
            Store.server(d).add("personalInfo", info);
            d.addProperty("phoneNumber", r.s("phoneNumber"));
            d.addProperty("isPersonalInfoSubmitted", true);
            d.addProperty("personalInfoVerified", false);
            d.addProperty("backgroundCheck", "SENT");
            return reply(1, "Your personal information has been saved.");
        });
        auth("driver/getVehicleTypes", r -> ok("Vehicle types.", Store.seed.get("vehicleTypes")));
        auth("driver/addVehicleDetail", r -> {
            JsonObject d = me(r);
            if (d == null) return fail("Driver not found.");
            if (blank(r, "make", "model", "year", "licensePlate")) return fail("Please fill in every field.");
            if (!r.s("year").matches("\\d{4}") || Integer.parseInt(r.s("year")) > today().getYear()) return fail("Please enter a year no later than this year.");
            JsonObject type = null;
            for (JsonElement e : Store.seed.getAsJsonArray("vehicleTypes")) if (e.getAsJsonObject().get("_id").getAsString().equals(r.s("vehicleTypeId"))) type = e.getAsJsonObject();
            if (type == null) return fail("Please choose a vehicle type.");
            JsonObject vehicle = new JsonObject();
            for (String k : new String[]{"make", "model", "year", "licensePlate"}) vehicle.addProperty(k, r.s(k).trim());
            for (String k : PHOTOS) {
                String url = r.s(k);
                if (url == null || !Store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1))) return fail("Please upload every vehicle photo.");
                vehicle.addProperty(k, url);
            }
            Store.server(d).add("vehicle", vehicle);
            Store.server(d).addProperty("vehicleTypeId", type.get("_id").getAsString());
            d.addProperty("isVehicleInfoSubmitted", true);
            d.addProperty("vehicleInfoVerified", false);
            return reply(1, "Your vehicle information has been saved.");
        });
    }
}
