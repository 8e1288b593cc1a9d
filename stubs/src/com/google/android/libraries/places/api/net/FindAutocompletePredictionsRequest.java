// Stand-in for the Places SDK 2.x API: only 6.x is served, and it lacks these calls. Predictions come from the Places
// web service at the app's google_places_url (the backend replacement here).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    private final Builder builder;

    private FindAutocompletePredictionsRequest(Builder builder) {
        // The request keeps the builder itself, so setters called after build() change requests
        // already built, unlike the SDK's immutable requests.
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return builder.query;
    }

    public String getCountry() {
        return builder.country;
    }

    public TypeFilter getTypeFilter() {
        return builder.typeFilter;
    }

    public AutocompleteSessionToken getSessionToken() {
        return builder.sessionToken;
    }

    public static final class Builder {
        private String query, country;
        private TypeFilter typeFilter;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
