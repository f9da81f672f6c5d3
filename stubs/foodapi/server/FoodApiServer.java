/*
 * Stand-in for the fatsecret Platform REST API (https://platform.fatsecret.com/rest/server.api),
 * which can't be reached here. A small HTTP server on 127.0.0.1 (ephemeral port) that answers
 * method=foods.search and method=food.get with format=json replies in the API's shape, after
 * checking each request's OAuth 1.0 HMAC-SHA1 signature against the consumer key and secret it was
 * started with. A request with a bad signature or key gets the API's error object instead.
 * Its foods come from the file named by the system property foodapi.data (default
 * stubs/foodapi/foods.json). Point the app at it by setting the system property fatsecret.api.url
 * to url(); the server sets nothing global itself.
 */
package foodapi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Loads every food once, at construction, into three lists that share one index: the full food.get
 * object, its compact foods.search entry and its lowercased search words. Each request then goes
 * from handle to answer, which checks the OAuth parameters in a fixed order (presence, method,
 * key, signature) before dispatching to search or get. Each reply, error object included, is sent
 * as JSON with HTTP status 200, and a RuntimeException thrown while answering becomes error code
 * 1.
 */
public final class FoodApiServer {
    private static final String PATH = "/rest/server.api";

    private final HttpServer server;
    private final String consumerKey;
    private final String consumerSecret;
    /** food.get objects, and the foods.search entry and searchable words of each. */
    private final List<JsonObject> foods = new ArrayList<>();
    private final List<JsonObject> compactFoods = new ArrayList<>();
    private final List<String[]> words = new ArrayList<>();

    public static FoodApiServer start(String consumerKey, String consumerSecret) throws IOException {
        return new FoodApiServer(consumerKey, consumerSecret);
    }

