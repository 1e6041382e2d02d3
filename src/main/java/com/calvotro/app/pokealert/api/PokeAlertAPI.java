/*
 * Entry point for nearby-Pokémon lookups that makes sure a usable server configuration exists
 * before any lookup is sent. Each call reads the configuration from the application's shared
 * cache; when it is missing or marks the server as under maintenance, it fetches a fresh one,
 * saves it to that cache, and only then forwards the lookup to the request performer. Both failure
 * paths reach the caller's listener as SERVER_UNAVAILABLE, so a caller sees a single error code
 * whether the network, the parsing or the server status was the cause.
 */
package com.calvotro.app.pokealert.api;

import android.content.Context;

import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.api.codes.PokeAlertServerCodes;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.google.android.gms.maps.model.LatLng;

public class PokeAlertAPI {

    private IPokeAlertRequestPerformer pokeAlertRequestPerformer;
    private IConfigurationLoader configurationLoader;

    /**
     * The cached configuration is passed to the performer as it stands, even if it is the EMPTY
     * sentinel; a configuration fetched later reaches the performer through setApiConfiguration.
     */
    public static PokeAlertAPI create(Context context) {
        ApiConfiguration apiConfiguration = PokeAlertApplication.getInstance().getBaseCache().getApiConfiguration();
        return new PokeAlertAPI(new VolleySkipLaggedRequestPerformer(context, apiConfiguration),
                                new VolleyConfigurationLoader(context));
    }

    private PokeAlertAPI(IPokeAlertRequestPerformer pokeAlertRequestPerformer,
                         IConfigurationLoader configurationLoader) {
        this.pokeAlertRequestPerformer = pokeAlertRequestPerformer;
        this.configurationLoader = configurationLoader;
    }

    /**
     * When no usable configuration is cached, the lookup is deferred until a configuration load
     * finishes, so every call in that state costs one extra request.
     */
    public void getNearbyPokemons(final LatLng coordinates,
                                  final IGetNearbyPokemonListener listener) {
        if (!isConfigurationReady()) {
            loadConfiguration(coordinates, listener);
        } else {
            pokeAlertRequestPerformer.getNearbyPokemons(coordinates.latitude,
                    coordinates.longitude, listener);
        }
    }

    /**
     * Public so a caller can force a refresh; the coordinates and listener are captured and used
     * only once the configuration has arrived.
     */
    public void loadConfiguration(final LatLng coordinates, final IGetNearbyPokemonListener listener) {
        configurationLoader.requestLoadConfiguration(new IConfigurationLoaderListener() {
            @Override
            public void onLoadConfigurationSuccess(ApiConfiguration apiConfiguration) {
                // Saved before the check below, so a maintenance configuration is also cached and
                // the next lookup comes back here to load it again.
                PokeAlertApplication.getInstance().getBaseCache().saveApiConfiguration(apiConfiguration);
                // A null result or a MAINTENANCE status stops the chain here; the lookup is never
                // sent and the listener gets SERVER_UNAVAILABLE.
                if (apiConfiguration != null &&
                        !apiConfiguration.getServerStatus().equals(PokeAlertServerCodes.Status.MAINTENANCE)) {
                    pokeAlertRequestPerformer.setApiConfiguration(apiConfiguration);
                    pokeAlertRequestPerformer.getNearbyPokemons(coordinates.latitude,
                            coordinates.longitude, listener);
                } else {
                    listener.onError(ErrorCode.SERVER_UNAVAILABLE);
                }
            }

            @Override
            public void onLoadConfigurationError() {
                listener.onError(ErrorCode.SERVER_UNAVAILABLE);
            }
        });
    }

    /**
     * This is an identity check against the EMPTY sentinel, so only that exact instance counts as
     * not loaded. A cached maintenance configuration is loaded again, so its check runs again.
     */
    public boolean isConfigurationReady() {
        ApiConfiguration apiConfiguration = PokeAlertApplication.getInstance().getBaseCache().getApiConfiguration();
        return apiConfiguration != ApiConfiguration.EMPTY &&
                !PokeAlertServerCodes.Status.MAINTENANCE.equals(apiConfiguration.getServerStatus());
    }

}
