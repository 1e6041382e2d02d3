/*
 * Contract for a backend that looks up Pokémon near a coordinate and can take new endpoint
 * configuration.
 */
package com.calvotro.app.pokealert.api;

import com.calvotro.app.pokealert.api.entity.ApiConfiguration;

public interface IPokeAlertRequestPerformer {

    void setApiConfiguration(ApiConfiguration apiConfiguration);

    void getNearbyPokemons(double latitude, double longitude, IGetNearbyPokemonListener listener);

}
