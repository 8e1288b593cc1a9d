package com.brinetec.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinetec.EzerApplication;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app API; the base URL is the api_base_url setting.
 */
public class ApiClient {

    /** One client for every request, so that its connections and threads are shared. */
    static final OkHttpClient HTTP = new OkHttpClient();

    public static Retrofit getClient() {
        return build(EzerApplication.getAppContext(), R.string.api_base_url, HTTP);
    }

    /**
     * Sends the stored authToken in the Authorization header.
     */
    public static Retrofit getClientWithHeader(Context context) {
        final String authToken = AppUtils.getInstance().getStringFromUserDefaults(context, "authToken");
        OkHttpClient client = HTTP.newBuilder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", authToken).build())).build();
        return build(context, R.string.api_base_url, client);
    }

    /**
     * Callbacks run on the main looper, as Retrofit does on a phone.
     */
    static Retrofit build(Context context, int baseUrl, OkHttpClient client) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(baseUrl))
                .client(client)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
