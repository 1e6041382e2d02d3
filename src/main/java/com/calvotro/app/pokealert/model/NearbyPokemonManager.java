package com.calvotro.app.pokealert.model;

import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.api.IGetNearbyPokemonListener;
import com.calvotro.app.pokealert.api.PokeAlertAPI;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.NearbyPokemonRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Fetches nearby Pokémon and stores each result, with its time and position, as the last request.
 */
public class NearbyPokemonManager {

    public static NearbyPokemonManager create() {
        return new NearbyPokemonManager();
    }

    private NearbyPokemonManager() {
    }

    public void getNearbyPokemons(final LatLng coordinates, final IGetNearbyPokemonListener listener) {
        PokeAlertAPI.create(PokeAlertApplication.getInstance()).getNearbyPokemons(coordinates,
                new IGetNearbyPokemonListener() {
                    @Override
                    public void onGetNearbyPokemon(List<NearbyPokemon> nearbyPokemonList) {
                        // Stored before the listener sees the list.
                        PokeAlertApplication.getInstance().getBaseCache().saveLastNearbyPokemonRequest(
                                new NearbyPokemonRequest(nearbyPokemonList, System.currentTimeMillis(),
                                        coordinates.latitude, coordinates.longitude));
                        listener.onGetNearbyPokemon(nearbyPokemonList);
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        listener.onError(errorCode);
                    }

                    @Override
                    public void onRetry() {
                        listener.onRetry();
                    }

                    @Override
                    public void onPreGet() {
                        listener.onPreGet();
                    }
                });
    }
}
