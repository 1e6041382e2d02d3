/*
 * Runs the app's nearby-Pokémon request performers against the stub server set up by
 * TestSupport.stubServer before each test. Recorder implements all the listener interfaces and
 * stores whichever result arrives in outcome, while scan starts a request, checks that onPreGet
 * fired first and waits for that result. Tests cover a Skip Lagged box search, a PokeVision scan
 * that must retry before its job result, a repeated scan that gets throttled, and the mapping of
 * failures to ErrorCode values.
 */
package com.calvotro.app.pokealert.api;

import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.api.entity.ApiConfiguration;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.api.entity.poke_vision.ScanJobResponse;
import com.calvotro.app.pokealert.api.entity.skip_lagged.ScanResponse;
import com.calvotro.app.pokealert.api.response.PokeVisionScanJobResponseListener;
import com.calvotro.app.pokealert.api.response.SkipLaggedScanResponseListener;
import com.calvotro.app.pokealert.api.response.VolleyResponseListener;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestPerformersTest {

    /**
     * Pokémon ids a scan at the test location must return; the tests compare them as a set, so
     * order is ignored, and the extra size check of 10 against these 10 ids means each id appears
     * exactly once.
     */
    private static final Set<Integer> NEAR_IDS = new HashSet<>(Arrays.asList(4, 66, 58, 1, 7, 25, 16, 19, 133, 41));

    /** Records what the app's listeners are told; outcome is the result list, an ErrorCode or a response. */
    static class Recorder<E> implements IGetNearbyPokemonListener, IConfigurationLoaderListener, VolleyResponseListener<E> {
        /**
         * Only non-result callbacks land here, in call order; scan relies on "pre" being entry 0.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Any result callback overwrites this, so the last one wins; volatile lets a write from a
         * callback thread be seen by the polling loop in await.
         */
        volatile Object outcome;

        public void onGetNearbyPokemon(List<NearbyPokemon> list) { outcome = list; }
        public void onError(ErrorCode errorCode) { outcome = errorCode; }
        public void onRetry() { events.add("retry"); }
        public void onPreGet() { events.add("pre"); }
        public void onLoadConfigurationSuccess(ApiConfiguration configuration) { outcome = configuration; }
        public void onLoadConfigurationError() { outcome = "config error"; }
        public void onSuccess(E response) { outcome = response; }

        /**
         * Waits through TestSupport.idleUntil until any callback has set outcome, so a reused
         * Recorder would return its old outcome at once; each request needs a fresh Recorder.
         */
        Object await() throws Exception {
            TestSupport.idleUntil(() -> outcome != null);
            return outcome;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.stubServer();
    }

    /**
     * Fails with the actual outcome in the message when a scan gave an ErrorCode or other object
     * instead of a list, then gathers each sighting's Pokémon id.
     */
    private static Set<Integer> ids(Object list) {
        assertTrue("not a list: " + list, list instanceof List);
        Set<Integer> ids = new HashSet<>();
        for (NearbyPokemon pokemon : (List<NearbyPokemon>) list) {
            ids.add(pokemon.getPokemon().getPokemonId());
        }
        return ids;
    }

    /**
     * Reading events right after getNearbyPokemons returns requires onPreGet to be called
     * synchronously inside that call; an empty events list fails with an
     * IndexOutOfBoundsException.
     */
    private static Object scan(IPokeAlertRequestPerformer performer, double lat, double lon, Recorder<?> recorder) throws Exception {
        performer.getNearbyPokemons(lat, lon, recorder);
        assertEquals("pre", recorder.events.get(0));
        return recorder.await();
    }

    /**
     * The PokeVision performer takes its configuration in the constructor, so it is loaded first;
     * a configuration error stores the string "config error" and makes the cast below throw a
     * ClassCastException.
     */
    private static VolleyPokeAlertRequestPerformer pokeVision() throws Exception {
        Recorder<?> config = new Recorder<>();
        new VolleyConfigurationLoader(TestSupport.app()).requestLoadConfiguration(config);
        return new VolleyPokeAlertRequestPerformer(TestSupport.app(), (ApiConfiguration) config.await());
    }

    @Test
    public void skipLaggedReturnsSightingsInsideBox() throws Exception {
        Recorder<?> r = new Recorder<>();
        // The Skip Lagged performer is built with ApiConfiguration.EMPTY, so this test needs no
        // configuration load.
        List<?> list = (List<?>) scan(new VolleySkipLaggedRequestPerformer(TestSupport.app(), ApiConfiguration.EMPTY),
                TestSupport.LATITUDE, TestSupport.LONGITUDE, r);
        assertEquals(10, list.size());
        assertEquals(NEAR_IDS, ids(list));
    }

    @Test
    public void pokeVisionRetriesUntilJobResult() throws Exception {
        Recorder<?> r = new Recorder<>();
        Object result = scan(pokeVision(), 39.9931, -0.0683, r);
        assertEquals(NEAR_IDS, ids(result));
        assertEquals(10, ((List<?>) result).size());
        assertTrue(r.events.contains("retry"));
    }

    @Test
    public void repeatedScanIsThrottled() throws Exception {
        VolleyPokeAlertRequestPerformer performer = pokeVision();
        assertEquals(NEAR_IDS, ids(scan(performer, 39.9941, -0.0702, new Recorder<>())));
        // Same coordinates right after the first scan: this time the outcome must be
        // ErrorCode.EXCEEDED_REQUESTS, not a list.
        assertEquals(ErrorCode.EXCEEDED_REQUESTS, scan(performer, 39.9941, -0.0702, new Recorder<>()));
    }

    @Test
    public void errorBranchesMapToErrorCodes() throws Exception {
        // Points the pokealert.host property at an address the test expects to be unreachable, so
        // PokeAlertAPI must report SERVER_UNAVAILABLE; the finally block runs stubServer again
        // even if the assertion fails.
        System.setProperty("pokealert.host", "http://127.0.0.1:9");
        try {
            Recorder<?> r = new Recorder<>();
            PokeAlertAPI.create(TestSupport.app()).getNearbyPokemons(new LatLng(TestSupport.LATITUDE, TestSupport.LONGITUDE), r);
            assertEquals(ErrorCode.SERVER_UNAVAILABLE, r.await());
        } finally {
            TestSupport.stubServer();
        }
        Recorder<ScanResponse> skipLagged = new Recorder<>();
        // These listeners are fed JSON directly and outcome is read without await, so onResponse
        // must call the listener synchronously; an error field from Skip Lagged and a failed
        // PokeVision job both map to SERVER_OVERLOAD.
        new SkipLaggedScanResponseListener(skipLagged).onResponse(new JSONObject("{\"error\":\"malformed bounds\"}"));
        assertEquals(ErrorCode.SERVER_OVERLOAD, skipLagged.outcome);
        Recorder<ScanJobResponse> job = new Recorder<>();
        new PokeVisionScanJobResponseListener(job).onResponse(new JSONObject("{\"status\":\"error\",\"jobStatus\":\"failure\"}"));
        assertEquals(ErrorCode.SERVER_OVERLOAD, job.outcome);
    }
}
