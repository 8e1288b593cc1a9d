// Stand-in for the Places SDK 2.x API: only 6.x is served, and it lacks these calls. Predictions come from the Places
// web service at the app's google_places_url (the backend replacement here).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import org.json.JSONObject;

public final class AutocompletePrediction {
    private final JSONObject prediction;

    /** One entry of the web service's "predictions" array. */
    public AutocompletePrediction(JSONObject prediction) {
        this.prediction = prediction;
    }

    public String getPlaceId() {
        return prediction.optString("place_id");
    }

    /** The place's name; matches are not styled. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        JSONObject formatting = prediction.optJSONObject("structured_formatting");
        return new SpannableString(formatting == null ? prediction.optString("description") : formatting.optString("main_text"));
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(prediction.optString("description"));
    }
}
