package com.calvotro.app.pokealert.api;

import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.model.Pokedex;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

import java.util.LinkedList;
import java.util.List;

public class TestPokeAlertRequestPerformer implements IPokeAlertRequestPerformer {

    /**
     * Ignores the configuration because no endpoint is contacted.
     */
    @Override
    public void setApiConfiguration(ApiConfiguration apiConfiguration) {

    }

    /**
     * The listener receives the result before this method returns.
     */
    @Override
    public void getNearbyPokemons(double latitude, double longitude, IGetNearbyPokemonListener listener) {
        List<NearbyPokemon> nearbyPokemonList = generateNearbyPokemonItems();
        listener.onGetNearbyPokemon(nearbyPokemonList);
    }

    /**
     * Builds a fresh list on each call, so every result carries new expiration times. Each
     * expiration is the current time in whole seconds plus up to 100 random seconds, truncated to
     * a long: for example 1,000,000,500 ms becomes 1,000,000 s, and a random value of 0.4237 adds
     * 42.37, giving 1,000,042.
     */
    private List<NearbyPokemon> generateNearbyPokemonItems() {
        List<NearbyPokemon> nearbyPokemonList = new LinkedList<>();
        // Each entry is an anonymous subclass of NearbyPokemon whose instance initializer calls
        // the setters; the four entries differ only in position and species.
        NearbyPokemon nearbyPokemon = new NearbyPokemon() {
            {
                setLatitude(39.9997139);
                setLongitude(-0.0731944);
                setExpirationTime((long) (System.currentTimeMillis() / 1000 + Math.random() * 100));
                setPokemon(Pokedex.Bulbasaur);
            }
        };
        nearbyPokemonList.add(nearbyPokemon);
        nearbyPokemon = new NearbyPokemon() {
            {
                setLatitude(39.9927129);
                setLongitude(-0.0691344);
                setExpirationTime((long) (System.currentTimeMillis() / 1000 + Math.random() * 100));
                setPokemon(Pokedex.Squirtle);
            }
        };
        nearbyPokemonList.add(nearbyPokemon);

        nearbyPokemon = new NearbyPokemon() {
            {
                setLatitude(39.9936839);
                setLongitude(-0.0634344);
                setExpirationTime((long) (System.currentTimeMillis() / 1000 + Math.random() * 100));
                setPokemon(Pokedex.Charmander);
            }
        };
        nearbyPokemonList.add(nearbyPokemon);

        nearbyPokemon = new NearbyPokemon() {
            {
                setLatitude(39.9916939);
                setLongitude(-0.0531544);
                setExpirationTime((long) (System.currentTimeMillis() / 1000 + Math.random() * 100));
                setPokemon(Pokedex.Pikachu);
            }
        };
        nearbyPokemonList.add(nearbyPokemon);

        return nearbyPokemonList;
    }

}
