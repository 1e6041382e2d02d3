/*
 * Fetches the server configuration with a single Volley GET and turns the JSON reply into an
 * ApiConfiguration. A successful HTTP response whose body cannot be mapped is reported through the
 * same error callback as a network failure, so the listener gets exactly one callback per request,
 * either success with the parsed object or error with no details.
 */
package com.calvotro.app.pokealert.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calvotro.app.pokealert.ComponentsFactory;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.util.UrlUtils;

import java.io.IOException;

import org.json.JSONObject;

public class VolleyConfigurationLoader implements IConfigurationLoader {

    /**
     * Passed through UrlUtils.withHostSetting on each request rather than used directly.
     */
    private static final String CONFIGURATION_URL = "https://config-server.example/config";

    private RequestQueue volleyRequestQueue;

    /**
     * Each loader owns its own request queue built from the given context.
     */
    public VolleyConfigurationLoader(Context context) {
        volleyRequestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public void requestLoadConfiguration(final IConfigurationLoaderListener configurationLoaderListener) {
        // Volley's default delivery runs these callbacks on the main thread, so the listener is
        // invoked there.
        Request request = new JsonObjectRequest(Request.Method.GET, UrlUtils.withHostSetting(CONFIGURATION_URL), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The parsed object is serialised back to a string so the shared Jackson-style
                    // mapper can bind it to ApiConfiguration.
                    ApiConfiguration config = ComponentsFactory.getJsonObjectMapper().readValue(response.toString(), ApiConfiguration.class);
                    configurationLoaderListener.onLoadConfigurationSuccess(config);
                } catch (IOException e) {
                    e.printStackTrace();
                    configurationLoaderListener.onLoadConfigurationError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                configurationLoaderListener.onLoadConfigurationError();
            }
        });
        volleyRequestQueue.add(request);
    }
}
