/*
 * Converts raw sighting responses from two API models, poke_vision and skip_lagged, into
 * NearbyPokemon entities. Each single-item method copies expiry and coordinates and resolves the
 * species through PokemonManager by id. The list methods apply that to each element in order,
 * producing a new ArrayList of the same size.
 */
package com.calvotro.app.pokealert.model.factory;

import com.calvotro.app.pokealert.api.entity.poke_vision.NearbyPokemonResponse;
import com.calvotro.app.pokealert.model.PokemonManager;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import java.util.ArrayList;
import java.util.List;

public class NearbyPokemonFactory {
    public static NearbyPokemonFactory create(){return new NearbyPokemonFactory();}
    private NearbyPokemonFactory(){

    }

    public NearbyPokemon getFromPokeVisionResponse(NearbyPokemonResponse nearbyPokemonResponse){
        NearbyPokemon nearbyPokemon = new NearbyPokemon();
        // The expiry value is copied unchanged, so its unit is whatever the poke_vision response
        // supplies.
        nearbyPokemon.setExpirationTime(nearbyPokemonResponse.getExpiration_time());
        nearbyPokemon.setLatitude(nearbyPokemonResponse.getLatitude());
        nearbyPokemon.setLongitude(nearbyPokemonResponse.getLongitude());
        // A fresh PokemonManager is created for every sighting; the Pokemon returned here is what
        // alert matching and NearbyPokemon equality later compare by id.
        nearbyPokemon.setPokemon(PokemonManager.create().getPokemonById(nearbyPokemonResponse.getPokemonId()));
        return nearbyPokemon;
    }
    public List<NearbyPokemon> getFromPokeVisionResponses(List<NearbyPokemonResponse> nearbyPokemonResponses){
        // An empty input list yields an empty result; a null list throws NullPointerException at
        // the loop.
        List<NearbyPokemon> nearbyPokemons = new ArrayList<>();
        for(NearbyPokemonResponse nearbyPokemonResponse: nearbyPokemonResponses){
            nearbyPokemons.add(getFromPokeVisionResponse(nearbyPokemonResponse));
        }
        return nearbyPokemons;
    }

    public NearbyPokemon getFromSkipLaggedResponse(com.calvotro.app.pokealert.api.entity.skip_lagged.NearbyPokemonResponse nearbyPokemonResponse){
        NearbyPokemon nearbyPokemon = new NearbyPokemon();
        // skip_lagged names the fields expires and pokemon_id, but they fill the same
        // NearbyPokemon fields as the poke_vision variant.
        nearbyPokemon.setExpirationTime(nearbyPokemonResponse.getExpires());
        nearbyPokemon.setLatitude(nearbyPokemonResponse.getLatitude());
        nearbyPokemon.setLongitude(nearbyPokemonResponse.getLongitude());
        nearbyPokemon.setPokemon(PokemonManager.create().getPokemonById(nearbyPokemonResponse.getPokemon_id()));
        return nearbyPokemon;
    }

    public List<NearbyPokemon> getFromSkipLaggedResponses(List<com.calvotro.app.pokealert.api.entity.skip_lagged.NearbyPokemonResponse> nearbyPokemonResponses){
        // Same shape as the poke_vision list method: one entity per response, in input order, none
        // skipped.
        List<NearbyPokemon> nearbyPokemons = new ArrayList<>();
        for(com.calvotro.app.pokealert.api.entity.skip_lagged.NearbyPokemonResponse nearbyPokemonResponse: nearbyPokemonResponses){
            nearbyPokemons.add(getFromSkipLaggedResponse(nearbyPokemonResponse));
        }
        return nearbyPokemons;
    }

}
