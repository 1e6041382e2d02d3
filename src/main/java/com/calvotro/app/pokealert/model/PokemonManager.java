/*
 * Loads a JSON object mapping ids to names from the raw pokedex resource once, in the private
 * constructor reached through create(). It then serves Pokemon built fresh from that map on each
 * call. Any loading failure surfaces as ExceptionInInitializerError.
 */
package com.calvotro.app.pokealert.model;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.model.entity.Pokemon;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PokemonManager {

    private HashMap<Integer,String> pokedex;

    public static PokemonManager create(){
        return new PokemonManager();
    }

    private PokemonManager(){
        initPokedex();
    }

    private void initPokedex(){
        ObjectMapper objectMapper = new ObjectMapper();
        TypeFactory typeFactory = objectMapper.getTypeFactory();
        // Integer keys let pokedex.get(id) in getPokemonById match after the int is autoboxed.
        MapType mapType = typeFactory.constructMapType(HashMap.class, Integer.class,String.class);
        try {
            Context context = PokeAlertApplication.getInstance().getApplicationContext();
            InputStream inputStream = context.getResources().openRawResource(R.raw.pokedex);
            pokedex = objectMapper.readValue(inputStream,mapType);
        } catch (Exception e) {
            e.printStackTrace();
            // This is an Error, so a catch (Exception) around create() won't stop it.
            throw new ExceptionInInitializerError("Error loading pokedex");
        }
    }

    public List<Pokemon> getAll(){
        List<Pokemon> items = new ArrayList<>();
        // Assumes the keys run from 1 to size: with keys {1,2,4}, ids 1–3 are built, id 3 gets a
        // null name and id 4 is skipped.
        for(int id = 1; id <= pokedex.size(); id++){
            items.add(getPokemonById(id));

        }
        return items;
    }

    public Pokemon getPokemonById(int id){
        Pokemon pokemon = new Pokemon();
        pokemon.setPokemonId(id);
        pokemon.setName(pokedex.get(id));
        return pokemon;
    }
}
