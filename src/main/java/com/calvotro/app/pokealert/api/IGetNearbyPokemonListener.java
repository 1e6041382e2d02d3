/*
 * Callbacks for one nearby-Pokémon lookup: a start signal, retry notices, and a final result list
 * or error code.
 */
package com.calvotro.app.pokealert.api;

import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import java.util.List;

public interface IGetNearbyPokemonListener {

    void onGetNearbyPokemon(List<NearbyPokemon> nearbyPokemonList);

    void onError(ErrorCode errorCode);

    void onRetry();

    void onPreGet();
}
