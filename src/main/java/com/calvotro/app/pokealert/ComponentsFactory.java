/*
 * Static factory for shared components: the Jackson mapper used by the cache, the deep-link
 * manager and the default alert preferences. Each call builds a new object, so nothing is shared
 * between callers.
 */
package com.calvotro.app.pokealert;

import android.app.Activity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvotro.app.pokealert.deepLink.DeepLinkManager;
import com.calvotro.app.pokealert.deepLink.DefaultDeepLinkParser;
import com.calvotro.app.pokealert.deepLink.PokeAlertDeepLinkLauncher;
import com.calvotro.app.pokealert.model.Pokedex;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.Pokemon;

import java.util.HashSet;
import java.util.Set;

public class ComponentsFactory {

	public static ObjectMapper getJsonObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.getVisibilityChecker()
				.withGetterVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY)
				.withSetterVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY)
				.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
		// Unknown JSON properties are ignored, so cached JSON with fields the class no longer has
		// still loads in AppCache.
		mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		return mapper;
	}

	public static DeepLinkManager getDeepLinkManager(Activity activity) {
		// The app host from resources sets which host the deep-link parser is built with.
		String host = activity.getString(R.string.app_host);
		return DeepLinkManager.create(new PokeAlertDeepLinkLauncher(activity),
				new DefaultDeepLinkParser(host));
	}

	public static AlertPreferences getDefaultAlertPreferences() {
		// The defaults are a set of three Pokemon. Being a HashSet, it has no fixed iteration
		// order.
		Set<Pokemon> pokemonSet = new HashSet<>();
		pokemonSet.add(Pokedex.Charmander);
		pokemonSet.add(Pokedex.Machop);
		pokemonSet.add(Pokedex.Growlithe);
		AlertPreferences alertPreferences = new AlertPreferences();
		alertPreferences.setPokemons(pokemonSet);
		return alertPreferences;
	}
}
