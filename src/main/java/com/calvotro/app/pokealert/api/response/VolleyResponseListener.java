package com.calvotro.app.pokealert.api.response;

import com.calvotro.app.pokealert.api.entity.ErrorCode;

/**
 * Listener of Volley response. Abstracts from response details and transforms the response into simple callbacks.
 *
 * @see com.android.volley.Response.Listener
 * @see com.android.volley.Response.ErrorListener
 */
public interface VolleyResponseListener<E> {

    void onSuccess(E response);

    void onError(ErrorCode errorCode);

    /**
     * Signals that the scan job is still in progress and the request should be repeated.
     */
    void onRetry();

}
