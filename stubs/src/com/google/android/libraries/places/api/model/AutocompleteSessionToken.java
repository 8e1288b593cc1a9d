// Stand-in for the Places SDK 2.x API: only 6.x is served, and it lacks these calls. Predictions come from the Places
// web service at the app's google_places_url (the backend replacement here).
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String token = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return token;
    }
}
