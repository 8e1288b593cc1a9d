// Stand-in (backend replacement, test scope) for Google's web services that the app calls by URL.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

/**
 * Google web services from Store.seed "places": maps/api/place/autocomplete/json, maps/api/place/details/json and
 * maps/api/geocode/json (the phone's geocoder asks it); maps/api/directions/json is in DriverProcess.
 */
final class Google {
    /** Country as the places' addresses end -> {long name, ISO code}. */
    static final Map<String, String[]> COUNTRIES = Map.of("USA", new String[]{"United States", "US"});

    static void register() {
        // This stub ignores key, sessiontoken, location and types. It matches input as a plain
        // substring of a seeded place's name or address. It compares components whole against one
        // "country:XX", so a list such as country:us|country:ca matches nothing, unlike Google's
        // autocomplete.
        open("maps/api/place/autocomplete/json", r -> {
            String q = String.valueOf(r.s("input")).trim().toLowerCase(Locale.ROOT), in = r.s("components");
            JsonArray out = new JsonArray();
            for (JsonObject p : places()) {
                if (q.isEmpty() || !(text(p, "name").toLowerCase(Locale.ROOT).contains(q) || text(p, "address").toLowerCase(Locale.ROOT).contains(q))) continue;
                if (in != null && !in.equalsIgnoreCase("country:" + country(p)[1])) continue;
                JsonObject f = new JsonObject(), o = new JsonObject();
                f.addProperty("main_text", text(p, "name"));
                f.addProperty("secondary_text", text(p, "address"));
                o.addProperty("description", text(p, "address"));
                o.addProperty("place_id", text(p, "placeId"));
                o.add("structured_formatting", f);
                out.add(o);
            }
            return answer("predictions", out);
        });
        open("maps/api/place/details/json", r -> {
            for (JsonObject p : places()) {
                // Only the placeid parameter is read, so a request naming place_id gives NOT_FOUND
                // here. Every field is returned whatever fields asks for.
                if (!text(p, "placeId").equals(r.s("placeid"))) continue;
                JsonObject o = answer("result", geocoded(p));
                o.getAsJsonObject("result").addProperty("name", text(p, "name"));
                return o;
            }
            return answer("result", null);
        });
        open("maps/api/geocode/json", r -> {
            List<JsonObject> found = new ArrayList<>();
            if (r.s("latlng") != null) {
                String[] at = r.s("latlng").split(",");
                double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
                found.addAll(places());
                // Reverse geocoding returns every seeded place, nearest first and however far
                // away, unlike Google, which gives addresses at or near the point.
                found.sort(Comparator.comparingDouble(p -> miles(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
            } else {
                String q = String.valueOf(r.s("address")).trim().toLowerCase(Locale.ROOT);
                for (JsonObject p : places()) {
                    if (!q.isEmpty() && (text(p, "zip").equals(q) || text(p, "name").toLowerCase(Locale.ROOT).contains(q)
                            || text(p, "address").toLowerCase(Locale.ROOT).contains(q))) found.add(p);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : found) out.add(geocoded(p));
            return answer("results", out);
        });
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static List<JsonObject> places() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.seed.getAsJsonArray("places")) out.add(e.getAsJsonObject());
        return out;
    }

    private static String text(JsonObject o, String key) { return o.get(key).getAsString(); }

    private static String[] country(JsonObject p) {
        String[] parts = text(p, "address").split(", ");
        return COUNTRIES.getOrDefault(parts[parts.length - 1], new String[]{parts[parts.length - 1], ""});
    }

    /** {status OK|ZERO_RESULTS, key: value}. */
    private static JsonObject answer(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        boolean none = value == null || value.isJsonArray() && value.getAsJsonArray().isEmpty();
        o.addProperty("status", none ? (key.equals("result") ? "NOT_FOUND" : "ZERO_RESULTS") : "OK");
        if (value != null) o.add(key, value);
        return o;
    }

    /** A geocoding result of a place ("street, city, ST zip, country"): address components end with the postal code. */
    private static JsonObject geocoded(JsonObject p) {
        String[] parts = text(p, "address").split(", "), stateZip = parts[parts.length - 2].split(" "), c = country(p);
        JsonArray comps = new JsonArray();
        component(comps, String.join(", ", Arrays.copyOf(parts, parts.length - 3)), null, "route");
        component(comps, parts[parts.length - 3], null, "locality");
        component(comps, stateZip[0], null, "administrative_area_level_1");
        component(comps, c[0], c[1], "country");
        component(comps, text(p, "zip"), null, "postal_code");
        JsonObject loc = new JsonObject(), geometry = new JsonObject(), o = new JsonObject();
        loc.add("lat", p.get("lat"));
        loc.add("lng", p.get("lng"));
        geometry.add("location", loc);
        o.addProperty("formatted_address", text(p, "address"));
        o.addProperty("place_id", text(p, "placeId"));
        o.add("geometry", geometry);
        o.add("address_components", comps);
        return o;
    }

    private static void component(JsonArray comps, String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(type);
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName == null ? longName : shortName);
        o.add("types", types);
        comps.add(o);
    }
}
