// Stand-in for the Places SDK 2.x API: only 6.x is served, and it lacks these calls. Predictions come from the Places
// web service at the app's google_places_url (the backend replacement here).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import org.json.JSONArray;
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

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        JSONObject formatting = prediction.optJSONObject("structured_formatting");
        if (formatting == null) return styled(prediction.optString("description"), prediction.optJSONArray("matched_substrings"), matchStyle);
        return styled(formatting.optString("main_text"), formatting.optJSONArray("main_text_matched_substrings"), matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(prediction.optString("description"), prediction.optJSONArray("matched_substrings"), matchStyle);
    }

    private static SpannableString styled(String text, JSONArray matches, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; style != null && matches != null && i < matches.length(); i++) {
            int start = matches.optJSONObject(i).optInt("offset"), end = Math.min(text.length(), start + matches.optJSONObject(i).optInt("length"));
            if (start < end) spannable.setSpan(CharacterStyle.wrap(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
