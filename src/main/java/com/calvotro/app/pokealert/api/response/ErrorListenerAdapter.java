/*
 * Adapts Volley's error callback to IGetNearbyPokemonListener by turning every transport-level
 * failure into a single error code.
 */
package com.calvotro.app.pokealert.api.response;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvotro.app.pokealert.api.IGetNearbyPokemonListener;
import com.calvotro.app.pokealert.api.entity.ErrorCode;

public class ErrorListenerAdapter implements Response.ErrorListener {

    private IGetNearbyPokemonListener listener;

    public ErrorListenerAdapter(IGetNearbyPokemonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(ErrorCode.UNKNOWN_ERROR);
    }

}
