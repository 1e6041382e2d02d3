/*
 * Looks up nearby Pokémon in two chained HTTP steps: a scan request that returns a job id, then a
 * job request that fetches that job's results. Endpoint templates come from ApiConfiguration and
 * are filled in with the coordinates and job id before each request. When the job step reports a
 * retry, the same job request is sent again, so results arrive only after the job response handler
 * reports success or error. onPreGet fires once per lookup, before the first request is queued.
 */
package com.calvotro.app.pokealert.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.poke_vision.ScanJobResponse;
import com.calvotro.app.pokealert.api.entity.poke_vision.ScanResponse;
import com.calvotro.app.pokealert.api.response.ErrorListenerAdapter;
import com.calvotro.app.pokealert.api.response.PokeVisionScanJobResponseListener;
import com.calvotro.app.pokealert.api.response.PokeVisionScanResponseListener;
import com.calvotro.app.pokealert.api.response.VolleyResponseListener;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.factory.NearbyPokemonFactory;
import com.calvotro.app.pokealert.util.UrlUtils;

import java.util.List;

import org.json.JSONObject;

public class VolleyPokeAlertRequestPerformer implements IPokeAlertRequestPerformer {

    private RequestQueue volleyRequestQueue;

    /**
     * URL templates holding {lat} and {long} placeholders, and {jobId} for the job URL; both are
     * replaced when a new configuration arrives.
     */
    private String scanUrl;
    private String scanJobUrl;

    /**
     * The configuration must have both endpoints set, since the templates are read here and used
     * later without a null check.
     */
    public VolleyPokeAlertRequestPerformer(Context context, ApiConfiguration apiConfiguration) {
        volleyRequestQueue = Volley.newRequestQueue(context);
        scanUrl = apiConfiguration.getScanEndpoint();
        scanJobUrl = apiConfiguration.getScanJobEndpoint();
    }

    @Override
    public void setApiConfiguration(ApiConfiguration apiConfiguration) {
        this.scanUrl = apiConfiguration.getScanEndpoint();
        this.scanJobUrl = apiConfiguration.getScanJobEndpoint();
    }

    @Override
    public void getNearbyPokemons(final double latitude, final double longitude, final IGetNearbyPokemonListener listener) {
        // Each placeholder is swapped for the decimal text of the coordinate: a template ending in
        // scan/{lat}/{long} with 39.5 and -0.07 becomes scan/39.5/-0.07.
        String url = scanUrl.replace("{lat}", String.valueOf(latitude))
                .replace("{long}", String.valueOf(longitude));
        Request request = new JsonObjectRequest(Request.Method.GET, UrlUtils.withHostSetting(url), null,
                new PokeVisionScanResponseListener(new VolleyResponseListener<ScanResponse>() {
            @Override
            public void onRetry() {
                listener.onRetry();
            }

            @Override
            public void onSuccess(ScanResponse scanResponse) {
                // Success at the scan step does not reach the listener; it starts the job step
                // with the returned job id and the same coordinates.
                getJobData(latitude, longitude, scanResponse.getJobId(), listener);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                listener.onError(errorCode);
            }
        }), new ErrorListenerAdapter(listener));
        // Called before queuing so the listener's start signal precedes any response callback.
        listener.onPreGet();
        volleyRequestQueue.add(request);
    }

    /**
     * Fills the job template with the coordinates and job id, then queues one request; a retry
     * reply makes it call itself again with the same arguments.
     */
    private void getJobData(final double latitude, final double longitude, final String jobId, final IGetNearbyPokemonListener listener) {
        String url = scanJobUrl.replace("{lat}", String.valueOf(latitude))
                .replace("{long}", String.valueOf(longitude))
                .replace("{jobId}", jobId);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, UrlUtils.withHostSetting(url), null,
                new PokeVisionScanJobResponseListener(new VolleyResponseListener<ScanJobResponse>() {
                    @Override
                    public void onRetry() {
                        listener.onRetry();
                        getJobData(latitude, longitude, jobId, listener);
                    }

                    @Override
                    public void onSuccess(ScanJobResponse scanResponse) {
                        // Raw job results are converted into the app's model list before delivery.
                        List<NearbyPokemon> nearbyPokemonList = NearbyPokemonFactory.create().getFromPokeVisionResponses(scanResponse.getPokemon());
                        listener.onGetNearbyPokemon(nearbyPokemonList);
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        listener.onError(errorCode);
                    }
                }), new ErrorListenerAdapter(listener));

        volleyRequestQueue.add(request);
    }

}
