package com.brinetec.api;

import com.brinetec.EzerApplication;
import com.ezerapp.R;

import retrofit2.Retrofit;

/**
 * Retrofit client for the maps directions service (google_maps_url setting).
 */
public class DirectionClients {

    public static Retrofit getClient() {
        return ApiClient.build(EzerApplication.getAppContext(), R.string.google_maps_url, ApiClient.HTTP);
    }
}
