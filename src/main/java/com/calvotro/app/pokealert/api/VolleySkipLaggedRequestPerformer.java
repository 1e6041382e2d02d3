/*
 * Looks up nearby Pokémon with a single GET to the Skiplagged API over a square area centred on
 * the given point. The area is about 1 km north, south, east and west of the point, converted from
 * kilometres to degrees, and its corners are placed into the URL's bounds parameter. The reply is
 * turned into model objects and handed to the listener; the configuration object is accepted but
 * never used, because the endpoint is fixed here.
 */
package com.calvotro.app.pokealert.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.skip_lagged.ScanResponse;
import com.calvotro.app.pokealert.api.response.ErrorListenerAdapter;
import com.calvotro.app.pokealert.api.response.SkipLaggedScanResponseListener;
import com.calvotro.app.pokealert.api.response.VolleyResponseListener;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.factory.NearbyPokemonFactory;
import com.calvotro.app.pokealert.util.LogUtils;
import com.calvotro.app.pokealert.util.UrlUtils;

import java.util.List;

import org.json.JSONObject;

public class VolleySkipLaggedRequestPerformer implements IPokeAlertRequestPerformer {

    /**
     * The bounds parameter lists the lower-left corner first and the upper-right corner second,
     * the reverse of the order in the array built by getBound.
     */
    private static final String ENDPOINT = "https://skiplagged.com/api/pokemon.php?bounds={bound_lower_left_lat},{bound_lower_left_lng},{bound_upper_right_lat},{bound_upper_right_lng}";
    /**
     * Distance from the centre to each side of the box, not the full width.
     */
    private static final float BOUND_DISTANCE_IN_KM = 1;
    /**
     * Earth's equatorial radius in kilometres, used to turn a ground distance into an angle.
     */
    private static final double R = 6378.137;

    private RequestQueue volleyRequestQueue;

    /**
     * Neither argument except the context is used; the endpoint is the fixed constant above.
     */
    public VolleySkipLaggedRequestPerformer(Context context, ApiConfiguration apiConfiguration) {
        volleyRequestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public void setApiConfiguration(ApiConfiguration apiConfiguration) {
        //do nothing
    }

    @Override
    public void getNearbyPokemons(final double latitude, final double longitude,
                                  final IGetNearbyPokemonListener listener) {
        double[] bounds = getBound(latitude, longitude);
        // Index 0 and 1 are the upper-right latitude and longitude, 2 and 3 the lower-left ones,
        // matching getBound's return order.
        String url = ENDPOINT.replace("{bound_upper_right_lat}", String.valueOf(bounds[0]))
                .replace("{bound_upper_right_lng}", String.valueOf(bounds[1]))
                .replace("{bound_lower_left_lat}", String.valueOf(bounds[2]))
                .replace("{bound_lower_left_lng}", String.valueOf(bounds[3]));
        LogUtils.d("Sending request to: " + url);
        Request request = new JsonObjectRequest(Request.Method.GET, UrlUtils.withHostSetting(url), null,
                new SkipLaggedScanResponseListener(new VolleyResponseListener<ScanResponse>() {
                    @Override
                    public void onRetry() {
                        listener.onRetry();
                    }

                    @Override
                    public void onSuccess(ScanResponse scanResponse) {
                        // The reply's list is converted to model objects with the
                        // Skiplagged-specific factory method.
                        List<NearbyPokemon> nearbyPokemonList = NearbyPokemonFactory.create().getFromSkipLaggedResponses(scanResponse.getPokemons());
                        listener.onGetNearbyPokemon(nearbyPokemonList);
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        listener.onError(errorCode);
                    }
                }), new ErrorListenerAdapter(listener));
        listener.onPreGet();
        volleyRequestQueue.add(request);
    }

    // Returns {upperRightLat, upperRightLng, lowerLeftLat, lowerLeftLng} of a box around the point
    private double[] getBound(double latitude, double longitude) {
        // Kilometres become radians by dividing by the radius, then degrees by scaling 2π to 360:
        // 1 / 6378.137 = 0.00015679 rad, which is about 0.008983 degrees of latitude.
        double dLat = BOUND_DISTANCE_IN_KM * (1 / R);
        dLat = (dLat / (2 * Math.PI)) * 360;
        // A degree of longitude shrinks with the cosine of the latitude, so the longitude offset
        // grows away from the equator. At latitude 40, cos is 0.7660 and the offset is 0.008983 /
        // 0.7660 = 0.011727; near the poles the cosine approaches zero and the offset becomes very
        // large.
        double dLon = dLat / Math.cos(Math.PI * latitude / 180);
        // Longitudes are not wrapped, so near ±180 a corner can fall outside the usual range: at
        // longitude 179.995 and latitude 40 the east edge is 180.0067.
        return new double[]{latitude + dLat, longitude + dLon, latitude - dLat, longitude - dLon};
    }

}
