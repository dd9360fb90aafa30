/*
 * Part of the stand-in backend written for this project: its in-memory state, loaded from
 * seed.json, plus the look-ups and date helpers the endpoints share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

    static final class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter[] DATE_INPUTS = {
            ISO, DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US),
            DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US), DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US)};

    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> counters = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> compBrands = new ArrayList<>();
    final List<JsonObject> displayBrands = new ArrayList<>();
    final List<JsonObject> giftCategories = new ArrayList<>();
    final List<JsonObject> catalogues = new ArrayList<>();
    final List<JsonObject> targets = new ArrayList<>();
    final List<JsonObject> pjp = new ArrayList<>();
    final Set<String> blockedVersions = new LinkedHashSet<>();
    final Map<String, Blob> files = new HashMap<>();

    /** Session token to user id, and session token to the OTP last issued for it. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    /** "userId/catId" to {received, distributed}. */
    final Map<String, int[]> gifts = new LinkedHashMap<>();

    final List<JsonObject> attendance = new ArrayList<>();
    final List<JsonObject> sales = new ArrayList<>();
    final List<JsonObject> stocks = new ArrayList<>();
    final List<JsonObject> visits = new ArrayList<>();
    final List<JsonObject> displays = new ArrayList<>();
    final List<JsonObject> competitions = new ArrayList<>();
    final List<JsonObject> merchandising = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    static State fromSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found next to BackendServer");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            State s = new State();
            s.load(seed);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load(JsonObject seed) {
        addAll(users, seed, "users");
        addAll(counters, seed, "counters");
        addAll(products, seed, "products");
        addAll(compBrands, seed.getAsJsonObject("brands"), "compBrand");
        addAll(displayBrands, seed.getAsJsonObject("brands"), "displayBrand");
        addAll(giftCategories, seed, "giftCategories");
        addAll(catalogues, seed, "catalogues");
        addAll(targets, seed, "targets");
        addAll(pjp, seed, "pjp");
        for (JsonElement v : seed.getAsJsonArray("blockedVersions")) blockedVersions.add(v.getAsString());
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            JsonObject o = f.getValue().getAsJsonObject();
            byte[] bytes = o.has("base64") ? Base64.getDecoder().decode(str(o, "base64"))
                    : str(o, "text").getBytes(StandardCharsets.UTF_8);
            files.put(f.getKey(), new Blob(str(o, "type"), bytes));
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            gifts.put(str(g, "userId") + "/" + str(g, "catId"),
                    new int[]{g.get("giftsReceived").getAsInt(), g.get("giftsDistributed").getAsInt()});
        }
        // Records of earlier days are seeded with "daysAgo" and dated from today.
        addDated(attendance, seed, "attendance");
        addDated(sales, seed, "sales");
        addDated(notifications, seed, "notifications");
        for (JsonObject n : notifications) {
            n.addProperty("token", newId("N"));
            n.addProperty("createdon", STAMP.format(LocalDate.parse(str(n, "date")).atTime(10, 0)));
        }
    }

    private static void addAll(List<JsonObject> list, JsonObject from, String key) {
        for (JsonElement e : from.getAsJsonArray(key)) list.add(e.getAsJsonObject());
    }

    private static void addDated(List<JsonObject> list, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("date", ISO.format(LocalDate.now().minusDays(o.remove("daysAgo").getAsInt())));
            list.add(o);
        }
    }

    // ---------------------------------------------------------------- ids, tokens, files

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    int newNumber() {
        return ++nextId;
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String newOtp(String token) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        otps.put(token, code);
        return code;
    }

    /** Keeps an uploaded file under a fresh name, served by GET /file/{name}. */
    String saveFile(String prefix, Multipart.Part part) {
        String ext = "";
        if (part.filename != null && part.filename.lastIndexOf('.') >= 0) {
            ext = part.filename.substring(part.filename.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = prefix + "_" + newNumber() + ext;
        files.put(name, new Blob(part.type == null ? "application/octet-stream" : part.type, part.data));
        return name;
    }

    // ---------------------------------------------------------------- look-ups

    JsonObject userById(String id) {
        return find(users, "id", id);
    }

    JsonObject counter(String id) {
        return find(counters, "counterID", id);
    }

    JsonObject product(String skuId) {
        return find(products, "skuid", skuId);
    }

    /** The ISP working at a counter, or null. */
    JsonObject ispAt(String counterId) {
        for (JsonObject u : users) {
            if (isIsp(u) && String.valueOf(str(u, "counterid")).equals(counterId)) return u;
        }
        return null;
    }

    List<JsonObject> promoters(JsonObject manager) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            if (str(manager, "id").equals(str(u, "managerId"))) out.add(u);
        }
        return out;
    }

    /** The counters a user answers for: an ISP's own, or the counters of a manager's promoters. */
    List<String> countersOf(JsonObject user) {
        List<String> out = new ArrayList<>();
        if (isIsp(user)) out.add(str(user, "counterid"));
        else for (JsonObject p : promoters(user)) out.add(str(p, "counterid"));
        return out;
    }

    static boolean isIsp(JsonObject user) {
        return "isp".equalsIgnoreCase(str(user, "type"));
    }

    static boolean isManager(JsonObject user) {
        return "areamanager".equalsIgnoreCase(str(user, "type"));
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) {
            if (value.trim().equals(str(o, key))) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON and dates

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equalsIgnoreCase("null");
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A required int field; anything else is an ApiError naming the field. */
    static int integer(JsonObject o, String key) {
        String s = str(o, key);
        if (blank(s)) throw BackendServer.fail("Missing '" + key + "'");
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw BackendServer.fail("'" + key + "' must be a number, got '" + s + "'");
        }
    }

    /** A date as the app sends it: yyyy-MM-dd (or dd-MM-yyyy), optionally followed by a time. */
    static LocalDate date(String s, String what) {
        if (blank(s)) throw BackendServer.fail("Missing " + what);
        String d = s.trim().split("[ T]")[0];
        for (DateTimeFormatter f : DATE_INPUTS) {
            try {
                return LocalDate.parse(d, f);
            } catch (DateTimeParseException ignored) {
            }
        }
        throw BackendServer.fail("Invalid " + what + " '" + s + "', expected yyyy-MM-dd");
    }

    static LocalDate dateOf(JsonObject record) {
        return LocalDate.parse(str(record, "date"));
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }
}
