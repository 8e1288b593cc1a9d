// Stand-in for the Places SDK 2.x API: only 6.x is served, and it lacks these calls. Predictions come from the Places
// web service at the app's google_places_url (the backend replacement here).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.ezerapp.R;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Places {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        // The key is read at each request, so it must be set before predictions are asked for;
        // unlike the SDK, createClient does not throw when it is unset.
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        String base = context.getString(R.string.google_places_url);
        return request -> {
            HttpUrl.Builder url = HttpUrl.get(base + "autocomplete/json").newBuilder()
                    .addQueryParameter("input", request.getQuery()).addQueryParameter("key", apiKey);
            if (request.getSessionToken() != null) url.addQueryParameter("sessiontoken", request.getSessionToken().toString());
            if (request.getTypeFilter() != null) url.addQueryParameter("types", request.getTypeFilter().name().toLowerCase(Locale.ROOT));
            if (request.getCountry() != null) url.addQueryParameter("components", "country:" + request.getCountry().toLowerCase(Locale.ROOT));
            TaskCompletionSource<FindAutocompletePredictionsResponse> result = new TaskCompletionSource<>();
            HTTP.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    result.setException(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        JSONObject json = new JSONObject(body.string());
                        String status = json.optString("status");
                        if (!"OK".equals(status) && !"ZERO_RESULTS".equals(status)) throw new IOException("Places status " + status);
                        JSONArray array = json.optJSONArray("predictions");
                        List<AutocompletePrediction> predictions = new ArrayList<>();
                        for (int i = 0; array != null && i < array.length(); i++) predictions.add(new AutocompletePrediction(array.getJSONObject(i)));
                        result.setResult(FindAutocompletePredictionsResponse.newInstance(predictions));
                    } catch (Exception e) {
                        result.setException(e);
                    }
                }
            });
            return result.getTask();
        };
    }
}
