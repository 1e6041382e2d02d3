/*
 * Stores three app objects (alert preferences, the last nearby request and the API configuration)
 * as JSON strings, each under its own fixed key, through the inherited getString and saveString.
 * Each save builds a fresh Jackson mapper from ComponentsFactory, serializes the object and writes
 * the string. Each get reads the string back and deserializes it. Errors are printed and
 * swallowed: a failed save never calls saveString, so the earlier stored value remains. An absent
 * or unreadable value gives null, except for the API configuration, which falls back to
 * ApiConfiguration.EMPTY.
 */
package com.calvotro.app.pokealert;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.NearbyPokemonRequest;
import com.calvotro.app.pokealert.util.BaseCache;

import java.io.IOException;

public class AppCache extends BaseCache {

	/**
	 * Each getter reads only the key its saver writes, so renaming a key leaves data saved under
	 * the old name unreachable.
	 */
	private static final String ALERT_PREFERENCES_KEY = "ALERT_PREFERENCES";
	private static final String API_CONFIGURATION_KEY = "API_CONFIGURATION";
	private static final String NEARBY_POKEMON_KEY = "NEARBY_POKEMON_REQUEST";

	public AppCache(Context context) {
		super(context);
	}

	/**
	 * Retrieve saved alert preferences, or null if none exists
	 */
	public AlertPreferences getAlertPreferences() {
		String serializedPreferences = getString(ALERT_PREFERENCES_KEY);
		AlertPreferences alertPreferences = null;
		// A null string means nothing is stored, and the method returns null without parsing.
		if (serializedPreferences != null) {
			try {
				ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
				alertPreferences = mapper
						.readValue(serializedPreferences, AlertPreferences.class);
			} catch (IOException e) {
				// Parse failures also end in null, so callers cannot tell corrupt data from no
				// data.
				e.printStackTrace();
			}
		}
		return alertPreferences;
	}

	/**
	 * Saves the Alert Preferences, overwriting any previous ones
	 */
	public void saveAlertPreferences(AlertPreferences alertPreferences) {
		try {
			ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
			String serializedPreferences = mapper.writeValueAsString(alertPreferences);
			saveString(ALERT_PREFERENCES_KEY, serializedPreferences);
		} catch (JsonProcessingException e) {
			// On failure the old JSON under this key stays in place.
			e.printStackTrace();
		}
	}

	/**
	 * Retrieve last nearby request info
	 */
	public NearbyPokemonRequest getLastNearbyPokemonRequest() {
		String serializedNearbyRequest = getString(NEARBY_POKEMON_KEY);
		NearbyPokemonRequest nearbyRequest = null;
		if (serializedNearbyRequest != null) {
			try {
				ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
				nearbyRequest = mapper
						.readValue(serializedNearbyRequest, NearbyPokemonRequest.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return nearbyRequest;
	}

	/**
	 * Save the last nearby pokemon request info
	 */
	public void saveLastNearbyPokemonRequest(NearbyPokemonRequest nearbyPokemonRequest) {
		try {
			ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
			String serializedNearbyRequest = mapper.writeValueAsString(nearbyPokemonRequest);
			saveString(NEARBY_POKEMON_KEY, serializedNearbyRequest);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	public void saveApiConfiguration(ApiConfiguration apiConfiguration) {
		try {
			ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
			String serializedApiConfiguration = mapper.writeValueAsString(apiConfiguration);
			saveString(API_CONFIGURATION_KEY, serializedApiConfiguration);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	public ApiConfiguration getApiConfiguration() {
		String serializedApiConfiguration = getString(API_CONFIGURATION_KEY);
		// Starting from EMPTY means callers get a non-null value both when nothing is stored and
		// when parsing fails.
		ApiConfiguration apiConfiguration = ApiConfiguration.EMPTY;
		if (serializedApiConfiguration != null) {
			try {
				ObjectMapper mapper = ComponentsFactory.getJsonObjectMapper();
				apiConfiguration = mapper
						.readValue(serializedApiConfiguration, ApiConfiguration.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return apiConfiguration;
	}
}