    private FoodApiServer(String consumerKey, String consumerSecret) throws IOException {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        load(System.getProperty("foodapi.data", "stubs/foodapi/foods.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Data file: "nutrients" names the values of each serving; a serving is
     *  [measurement, number of units, metric amount, metric unit, [values, null when unknown]]. */
    private void load(String file) throws IOException {
        JsonObject doc;
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            doc = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray nutrients = doc.getAsJsonArray("nutrients");
        for (JsonElement e : doc.getAsJsonArray("foods")) {
            JsonObject f = e.getAsJsonObject();
            long id = f.get("id").getAsLong();
            String name = f.get("name").getAsString();
            String brand = f.has("brand") ? f.get("brand").getAsString() : null;
            JsonObject food = new JsonObject();
            food.addProperty("food_id", String.valueOf(id));
            food.addProperty("food_name", name);
            food.addProperty("food_type", brand == null ? "Generic" : "Brand");
            food.addProperty("food_url", url(id));
            if (brand != null) food.addProperty("brand_name", brand);
            JsonArray servings = new JsonArray();
            int n = 0;
            for (JsonElement se : f.getAsJsonArray("servings")) {
                JsonArray s = se.getAsJsonArray();
                BigDecimal units = s.get(1).getAsBigDecimal();
                JsonObject serving = new JsonObject();
                serving.addProperty("serving_id", String.valueOf(id * 100 + n++));
                serving.addProperty("serving_description",
                        units.stripTrailingZeros().toPlainString() + " " + s.get(0).getAsString());
                serving.addProperty("metric_serving_amount", s.get(2).getAsBigDecimal().setScale(3).toPlainString());
                serving.addProperty("metric_serving_unit", s.get(3).getAsString());
                serving.addProperty("number_of_units", units.setScale(3).toPlainString());
                serving.addProperty("measurement_description", s.get(0).getAsString());
                JsonArray values = s.get(4).getAsJsonArray();
                for (int i = 0; i < nutrients.size(); i++) {
                    if (!values.get(i).isJsonNull()) {
                        serving.addProperty(nutrients.get(i).getAsString(),
                                values.get(i).getAsBigDecimal().toPlainString());
                    }
                }
                servings.add(serving);
            }
            JsonObject wrap = new JsonObject();
            // The API gives a lone serving as an object and several as an array.
            wrap.add("serving", servings.size() == 1 ? servings.get(0) : servings);
            food.add("servings", wrap);

            JsonObject first = servings.get(0).getAsJsonObject();
            String description = "Per " + first.get("serving_description").getAsString() + " - "
                    + part(first, "calories", "Calories", "kcal") + part(first, "fat", " | Fat", "g")
                    + part(first, "carbohydrate", " | Carbs", "g") + part(first, "protein", " | Protein", "g");
            JsonObject compact = new JsonObject();
            for (String k : new String[]{"food_id", "food_name", "food_type", "food_url", "brand_name"}) {
                if (food.has(k)) compact.add(k, food.get(k));
            }
            compact.addProperty("food_description", description);
            foods.add(food);
            compactFoods.add(compact);
            words.add((name + " " + (brand == null ? "" : brand) + " " + description)
                    .toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
        }
    }

    /**
     * The food_url given out is a loopback path built from the id, not a page on the real
     * service's site, so following it leads nowhere.
     */
    private String url(long id) {
        return "http://127.0.0.1/foods/" + id;
    }

    private static String part(JsonObject serving, String key, String label, String unit) {
        return serving.has(key) ? label + ": " + serving.get(key).getAsString() + unit : "";
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            reply = error(1, "An unknown error occurred: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(HttpExchange exchange) {
        List<String[]> pairs = new ArrayList<>();
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            pairs.add(new String[]{k, v});
            p.put(k, v);
        }
        // Only the presence of oauth_timestamp and oauth_nonce is checked. This stub never rejects
        // a stale timestamp or a reused nonce, both of which OAuth 1.0 lets a provider refuse, so
        // a request replayed with the same signature is still answered.
        for (String k : new String[]{"oauth_consumer_key", "oauth_signature_method", "oauth_timestamp",
                "oauth_nonce", "oauth_signature"}) {
            if (!p.containsKey(k)) return error(2, "Missing required oauth parameter: " + k);
        }
        if (!"HMAC-SHA1".equals(p.get("oauth_signature_method"))) {
            return error(4, "Invalid signature method: '" + p.get("oauth_signature_method") + "'");
        }
        if (!consumerKey.equals(p.get("oauth_consumer_key"))) {
            return error(5, "Invalid consumer key: '" + p.get("oauth_consumer_key") + "'");
        }
        if (!signatureValid(exchange, pairs, p.get("oauth_signature"))) {
            return error(8, "Invalid signature: oauth_signature '" + p.get("oauth_signature") + "'");
        }
        String method = p.get("method");
        if ("foods.search".equals(method)) return search(p);
        if ("food.get".equals(method)) return get(p);
        return error(13, "Invalid method: '" + method + "'");
    }

    /** OAuth 1.0 signature base string: method, normalized URL and sorted encoded parameters. */
    private boolean signatureValid(HttpExchange exchange, List<String[]> pairs, String signature) {
        List<String[]> sorted = new ArrayList<>();
        for (String[] kv : pairs) {
            if (!kv[0].equals("oauth_signature")) sorted.add(new String[]{encode(kv[0]), encode(kv[1])});
        }
        sorted.sort(Comparator.<String[], String>comparing(kv -> kv[0]).thenComparing(kv -> kv[1]));
        StringBuilder params = new StringBuilder();
        for (String[] kv : sorted) {
            if (params.length() > 0) params.append('&');
            params.append(kv[0]).append('=').append(kv[1]);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "" : host.toLowerCase(Locale.ROOT))
                + exchange.getRequestURI().getRawPath();
        String text = exchange.getRequestMethod() + "&" + encode(base) + "&" + encode(params.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((encode(consumerSecret) + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] expected = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature.trim()));
        } catch (IllegalArgumentException e) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Terms match the start of words of a food's name, brand or description; more terms first. */
    private JsonObject search(Map<String, String> p) {
        if (!p.containsKey("search_expression")) {
            return error(101, "Missing required parameter: search_expression");
        }
        int max = Math.min(number(p.get("max_results"), 20), 50);
        int page = number(p.get("page_number"), 0);
        String[] terms = p.get("search_expression").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        List<int[]> hits = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            int score = 0;
            for (String term : terms) {
                if (term.isEmpty()) continue;
                for (String word : words.get(i)) {
                    if (word.startsWith(term)) {
                        score++;
                        break;
                    }
                }
            }
            if (score > 0) hits.add(new int[]{i, score});
        }
        hits.sort((a, b) -> b[1] - a[1]);
        JsonArray list = new JsonArray();
        for (int i = page * max; i < Math.min(hits.size(), (page + 1) * max); i++) {
            list.add(compactFoods.get(hits.get(i)[0]));
        }
        JsonObject result = new JsonObject();
        if (list.size() > 0) result.add("food", list);
        result.addProperty("max_results", String.valueOf(max));
        result.addProperty("page_number", String.valueOf(page));
        result.addProperty("total_results", String.valueOf(hits.size()));
        JsonObject reply = new JsonObject();
        reply.add("foods", result);
        return reply;
    }

    private JsonObject get(Map<String, String> p) {
        String id = p.get("food_id");
        if (id == null) return error(101, "Missing required parameter: food_id");
        for (JsonObject food : foods) {
            if (food.get("food_id").getAsString().equals(id)) {
                JsonObject reply = new JsonObject();
                reply.add("food", food);
                return reply;
            }
        }
        return error(106, "Invalid ID: food_id '" + id + "'");
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** RFC 3986 percent-encoding, as OAuth 1.0 asks. */
    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A")
                .replace("%7E", "~");
    }
}
