/*
 * Base class for Volley JSON listeners. Each subclass converts the raw JSONObject into the typed
 * response E using the shared Jackson mapper, then reports the outcome through the
 * VolleyResponseListener callbacks.
 */
package com.calvotro.app.pokealert.api.response;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvotro.app.pokealert.ComponentsFactory;

import org.json.JSONObject;

public abstract class AbstractResponseListener<E> implements Response.Listener<JSONObject> {

    protected VolleyResponseListener<E> volleyResponseListener;
    protected ObjectMapper objectMapper;

    public AbstractResponseListener(VolleyResponseListener<E> volleyResponseListener) {
        this.volleyResponseListener = volleyResponseListener;
        // The mapper is taken from ComponentsFactory once per listener and is then reused for
        // every response.
        this.objectMapper = ComponentsFactory.getJsonObjectMapper();
    }

    @Override
    /**
     * This method is called when response is obtained from server
     */
    public abstract void onResponse(JSONObject response);

}
