/*
 * Builds share URLs whose path carries latitude then longitude and whose rf query parameter
 * carries the referral code. This is the layout that DefaultDeepLinkParser splits and
 * PokeAlertDeepLinkLauncher reads.
 */
package com.calvotro.app.pokealert.deepLink;

import com.calvotro.app.pokealert.model.entity.NearbyPokemon;

public class PokeAlertDeepLinkFactory {

    private static final String NEARBY_POKEMON_LINK = "http://app.share-link.example/alert/{latitude}/{longitude}?rf={code}";

    public static PokeAlertDeepLinkFactory create() {
        return new PokeAlertDeepLinkFactory();
    }

    private PokeAlertDeepLinkFactory() {
    }

    /**
     * Numbers are inserted with String.valueOf, so latitude 45.1 and longitude -9.2 give
     * ".../alert/45.1/-9.2?rf=" followed by the code.
     */
    public String getShareNearbyPokemon(NearbyPokemon pokemon, DeepLinkReferral deepLinkReferral) {
        return NEARBY_POKEMON_LINK.replace("{latitude}", String.valueOf(pokemon.getLatitude()))
                .replace("{longitude}", String.valueOf(pokemon.getLongitude()))
                .replace("{code}", String.valueOf(deepLinkReferral.getCode()));
    }

}
