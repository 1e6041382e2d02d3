/* Stub server standing in for the servers the app calls; run by tests and the start command, not part of the app. */
package stubserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app calls: the configuration server, the Skip Lagged API, the
 * PokeVision scan and job endpoints and the sprite host, told apart by path. Sightings come from
 * stubs/server/sightings.json, sprite names from src/main/res/raw/pokedex.json.
 */
public class StubServer {

    /**
     * One entry of sightings.json; expires_in is counted from the moment of each answer.
     */
    public static class Sighting {
        public int pokemon_id;
        public double latitude;
        public double longitude;
        public long expires_in;
    }

    private static final long THROTTLE_MILLIS = 30000;
    private static final double JOB_RADIUS_KM = 1;

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Integer> spriteIds = new HashMap<String, Integer>();
    private final List<Sighting> sightings;
    private final Map<String, Long> lastScans = new HashMap<String, Long>();
    private final Map<String, double[]> jobs = new HashMap<String, double[]>();
    private final Set<String> polledJobs = new HashSet<String>();
    private int jobCount;
    private HttpServer server;

    private StubServer() throws IOException {
        Map<String, String> pokedex = mapper.readValue(new File("src/main/res/raw/pokedex.json"),
                new TypeReference<Map<String, String>>() {});
        for (Map.Entry<String, String> entry : pokedex.entrySet()) {
            spriteIds.put(entry.getValue().toLowerCase(Locale.ROOT), Integer.valueOf(entry.getKey()));
        }
        sightings = mapper.readValue(new File("stubs/server/sightings.json"),
                new TypeReference<List<Sighting>>() {});
    }

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        final StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        stub.server.start();
        return stub;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(stub.getBaseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        Object json = null;
        try {
            if (path.equals("/config")) {
                // The scan and job endpoints are built from the request's Host header, so the
                // app's later scans and job polls come back to this stub rather than to any real
                // scan server.
                json = config("http://" + exchange.getRequestHeaders().getFirst("Host"));
            } else if (path.equals("/api/pokemon.php")) {
                json = skipLagged(exchange.getRequestURI().getRawQuery());
            } else if (path.startsWith("/poke_vision/scan/") && parts.length == 5) {
                json = scan(Double.parseDouble(parts[3]), Double.parseDouble(parts[4]));
            } else if (path.startsWith("/poke_vision/job/") && parts.length == 6) {
                json = job(parts[3]);
            } else if (path.startsWith("/sprites/black-white/normal/") && path.endsWith(".png")) {
                String name = path.substring("/sprites/black-white/normal/".length(), path.length() - 4);
                if (spriteIds.containsKey(name)) {
                    send(exchange, 200, "image/png", sprite(spriteIds.get(name)));
                    return;
                }
            }
        } catch (NumberFormatException e) {
            json = null;
        }
        if (json == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
        } else {
            send(exchange, 200, "application/json", mapper.writeValueAsBytes(json));
        }
    }

    private Map<String, Object> config(String base) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("apiVersion", "1");
        json.put("serverStatus", "working");
        json.put("scanEndpoint", base + "/poke_vision/scan/{lat}/{long}");
        json.put("scanJobEndpoint", base + "/poke_vision/job/{jobId}/{lat}/{long}");
        return json;
    }

    private Map<String, Object> skipLagged(String query) throws IOException {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        String bounds = null;
        for (String param : (query == null ? "" : query).split("&")) {
            if (param.startsWith("bounds=")) {
                bounds = URLDecoder.decode(param.substring(7), "UTF-8");
            }
        }
        String[] values = bounds == null ? new String[0] : bounds.split(",");
        double[] box = new double[4];
        try {
            for (int i = 0; i < 4; i++) {
                box[i] = Double.parseDouble(values[i]);
            }
        } catch (RuntimeException e) {
            json.put("error", "malformed bounds: " + bounds);
            return json;
        }
        List<Map<String, Object>> pokemons = new ArrayList<Map<String, Object>>();
        long now = System.currentTimeMillis() / 1000;
        for (Sighting sighting : sightings) {
            if (sighting.latitude >= box[0] && sighting.latitude <= box[2]
                    && sighting.longitude >= box[1] && sighting.longitude <= box[3]) {
                pokemons.add(sightingJson(sighting, "pokemon_id", "expires", now));
            }
        }
        json.put("pokemons", pokemons);
        return json;
    }

    private Map<String, Object> scan(double latitude, double longitude) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        String position = String.format(Locale.ROOT, "%.3f,%.3f", latitude, longitude);
        long now = System.currentTimeMillis();
        Long last = lastScans.get(position);
        if (last != null && now - last < THROTTLE_MILLIS) {
            json.put("status", "error");
            json.put("message", "{scan-throttle}");
            return json;
        }
        lastScans.put(position, now);
        String jobId = "job" + (++jobCount);
        jobs.put(jobId, new double[]{latitude, longitude});
        json.put("status", "success");
        json.put("jobId", jobId);
        return json;
    }

    private Map<String, Object> job(String jobId) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        double[] position = jobs.get(jobId);
        if (position == null) {
            json.put("status", "error");
            json.put("jobStatus", "failure");
            return json;
        }
        json.put("status", "success");
        if (polledJobs.add(jobId)) {
            json.put("jobStatus", "in_progress");
            return json;
        }
        List<Map<String, Object>> pokemon = new ArrayList<Map<String, Object>>();
        long now = System.currentTimeMillis() / 1000;
        for (Sighting sighting : sightings) {
            if (distanceKm(position[0], position[1], sighting.latitude, sighting.longitude) <= JOB_RADIUS_KM) {
                pokemon.add(sightingJson(sighting, "pokemonId", "expiration_time", now));
            }
        }
        json.put("pokemon", pokemon);
        return json;
    }

    /**
     * One sighting as an API answers it, under that API's names for the id and the expiry.
     */
    private static Map<String, Object> sightingJson(Sighting sighting, String idName, String expiresName, long now) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put(idName, sighting.pokemon_id);
        json.put("latitude", sighting.latitude);
        json.put("longitude", sighting.longitude);
        json.put(expiresName, now + sighting.expires_in);
        return json;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Draws a 96×96 disc whose hue follows the id, in place of the sprite artwork a real sprite
     * host serves.
     */
    private static byte[] sprite(int pokemonId) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(Color.getHSBColor(pokemonId / 151f, 0.7f, 0.9f));
        graphics.fillOval(8, 8, 80, 80);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
