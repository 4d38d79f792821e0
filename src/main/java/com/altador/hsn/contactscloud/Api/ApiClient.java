/*
 * Hands out one shared Retrofit with Gson conversion, whose base URL comes from the api.url system
 * property. Every ApiCloud service created from it talks to that server.
 */
package com.altador.hsn.contactscloud.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit for the server that the system property "api.url" names (default
 * http://localhost:8080/), built again when that setting changes.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String url = System.getProperty("api.url", "http://localhost:8080/");
        // Rebuilt when the stored base URL no longer matches the property, so pointing api.url at
        // a new server takes effect on the next call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            // Callbacks run on the main thread, where the screens touch their views.
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post).build();
        }
        return retrofit;
    }
}
