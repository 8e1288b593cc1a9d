/*
 * Answers the platform geocoder's lookups in tests by calling an HTTP geocoding endpoint and
 * turning the JSON it returns into Address objects. Both lookup methods only build a query string
 * and hand it to one shared helper. The helper prefixes the base URL read from the app's string
 * resources, sends the request on a single static OkHttp client and parses the "results" array.
 * Presence is reported unconditionally, so app code that checks for a geocoder goes on to use it.
 */
package com.brinetec;

import android.location.Address;
import android.location.Geocoder;

import com.ezerapp.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's geocoder (a phone asks Google's geocoding service through Google Play services, which no registry serves):
 * asks the Geocoding web service at the app's google_maps_url setting, the backend replacement here. Installed for every
 * test by src/test/resources/robolectric.properties.
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // The coordinates are appended as Java prints doubles, with no URL encoding.
        return ask("latlng=" + latitude + "," + longitude, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // Form-encodes the name as UTF-8, so "Main St, Springfield" becomes
        // "Main+St%2C+Springfield" and cannot break the query string.
        return ask("address=" + URLEncoder.encode(locationName, "UTF-8"), maxResults);
    }

    private static List<Address> ask(String query, int maxResults) throws IOException {
        // The path is appended directly, so the configured base URL has to end with a slash.
        String url = RuntimeEnvironment.getApplication().getString(R.string.google_maps_url) + "maps/api/geocode/json?" + query;
        List<Address> out = new ArrayList<>();
        // A failing call surfaces from execute as an IOException, which is what the geocoder
        // methods declare; try-with-resources closes the response on every path.
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            // A body without "results" gives null, and the loop condition then returns an empty
            // list; a body that is not JSON throws JSONException, which is rethrown below.
            JSONArray results = new JSONObject(response.body().string()).optJSONArray("results");
            // Caps the count at maxResults: with 5 results and maxResults 3 only the first 3 are
            // kept, and maxResults 0 gives an empty list.
            for (int i = 0; results != null && i < Math.min(maxResults, results.length()); i++) {
                // Each result must carry geometry.location and a formatted_address, or the
                // JSONException ends the whole lookup.
                JSONObject r = results.getJSONObject(i), at = r.getJSONObject("geometry").getJSONObject("location");
                Address a = new Address(Locale.getDefault());
                a.setAddressLine(0, r.getString("formatted_address"));
                a.setLatitude(at.getDouble("lat"));
                a.setLongitude(at.getDouble("lng"));
                JSONArray parts = r.getJSONArray("address_components");
                for (int j = 0; j < parts.length(); j++) {
                    JSONObject p = parts.getJSONObject(j);
                    String name = p.getString("long_name");
                    // Only the first entry of a component's types picks the field, so a component
                    // listed first as, say, "street_number" is ignored.
                    switch (p.getJSONArray("types").getString(0)) {
                        case "route": a.setThoroughfare(name); break;
                        case "locality": a.setLocality(name); break;
                        case "administrative_area_level_2": a.setSubAdminArea(name); break;
                        case "administrative_area_level_1": a.setAdminArea(name); break;
                        // The country fills two fields: long_name as the name and short_name as
                        // the code.
                        case "country": a.setCountryName(name); a.setCountryCode(p.getString("short_name")); break;
                        case "postal_code": a.setPostalCode(name); break;
                        default: break;
                    }
                }
                out.add(a);
            }
        } catch (org.json.JSONException e) {
            // Wraps JSON errors so callers see the same exception type as a failed request.
            throw new IOException(e);
        }
        return out;
    }
}
