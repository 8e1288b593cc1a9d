package com.brinetec.api;

import com.brinetec.EzerApplication;
import com.ezerapp.R;

import retrofit2.Retrofit;

/**
 * Retrofit client for the Places web service (google_places_url setting).
 */
public class PlaceApiClient {

    public static Retrofit getClient() {
        return ApiClient.build(EzerApplication.getAppContext(), R.string.google_places_url, ApiClient.HTTP);
    }
}
