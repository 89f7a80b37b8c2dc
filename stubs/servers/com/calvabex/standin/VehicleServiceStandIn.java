/* Stand-in servers (test side, not part of the app): the vehicle service's REST API, its promo feed and its
 * status page, answered from one in-memory store seeded from vehicle-service-seed.json. */
package com.calvabex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One host object for every name the app gives the service: the REST API (base path /api/v1/), the promo feed
 * (/api/ft/v1/promos/) and the status page (/api/v2/...). Entities are Gson JSON objects in named arrays
 * (see the seed file); keys starting with "_" are the stand-in's own and are never sent. Requests are
 * answered one at a time; tests change data through store(), collection(), find() and the setters below.
 */
public final class VehicleServiceStandIn implements StandInHost {
    public static final List<String> API_HOSTS = Arrays.asList("api.vehicle-service.example", "api.vehicle-remote.example",
            "api.vendor.example", "api.service.example", "api.remote-start.example");
    public static final String PROMO_HOST = "api.example";
    public static final List<String> STATUS_HOSTS = Arrays.asList("status.vendor.example", "status.vehiclelink.example",
            "status.vehicle-service.example");
    public static final String DEVICE_NOT_RESPONDING = "The device does not respond. Please check if the device is online.";
    public static final String DEFAULT_SEED = "stubs/servers/vehicle-service-seed.json";

    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final Pattern RELATIVE_DATE = Pattern.compile("@now(?:([+-]\\d+)([dhm]))?(?:\\|(.+))?");
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static final byte[] HLS_SEGMENT = Base64.getDecoder().decode(
            "R0AREABC8CUAAcEAAP8B/wAB/IAUSBIBBkZGbXBlZwlTZXJ2aWNlMDF3fEPK//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////9HQAAQAACwDQABwQAAAAHwACqxBLL//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////0dQABAAArASAAHBAADhAPAAG+EA8AAVvU1W////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////R0EAMHhQAAB7DH4A//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////8AAAHgAACAgAUhAAfYYQAAAAEJ8AAAAAFnQsAK2nsBEAAAAwAQAAADACDxImoAAAABaM4PyAAAAWWIhDomKA4=");

    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public VehicleServiceStandIn() throws Exception {
        this(Paths.get(System.getProperty("standin.vehicleServiceSeed", DEFAULT_SEED)));
    }

    public VehicleServiceStandIn(Path seed) throws Exception {
        db = resolveDates(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))).getAsJsonObject();
        defineRoutes();
    }

    /** Every host name this stand-in serves. */
    public static List<String> hosts() {
        List<String> all = new ArrayList<>(API_HOSTS);
        all.add(PROMO_HOST);
        all.addAll(STATUS_HOSTS);
        return all;
    }

    // ---------------------------------------------------------------- data access for tests and runs

    /** The whole store: named arrays of entities plus "status_page". Change it between requests. */
    public JsonObject store() { return db; }

    /** Changes the store while no request is being answered. */
    public synchronized void update(java.util.function.Consumer<JsonObject> change) { change.accept(db); }

    public synchronized JsonArray collection(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** First entity of the collection whose key has the given value (compared as text), or null. */
    public synchronized JsonObject find(String collection, String key, Object value) {
        for (JsonElement e : collection(collection)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A device that is offline answers commands with 424 and the service's "does not respond" detail. */
    public synchronized void setDeviceOnline(String deviceKey, boolean online) {
        find("devices", "device_key", deviceKey).addProperty("_online", online);
    }

    /** An unresolved incident on the status page (components "Drone API", DR and X1 in major outage), or none. */
    public synchronized void setOutage(boolean on) {
        JsonArray incidents = new JsonArray();
        if (on) incidents.add(statusEntry("Command Request Failures", "investigating", "major_outage",
                "We are investigating failures of vehicle commands.", null, null));
        statusPage().add("incidents", incidents);
    }

    /** A maintenance in progress (active) and/or scheduled for tomorrow (upcoming), or none. */
    public synchronized void setMaintenance(boolean active, boolean upcoming) {
        JsonArray act = new JsonArray(), up = new JsonArray();
        Instant now = Instant.now();
        if (active) act.add(statusEntry("Scheduled maintenance", "in_progress", "under_maintenance",
                "Maintenance is in progress.", now.minus(Duration.ofHours(1)), now.plus(Duration.ofHours(2))));
        if (upcoming) up.add(statusEntry("Scheduled maintenance", "scheduled", "operational",
                "Maintenance is scheduled.", now.plus(Duration.ofDays(1)), now.plus(Duration.ofDays(1).plusHours(3))));
        statusPage().add("scheduled_maintenances_active", act);
        statusPage().add("scheduled_maintenances_upcoming", up);
    }

    private JsonObject statusPage() { return db.getAsJsonObject("status_page"); }

    private JsonObject statusEntry(String name, String status, String componentStatus, String body, Instant from, Instant until) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
        JsonObject e = new JsonObject();
        e.addProperty("id", UUID.randomUUID().toString().substring(0, 12));
        e.addProperty("name", name);
        e.addProperty("status", status);
        e.addProperty("body", body);
        e.addProperty("created_at", f.format(Instant.now()));
        e.addProperty("scheduled_for", from == null ? null : f.format(from));
        e.addProperty("scheduled_until", until == null ? null : f.format(until));
        JsonObject update = new JsonObject();
        update.addProperty("status", status);
        update.addProperty("body", body);
        update.addProperty("created_at", f.format(Instant.now()));
        JsonArray updates = new JsonArray();
        updates.add(update);
        e.add("incident_updates", updates);
        JsonArray components = new JsonArray();
        for (String c : new String[]{"Drone API", "Drone DR3x00,DR5400/DR6400", "Drone X1"}) {
            JsonObject comp = new JsonObject();
            comp.addProperty("name", c);
            comp.addProperty("status", componentStatus);
            components.add(comp);
        }
        e.add("components", components);
        return e;
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized StandInResponse handle(StandInRequest request) throws Exception {
        String host = request.host == null ? "" : request.host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = request.path == null ? "/" : request.path;
        String key;
        if (path.startsWith("/media/")) key = "media:" + path.substring(7);
        else if (STATUS_HOSTS.contains(host)) key = "status:" + path.replaceFirst("^/api/v2/", "");
        else if (host.equals(PROMO_HOST)) key = "promo:" + path.replaceFirst("^/api/ft/v1/", "");
        else if (API_HOSTS.contains(host)) key = "api:" + path.replaceFirst("^/api/v1/", "");
        else return error(404, "Not found.");
        key = key.replaceAll("/+$", "");
        tick();
        Call c = new Call(request, host);
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(key);
            if (!r.method.equals(request.method) || !m.matches()) continue;
            c.m = m;
            if (r.auth) {
                String auth = request.headers == null ? null : request.headers.get("authorization");
                if (auth == null || auth.isEmpty()) return error(401, "Authentication credentials were not provided.");
                c.user = userFromToken(auth);
                if (c.user == null) return error(403, "Incorrect authentication credentials.");
            }
            try {
                return r.handler.run(c);
            } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
                return error(400, "Malformed request: " + e.getMessage());
            }
        }
        return error(404, "Not found.");
    }

    /** A remote start runs down: runtime counts the seconds left, and at zero the engine is off again. */
    private void tick() {
        long now = Instant.now().getEpochSecond();
        for (JsonObject v : all("vehicles")) {
            if (!v.has("_runtime_until")) continue;
            long left = v.get("_runtime_until").getAsLong() - now;
            v.addProperty("runtime", Math.max(0, left));
            if (left > 0) continue;
            v.remove("_runtime_until");
            JsonObject st = sub(v, "last_known_state");
            st.addProperty("ignition_on", false);
            sub(st, "controller").addProperty("engine_on", false);
            sub(st, "controller").addProperty("ignition_on", false);
        }
    }

    private interface Handler { StandInResponse run(Call c) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final boolean auth; final Handler handler;
        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.auth = auth; this.handler = handler;
        }
    }

    private void on(String method, String apiPath, Handler h) { routes.add(new Route(method, "api:" + apiPath, true, h)); }

    private void open(String method, String key, Handler h) { routes.add(new Route(method, key, false, h)); }

    /** One request: path groups, query, JSON body, and the signed-in user. */
    private final class Call {
        final StandInRequest req; final String host; final Map<String, List<String>> query = new LinkedHashMap<>();
        Matcher m; JsonObject user;

        Call(StandInRequest req, String host) {
            this.req = req; this.host = host;
            if (req.query != null) for (String pair : req.query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = decode(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : decode(pair.substring(i + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        String p(int i) { return m.group(i); }
        int pi(int i) { return Integer.parseInt(m.group(i)); }
        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        List<String> qs(String k) { return query.getOrDefault(k, new ArrayList<>()); }
        JsonObject body() {
            if (req.body == null || req.body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(req.bodyText());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        int me() { return user.get("id").getAsInt(); }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- routes

    private void defineRoutes() {
        // users and subscribers
        on("GET", "user", c -> page(c, visible(c, "users")));
        on("GET", "user/(\\d+)", c -> ok(item(c, "users", c.pi(1))));
        on("PATCH", "user/(\\d+)", c -> ok(merge(item(c, "users", c.pi(1)), c.body())));
        on("DELETE", "user/(\\d+)", this::deleteUser);
        on("GET", "subscriber", c -> page(c, visible(c, "subscribers")));
        on("PATCH", "subscriber/(\\d+)", c -> {
            JsonObject b = c.body();
            if (b.has("billing_push_enabled")) b.add("billing_push_consent", b.get("billing_push_enabled"));
            return ok(merge(item(c, "subscribers", c.pi(1)), b));
        });
        open("POST", "api:subscriber", this::register);
        on("POST", "user/create-subscriber", c -> {
            JsonObject s = newSubscriber(c.user);
            addUserType(c.user, "owner", s.get("id").getAsInt());
            return json(201, s);
        });
        on("GET", "user/token", c -> page(c, visible(c, "user_tokens")));
        on("POST", "user/invite", this::invite);
        on("POST", "user/email-resend", c -> token(c) == null ? error(404, "Not found.") : noContent());
        on("DELETE", "user/invite/decline", c -> {
            JsonObject t = token(c);
            if (t == null) return error(404, "Not found.");
            collection("user_tokens").remove(t);
            return noContent();
        });
        on("POST", "user/notification-token", c -> {
            JsonObject b = c.body();
            b.addProperty("user_id", c.me());
            removeWhere("push_tokens", o -> str(o, "push_notification_token").equals(str(b, "push_notification_token")));
            collection("push_tokens").add(b);
            return json(201, b);
        });
        on("DELETE", "user/notification-token", c -> {
            JsonObject b = c.body();
            removeWhere("push_tokens", o -> str(o, "push_notification_token").equals(str(b, "push_notification_token")));
            return ok(b);
        });

        // vehicles and devices
        on("GET", "vehicle", c -> page(c, visible(c, "vehicles")));
        on("GET", "vehicle/(\\d+)", c -> ok(item(c, "vehicles", c.pi(1))));
        on("PATCH", "vehicle/(\\d+)", c -> {
            JsonObject v = item(c, "vehicles", c.pi(1));
            if (v != null) v.addProperty("update_date", now());
            return ok(merge(v, c.body()));
        });
        on("POST", "vehicle", this::addVehicle);
        on("GET", "vehicle/pending-data/([^/]+)", c -> {
            JsonObject d = find("devices", "device_key", c.p(1));
            if (d == null) return error(404, "Not found.");
            JsonObject r = new JsonObject();
            r.add("vehicle_name", d.has("_pending_vehicle_name") ? d.get("_pending_vehicle_name") : JsonNull.INSTANCE);
            r.add("detail", JsonNull.INSTANCE);
            return ok(r);
        });
        on("GET", "device", c -> {
            String key = c.q("device_key");
            return page(c, key != null && !key.isEmpty()
                    ? filter(all("devices"), o -> str(o, "device_key").equalsIgnoreCase(key))
                    : filter(all("devices"), d -> vehicleOf(c, str(d, "device_key")) != null));
        });
        // The registration screen asks before anyone is signed in and sends an empty Authorization header.
        open("GET", "api:device/ready-state/([^/]+)", c -> {
            JsonObject d = find("devices", "device_key", c.p(1));
            if (d == null) return error(404, "Not found.");
            JsonObject r = new JsonObject();
            r.addProperty("success", !bool(d, "_not_ready"));
            return ok(r);
        });
        on("GET", "device/([^/]+)/check-firmware-update", this::checkFirmware);
        on("GET", "firmware-update", c -> page(c, filter(all("firmware"), o -> c.q("supported_hardware") == null
                || str(o, "supported_hardware").equalsIgnoreCase(c.q("supported_hardware")))));
        on("GET", "release-notes", c -> page(c, filter(all("release_notes"), o -> c.q("platform") == null
                || str(o, "platform").equalsIgnoreCase(c.q("platform")))));
        on("GET", "device/trip/([^/]+)", this::trips);
        on("PATCH", "device/service/([^/]+)", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null) return error(404, "Not found.");
            JsonObject s = sub(d, "_service_mode");
            merge(s, c.body());
            s.addProperty("device_key", c.p(1));
            if (!s.has("service_mode")) s.addProperty("service_mode", false);
            return ok(s);
        });
        on("PATCH", "device/([^/]+)/option-tables", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null) return error(404, "Not found.");
            JsonObject t = sub(d, "_option_tables");
            merge(t, c.body());
            JsonElement runtime = sub(t, "group_2").get("remote_start_runtime");
            if (runtime != null && !runtime.isJsonNull()) vehicleOf(c, c.p(1)).add("initial_runtime", runtime);
            return ok(t);
        });
        on("GET", "device/([^/]+)/features", c -> {
            JsonObject d = myDevice(c, c.p(1));
            return d == null ? error(404, "Not found.") : ok(sub(d, "_features"));
        });
        on("PATCH", "device/([^/]+)/features", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null) return error(404, "Not found.");
            JsonObject f = merge(sub(d, "_features"), c.body());
            merge(sub(sub(vehicleOf(c, c.p(1)), "last_known_state"), "controller"), f);
            return ok(f);
        });
        on("PATCH", "device/([^/]+)/pin", c -> {
            JsonObject v = vehicleOf(c, c.p(1));
            if (v == null) return error(404, "Not found.");
            JsonObject b = c.body(), t = sub(v, "touchpad");
            String which = bool(b, "is_secondary_pin") ? "secondary" : "master";
            t.addProperty(which + "_pin_set", true);
            t.addProperty(which + "_pin_encrypted", str(b, "pin"));
            if (which.equals("secondary")) {
                t.add("is_touchpad_secondary_pin_shared", b.get("is_secondary_pin_shared"));
                t.add("secondary_pin_start_date", b.get("secondary_start_date"));
                t.add("secondary_pin_end_date", b.get("secondary_end_date"));
            }
            return ok(t);
        });
        on("DELETE", "device/([^/]+)/pin", c -> {
            JsonObject v = vehicleOf(c, c.p(1));
            if (v == null) return error(404, "Not found.");
            String which = "true".equalsIgnoreCase(c.q("master_pin")) ? "master" : "secondary";
            sub(v, "touchpad").addProperty(which + "_pin_set", false);
            sub(v, "touchpad").add(which + "_pin_encrypted", JsonNull.INSTANCE);
            return ok(sub(v, "touchpad"));
        });
        on("POST", "device/transfer/([^/]+)", this::transfer);
        on("DELETE", "device/transfer-complete", c -> {
            JsonObject t = token(c);
            if (t == null) return error(404, "Not found.");
            collection("user_tokens").remove(t);
            JsonObject v = find("vehicles", "device_key", str(get(t, "parameters"), "device_key"));
            if (v != null) {
                v.addProperty("is_pending_transfer", false);
                v.add("new_pending_owner", JsonNull.INSTANCE);
            }
            JsonObject r = new JsonObject();
            r.addProperty("detail", "The transfer was cancelled.");
            return ok(r);
        });

        // commands
        on("POST", "iot/command", this::command);

        // geofences, alert rules, events, logs
        on("GET", "geofence", c -> page(c, visible(c, "geofences")));
        on("GET", "geofence/(\\d+)", c -> ok(item(c, "geofences", c.pi(1))));
        on("PATCH", "geofence/(\\d+)", c -> ok(merge(item(c, "geofences", c.pi(1)), pointList(c.body()))));
        on("DELETE", "geofence/(\\d+)", c -> delete(c, "geofences", false));
        on("POST", "geofence", c -> {
            JsonObject g = pointList(c.body());
            g.addProperty("creator_id", c.me());
            g.addProperty("subscriber_id", subscriberIds(c.user).isEmpty() ? -1 : subscriberIds(c.user).get(0));
            if (!g.has("enabled")) g.addProperty("enabled", true);
            // The service gives a geofence without a picture its default one.
            if (!g.has("image") || g.get("image").isJsonNull()) g.addProperty("image", "https://" + c.host + "/media/images/geofence-default.png");
            return json(201, insert("geofences", g));
        });
        on("GET", "alert/rule", c -> page(c, filter(visible(c, "alert_rules"), o -> c.q("vehicle_id") == null
                || c.q("vehicle_id").isEmpty() || str(o, "vehicle_id").equals(c.q("vehicle_id")))));
        on("POST", "alert/rule", c -> {
            JsonArray created = new JsonArray();
            for (JsonObject r : ruleBodies(c.body())) {
                if (!vehicleIds(c.user).contains(num(r, "vehicle_id"))) return error(403, "You do not have permission to perform this action.");
                r.remove("create_alert");
                r.remove("update_alert");
                created.add(insert("alert_rules", r));
            }
            JsonObject res = new JsonObject();
            res.add("alert_rules", created);
            return json(201, res);
        });
        on("PATCH", "alert/rule/(\\d+)", c -> {
            JsonObject b = ruleBodies(c.body()).get(0);
            b.remove("id");
            b.remove("create_alert");
            b.remove("update_alert");
            return ok(merge(item(c, "alert_rules", c.pi(1)), b));
        });
        on("DELETE", "alert/rule/(\\d+)", c -> delete(c, "alert_rules", true));
        on("GET", "alert/event", c -> page(c, events(c, "alert_events", "alert_type", "alert_type")));
        on("GET", "iot/logs", c -> page(c, events(c, "device_logs", "event", "_event")));

        // custom controls
        on("GET", "custom-ui", c -> page(c, filter(all("custom_ui"), o -> num(o, "user_id") == -1
                ? !"false".equalsIgnoreCase(c.q("include_default_ui")) : num(o, "user_id") == c.me())));
        on("POST", "custom-ui", c -> {
            JsonObject b = c.body();
            if (!b.has("user_id") || b.get("user_id").isJsonNull()) b.addProperty("user_id", c.me());
            b.addProperty("updateDate", now());
            c.user.addProperty("custom_controls_update_date", now());
            return json(201, insert("custom_ui", b));
        });
        on("PATCH", "custom-ui/(\\d+)", c -> {
            JsonObject o = item(c, "custom_ui", c.pi(1));
            if (o != null) {
                o.addProperty("updateDate", now());
                c.user.addProperty("custom_controls_update_date", now());
            }
            return ok(merge(o, c.body()));
        });
        on("DELETE", "custom-ui/(\\d+)", c -> {
            c.user.addProperty("custom_controls_update_date", now());
            return delete(c, "custom_ui", true);
        });

        // dashcam media and streams
        on("GET", "device/([^/]+)/media", this::listMedia);
        on("GET", "device/([^/]+)/media/(\\d+)", c -> {
            if (myDevice(c, c.p(1)) == null) return error(404, "Not found.");
            JsonObject o = find("media", "id", c.p(2));
            return o == null || !str(o, "_device_key").equalsIgnoreCase(c.p(1)) ? error(404, "Not found.") : ok(o);
        });
        on("PATCH", "device/([^/]+)/media", c -> {
            if (myDevice(c, c.p(1)) == null) return error(404, "Not found.");
            JsonObject b = c.body();
            String[][] flags = {{"mark_favorite_media", "is_favorite", "true"}, {"unmark_favorite_media", "is_favorite", "false"},
                    {"share_media_firstech", "is_shared_with_firstech", "true"}, {"unshare_media_firstech", "is_shared_with_firstech", "false"}};
            for (String[] f : flags) {
                if (!b.has(f[0]) || !b.get(f[0]).isJsonArray()) continue;
                for (JsonElement k : b.getAsJsonArray(f[0])) {
                    JsonObject o = find("media", "key", k.getAsString());
                    if (o != null) o.addProperty(f[1], Boolean.parseBoolean(f[2]));
                }
            }
            return ok(new JsonObject());
        });
        on("DELETE", "device/([^/]+)/media", this::deleteMedia);
        on("POST", "device/([^/]+)/stream", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null) return error(404, "Not found.");
            if (d.has("_online") && !d.get("_online").getAsBoolean()) return error(424, DEVICE_NOT_RESPONDING);
            if (usage(vehicleOf(c, c.p(1)), "cellular_percentage_used") >= 100) return error(400, "This XC has used 100% of its data plan.");
            JsonObject s = new JsonObject();
            s.addProperty("uuid", UUID.randomUUID().toString());
            s.add("camera_channel", c.body().get("camera_channel"));
            d.add("_stream", s);
            d.addProperty("stream_status", "streaming");
            JsonObject r = new JsonObject();
            r.addProperty("detail", "The stream is starting.");
            return json(201, r);
        });
        on("POST", "device/([^/]+)/streaming", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null || !d.has("_stream")) return error(404, "Not found.");
            JsonObject r = new JsonObject();
            r.add("key", d.getAsJsonObject("_stream").get("uuid"));
            return ok(r);
        });
        on("GET", "device/([^/]+)/stream/([^/]+)", c -> {
            JsonObject d = myDevice(c, c.p(1));
            if (d == null || !d.has("_stream") || !str(d.getAsJsonObject("_stream"), "uuid").equals(c.p(2))) return error(404, "Not found.");
            JsonObject r = new JsonObject();
            r.addProperty("success", true);
            r.addProperty("url", "https://" + c.host + "/media/hls/" + c.p(2) + ".m3u8");
            return ok(r);
        });

        // images, files, promos, status page
        on("POST", "image", c -> {
            String name = "images/upload-" + (files.size() + 1) + ".png";
            files.put(name, multipartContent(c.req.body, "image"));
            JsonObject r = new JsonObject();
            r.addProperty("image", "https://" + c.host + "/media/" + name);
            r.addProperty("resource_type", new String(multipartContent(c.req.body, "resource_type"), StandardCharsets.ISO_8859_1));
            return json(201, r);
        });
        // a stream the device sends: an HLS playlist of one 1-second segment (a 16x16 H.264 frame in MPEG-TS)
        open("GET", "media:hls/[^/]+\\.m3u8", c -> new StandInResponse(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n"
                + "#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nsegment.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8)));
        open("GET", "media:hls/segment\\.ts", c -> new StandInResponse(200, "video/mp2t", HLS_SEGMENT));
        open("GET", "media:(.+)", c -> c.p(1).endsWith(".html")
                ? new StandInResponse(200, "text/html", ("<html><body><h1>" + c.p(1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8))
                : new StandInResponse(200, files.containsKey(c.p(1)) && !c.p(1).endsWith(".png") ? "application/octet-stream" : "image/png",
                        files.getOrDefault(c.p(1), PLACEHOLDER_PNG)));
        open("GET", "promo:promos", c -> {
            JsonArray promos = collection("promos"), out = new JsonArray();
            int limit = c.q("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(c.q("limit"));
            for (int i = 0; i < promos.size() && i < limit; i++) out.add(promos.get(i));
            return ok(out);
        });
        open("GET", "status:incidents/unresolved\\.json", c -> statusAnswer("incidents", "incidents"));
        open("GET", "status:scheduled-maintenances/upcoming\\.json", c -> statusAnswer("scheduled_maintenances", "scheduled_maintenances_upcoming"));
        open("GET", "status:scheduled-maintenances/active\\.json", c -> statusAnswer("scheduled_maintenances", "scheduled_maintenances_active"));
    }

    // ---------------------------------------------------------------- auth and visibility

    /** Reads the access token's claims without checking its signature and picks the user they name. */
    private JsonObject userFromToken(String header) {
        if (!header.startsWith("Bearer ")) return null;
        String[] parts = header.substring(7).trim().split("\\.");
        if (parts.length < 2) return null;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        boolean namedByEmail = false;
        for (String claim : new String[]{"email", "username", "cognito:username"}) {
            if (!claims.has(claim)) continue;
            String name = claims.get(claim).getAsString();
            namedByEmail |= name.contains("@");
            for (JsonObject u : all("users")) {
                String email = str(u, "email");
                if (email.equalsIgnoreCase(name) || email.toLowerCase().startsWith(name.toLowerCase() + "@")) return u;
            }
        }
        // An e-mail the service does not know (say, a deleted account) is refused; a token naming its user
        // some other way is served as the first seeded user.
        return namedByEmail || collection("users").size() == 0 ? null : collection("users").get(0).getAsJsonObject();
    }

    private List<Integer> subscriberIds(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement t : arr(user, "user_type")) {
            int s = t.getAsJsonObject().get("subscriber").getAsInt();
            if (str(t.getAsJsonObject(), "type").equals("owner")) ids.add(0, s); else ids.add(s);
        }
        return ids;
    }

    private List<Integer> vehicleIds(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement a : arr(user, "vehicle_access")) ids.add(a.getAsJsonObject().get("vehicle").getAsInt());
        return ids;
    }

    private boolean canSee(Call c, String collection, JsonObject o) {
        switch (collection) {
            case "users":
                for (Integer s : subscriberIds(o)) if (subscriberIds(c.user).contains(s)) return true;
                return o == c.user;
            case "subscribers": return subscriberIds(c.user).contains(num(o, "id"));
            case "vehicles": return vehicleIds(c.user).contains(num(o, "id"));
            case "geofences": return subscriberIds(c.user).contains(num(o, "subscriber_id"));
            case "alert_rules": case "alert_events": case "device_logs": return vehicleIds(c.user).contains(num(o, "vehicle_id"));
            case "custom_ui": return num(o, "user_id") == -1 || num(o, "user_id") == c.me();
            case "user_tokens":
                return subscriberIds(c.user).contains(num(o, "subscriber_id"))
                        || str(get(o, "parameters"), "email").equalsIgnoreCase(str(c.user, "email"));
            default: return true;
        }
    }

    private List<JsonObject> visible(Call c, String collection) {
        return filter(all(collection), o -> canSee(c, collection, o));
    }

    /** The entity with this id if the user may see it, else null (answered as 404). */
    private JsonObject item(Call c, String collection, int id) {
        JsonObject o = find(collection, "id", id);
        return o != null && canSee(c, collection, o) ? o : null;
    }

    private JsonObject vehicleOf(Call c, String deviceKey) {
        JsonObject v = find("vehicles", "device_key", deviceKey);
        return v != null && canSee(c, "vehicles", v) ? v : null;
    }

    private JsonObject myDevice(Call c, String deviceKey) {
        return vehicleOf(c, deviceKey) == null ? null : find("devices", "device_key", deviceKey);
    }

    private JsonObject token(Call c) {
        JsonObject t = find("user_tokens", "token", c.q("token"));
        return t != null && canSee(c, "user_tokens", t) ? t : null;
    }

    // ---------------------------------------------------------------- special endpoints

    private StandInResponse register(Call c) {
        JsonObject b = c.body();
        if (find("users", "email", str(b, "email")) != null) {
            JsonObject e = new JsonObject();
            JsonArray msgs = new JsonArray();
            msgs.add("A user with this email already exists.");
            e.add("email", msgs);
            return json(400, e);
        }
        String serial = str(b, "serial_number");
        JsonObject d = find("devices", "device_key", serial);
        if (!serial.isEmpty() && (d == null || (d.has("linked_subscriber_id") && !d.get("linked_subscriber_id").isJsonNull())))
            return error(400, "Device " + serial + " is not available for registration.");
        JsonObject u = new JsonObject();
        for (String k : new String[]{"email", "first_name", "last_name", "phone_number", "address", "city", "state", "country", "postal_code"})
            u.add(k, b.has(k) ? b.get(k) : JsonNull.INSTANCE);
        u.add("image", JsonNull.INSTANCE);
        u.addProperty("needs_onboarding", true);
        u.addProperty("allow_app_analytics", false);
        u.add("user_type", new JsonArray());
        u.add("vehicle_access", new JsonArray());
        u.addProperty("timezone", "UTC");
        insert("users", u);
        JsonObject s = newSubscriber(u);
        addUserType(u, b.has("user_type") ? str(b, "user_type").replace("consumer", "owner") : "owner", s.get("id").getAsInt());
        return json(201, s);
    }

    private JsonObject newSubscriber(JsonObject user) {
        JsonObject s = new JsonObject();
        s.add("owner", user.get("id"));
        for (String k : new String[]{"email", "image", "first_name", "last_name", "phone_number", "address", "city", "state", "country", "postal_code", "allow_app_analytics"})
            s.add(k, user.has(k) ? user.get(k) : JsonNull.INSTANCE);
        s.addProperty("text_message_consent", false);
        s.addProperty("billing_push_consent", false);
        return insert("subscribers", s);
    }

    private void addUserType(JsonObject user, String type, int subscriber) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("subscriber", subscriber);
        arr(user, "user_type").add(t);
    }

    private void addAccess(JsonObject user, int vehicleId, int subscriber, int role, boolean shared) {
        JsonObject a = new JsonObject();
        a.addProperty("user_vehicle_id", 1000 + collection("users").size() * 100 + arr(user, "vehicle_access").size());
        a.addProperty("vehicle", vehicleId);
        a.addProperty("subscriber", subscriber);
        a.addProperty("role", role);
        a.addProperty("access_level", "full_access");
        a.addProperty("is_shared", shared);
        a.add("shared_date_from", JsonNull.INSTANCE);
        a.add("shared_date_to", JsonNull.INSTANCE);
        arr(user, "vehicle_access").add(a);
    }

    private StandInResponse addVehicle(Call c) {
        JsonObject b = c.body();
        if (b.has("addVehicleBody")) b = b.getAsJsonObject("addVehicleBody");
        String key = str(b, "device_key");
        JsonObject d = find("devices", "device_key", key);
        if (d == null || (d.has("linked_subscriber_id") && !d.get("linked_subscriber_id").isJsonNull()))
            return error(400, "Device " + key + " is not available for registration.");
        if (subscriberIds(c.user).isEmpty()) return error(400, "A subscriber is needed to add a vehicle.");
        int subscriber = num(b, "subscriber_id") > 0 ? num(b, "subscriber_id") : subscriberIds(c.user).get(0);
        if (!subscriberIds(c.user).contains(subscriber)) return error(403, "You do not have permission to perform this action.");
        JsonObject v = d.has("_vehicle_template") ? d.getAsJsonObject("_vehicle_template").deepCopy() : new JsonObject();
        v.addProperty("subscriber_id", subscriber);
        v.addProperty("device_key", key);
        v.add("vehicle_name", b.get("vehicle_name"));
        // As for geofences, the service gives a vehicle without a photo its default image.
        if (!v.has("image") || v.get("image").isJsonNull()) v.addProperty("image", "https://" + c.host + "/media/images/vehicle-default.png");
        if (!v.has("needs_vehicle_onboarding") || b.has("needs_vehicle_onboarding"))
            v.addProperty("needs_vehicle_onboarding", !b.has("needs_vehicle_onboarding") || bool(b, "needs_vehicle_onboarding"));
        v.addProperty("create_date", now());
        v.addProperty("update_date", now());
        if (!v.has("last_known_state")) v.add("last_known_state", JsonParser.parseString("{\"ignition_on\":false,\"speed\":0,"
                + "\"mileage\":0,\"latitude\":45.5017,\"longitude\":-73.5673,\"main_battery_voltage\":12.6,\"i_o_status\":{\"fota_status\":false},"
                + "\"controller\":{\"armed\":true,\"engine_on\":false,\"ignition_on\":false,\"door_open\":false,\"trunk_open\":false,\"hood_open\":false}}"));
        sub(v, "last_known_state").addProperty("timestamp", now());
        for (String[] dflt : new String[][]{{"runtime", "0"}, {"initial_runtime", "900"}, {"starting_mileage", "0"}})
            if (!v.has(dflt[0])) v.addProperty(dflt[0], Integer.parseInt(dflt[1]));
        for (String f : new String[]{"is_pending_transfer", "panic_status", "in_geofence"}) if (!v.has(f)) v.addProperty(f, false);
        insert("vehicles", v);
        d.addProperty("linked_subscriber_id", subscriber);
        d.addProperty("device_state", "active");
        addAccess(c.user, v.get("id").getAsInt(), subscriber, 1, false);
        return json(201, v);
    }

    private StandInResponse deleteUser(Call c) {
        JsonObject u = find("users", "id", c.pi(1));
        if (u == null || !canSee(c, "users", u)) return error(404, "Not found.");
        String s = c.q("subscriber");
        if (u == c.user || s == null) {
            collection("users").remove(u);
            return noContent();
        }
        int subscriber = Integer.parseInt(s);
        if (!subscriberIds(c.user).contains(subscriber)) return error(403, "You do not have permission to perform this action.");
        removeIn(arr(u, "user_type"), t -> t.get("subscriber").getAsInt() == subscriber);
        removeIn(arr(u, "vehicle_access"), a -> a.get("subscriber").getAsInt() == subscriber);
        if (arr(u, "user_type").size() == 0) collection("users").remove(u);
        return noContent();
    }

    private StandInResponse invite(Call c) {
        JsonObject b = c.body();
        if (b.has("invite")) b = b.getAsJsonObject("invite");
        String email = str(b, "email");
        JsonObject existing = find("users", "email", email);
        if (existing != null && vehicleIds(existing).contains(num(b, "vehicle_id")))
            return error(400, "This user already has access to this vehicle.");
        for (JsonObject t : all("user_tokens")) {
            JsonObject p = t.getAsJsonObject("parameters");
            if (p != null && email.equals(str(p, "email")) && num(p, "vehicle_id") == num(b, "vehicle_id"))
                return error(400, "This email has already been invited to this vehicle.");
        }
        if (subscriberIds(c.user).isEmpty()) return error(403, "You do not have permission to perform this action.");
        int subscriber = num(b, "subscriber_id") > 0 ? num(b, "subscriber_id") : subscriberIds(c.user).get(0);
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("token_type", "accept_decline_invitation");
        t.addProperty("subscriber_id", subscriber);
        t.addProperty("creator_user_id", c.me());
        t.addProperty("create_date", now());
        JsonObject p = new JsonObject();
        p.addProperty("email", email);
        p.add("vehicle_id", b.get("vehicle_id"));
        p.addProperty("subscriber_id", subscriber);
        p.add("user_type", b.get("user_type"));
        p.add("access_level", b.get("access_level"));
        t.add("parameters", p);
        collection("user_tokens").add(t);
        JsonObject r = new JsonObject();
        r.addProperty("detail", "The invitation was sent to " + email + ".");
        return json(201, r);
    }

    private StandInResponse transfer(Call c) {
        JsonObject v = vehicleOf(c, c.p(1));
        if (v == null) return error(404, "Not found.");
        JsonObject b = c.body();
        String email = str(b, "new_owner_email");
        if (email.equalsIgnoreCase(str(c.user, "email"))) return error(400, "You cannot transfer a device to yourself.");
        v.addProperty("is_pending_transfer", true);
        v.addProperty("new_pending_owner", email);
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("token_type", "transfer_request");
        t.add("subscriber_id", v.get("subscriber_id"));
        t.addProperty("creator_user_id", c.me());
        t.addProperty("create_date", now());
        JsonObject p = new JsonObject();
        p.addProperty("email", email);
        p.addProperty("device_key", c.p(1));
        p.add("vehicle_id", v.get("id"));
        t.add("parameters", p);
        collection("user_tokens").add(t);
        JsonObject r = new JsonObject();
        r.addProperty("email", email);
        r.addProperty("device_key", c.p(1));
        return json(201, r);
    }

    private StandInResponse checkFirmware(Call c) {
        JsonObject v = vehicleOf(c, c.p(1)), d = myDevice(c, c.p(1));
        if (v == null || d == null) return error(404, "Not found.");
        JsonObject latest = latestFirmware(d);
        String current = str(get(v, "last_known_state"), "firmware_version");
        JsonObject r = new JsonObject();
        r.addProperty("device_key", c.p(1));
        r.addProperty("is_firmware_available", latest != null && !str(latest, "firmware_version").equals(current));
        r.add("release_notes", latest == null ? JsonNull.INSTANCE : latest.get("release_notes"));
        r.add("firmware_version", latest == null ? JsonNull.INSTANCE : latest.get("firmware_version"));
        r.addProperty("is_ext_device_firmware_available", false);
        r.addProperty("is_controller_firmware_available", false);
        r.addProperty("fwu_command_sent", bool(get(get(v, "last_known_state"), "i_o_status"), "fota_status"));
        return ok(r);
    }

    private JsonObject latestFirmware(JsonObject device) {
        JsonObject latest = null;
        for (JsonObject f : all("firmware"))
            if (str(f, "supported_hardware").equalsIgnoreCase(str(device, "product_name"))) latest = f;
        return latest;
    }

    private StandInResponse trips(Call c) {
        if (vehicleOf(c, c.p(1)) == null) return error(404, "Not found.");
        LocalDateTime from = date(c.q("from_date")), to = date(c.q("to_date"));
        JsonArray trips = new JsonArray();
        int miles = 0, speeding = 0, idle = 0;
        for (JsonObject t : all("trips")) {
            if (!str(t, "_device_key").equalsIgnoreCase(c.p(1))) continue;
            JsonArray logs = arr(t, "logs");
            LocalDateTime start = logs.size() == 0 ? null : date(str(logs.get(0).getAsJsonObject(), "create_date"));
            if (start == null || (from != null && start.isBefore(from)) || (to != null && start.isAfter(to))) continue;
            trips.add(t);
            miles += t.has("_miles") ? t.get("_miles").getAsInt() : 0;
            idle += t.has("_idle_time") ? t.get("_idle_time").getAsInt() : 0;
            if (bool(t, "speed_violation")) speeding++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("from_date", c.q("from_date"));
        r.addProperty("to_date", c.q("to_date"));
        r.addProperty("trip_miles", miles);
        r.addProperty("total_net_miles", miles);
        r.addProperty("idle_time", idle);
        r.addProperty("ignition_on_total", trips.size());
        r.addProperty("ignition_off_total", trips.size());
        r.addProperty("speed_violations_counter", speeding);
        r.add("trips", trips);
        return ok(r);
    }

    /** Alert events and device logs: vehicle, type and date filters, newest first unless sort=asc. */
    private List<JsonObject> events(Call c, String collection, String typeParam, String typeField) {
        LocalDateTime from = date(c.q("from_date")), to = date(c.q("to_date"));
        List<String> vehicles = c.qs("vehicle_id"), types = c.qs(typeParam);
        List<JsonObject> out = filter(visible(c, collection), o -> (vehicles.isEmpty() || vehicles.contains(str(o, "vehicle_id")))
                && (types.isEmpty() || types.contains(str(o, typeField)))
                && (from == null || !date(str(o, "create_date")).isBefore(from))
                && (to == null || !date(str(o, "create_date")).isAfter(to)));
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "create_date")));
        if (!"asc".equalsIgnoreCase(c.q("sort"))) java.util.Collections.reverse(out);
        return out;
    }

    private StandInResponse listMedia(Call c) {
        if (myDevice(c, c.p(1)) == null) return error(404, "Not found.");
        LocalDateTime from = date(c.q("from_date")), to = date(c.q("to_date"));
        List<String> triggers = c.qs("trigger_type");
        List<JsonObject> out = filter(all("media"), o -> {
            if (!str(o, "_device_key").equalsIgnoreCase(c.p(1))) return false;
            for (String f : new String[]{"is_favorite", "is_about_to_expire", "is_stream", "is_live_stream", "camera_channel"})
                if (c.q(f) != null && !c.q(f).equalsIgnoreCase(str(o, f))) return false;
            LocalDateTime d = date(str(o, "create_date"));
            return (triggers.isEmpty() || triggers.contains(str(o, "trigger_type")))
                    && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        });
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "create_date")));
        if (!"asc".equalsIgnoreCase(c.q("sort"))) java.util.Collections.reverse(out);
        return page(c, out);
    }

    private StandInResponse deleteMedia(Call c) {
        if (myDevice(c, c.p(1)) == null) return error(404, "Not found.");
        JsonObject b = c.body();
        LocalDateTime before = b.has("before_date") && !b.get("before_date").isJsonNull() ? date(str(b, "before_date")) : null;
        for (String kind : new String[]{"delete_images", "delete_videos"}) {
            if (!b.has(kind) || b.get(kind).isJsonNull()) continue;
            JsonObject spec = b.getAsJsonObject(kind);
            List<String> keys = new ArrayList<>();
            for (JsonElement k : arr(spec, "delete_keys")) keys.add(k.getAsString());
            boolean images = kind.equals("delete_images");
            removeWhere("media", o -> str(o, "_device_key").equalsIgnoreCase(c.p(1))
                    && (bool(spec, "delete_all") ? images == str(o, "trigger_type").equals("image") : keys.contains(str(o, "key")))
                    && (before == null || date(str(o, "create_date")).isBefore(before)));
        }
        return ok(new JsonObject());
    }

    private StandInResponse statusAnswer(String key, String stored) {
        JsonObject r = new JsonObject();
        r.add("page", statusPage().get("page"));
        r.add(key, statusPage().has(stored) ? statusPage().get(stored) : new JsonArray());
        return ok(r);
    }

    private static double usage(JsonObject vehicle, String field) {
        JsonObject u = get(get(vehicle, "pricing_plan"), "plan_add_on_usage");
        return u.has(field) && !u.get(field).isJsonNull() ? u.get(field).getAsDouble() : 0;
    }

    // ---------------------------------------------------------------- commands

    private static final Map<String, String> ALIASES = new HashMap<>();
    private static final Map<String, String> EVENT_NAMES = new LinkedHashMap<>();
    static {
        String[][] a = {{"A01,1", "ARM"}, {"7032,1", "ARM"}, {"A003,1", "ARM"}, {"A01,0", "DISARM"}, {"7032,0", "DISARM"},
                {"A003,2", "DISARM"}, {"A03,1", "REMOTE_START"}, {"A003,09,1", "REMOTE_START"}, {"A03,0", "REMOTE_STOP"},
                {"A003,09,0", "REMOTE_STOP"}, {"A04", "TRUNK"}, {"7037", "TRUNK"}, {"A003,11", "TRUNK"}, {"A05", "REMOTE_AUX1"},
                {"7034", "REMOTE_AUX1"}, {"A003,15", "REMOTE_AUX1"}, {"A06", "REMOTE_AUX2"}, {"7035", "REMOTE_AUX2"},
                {"A003,16", "REMOTE_AUX2"}, {"A02,1", "panic_on"}, {"7033,1", "panic_on"}, {"A003,03,1", "panic_on"},
                {"A02,0", "panic_off"}, {"7033,0", "panic_off"}, {"A003,03,0", "panic_off"}, {"A30", "DEVICE_STATUS"},
                {"A32", "UPDATE_FIRMWARE"}};
        for (String[] p : a) ALIASES.put(p[0], p[1]);
        String[][] e = {{"ARM", "A01,1", "Arm"}, {"DISARM", "A01,0", "Disarm"}, {"REMOTE_START", "A03,1", "Remote Start"},
                {"REMOTE_STOP", "A03,0", "Remote Stop"}, {"TRUNK", "A04", "Trunk"}, {"REMOTE_AUX1", "A05", "Aux 1"},
                {"REMOTE_AUX2", "A06", "Aux 2"}, {"panic_on", "A02,1", "Panic On"}, {"panic_off", "A02,0", "Panic Off"},
                {"DEVICE_STATUS", "A30", "Device Report"}, {"UPDATE_FIRMWARE", "A32", "Firmware Update"},
                {"STARTER_KILL_ON", "A39", "Starter Kill On"}, {"STARTER_KILL_OFF", "A39", "Starter Kill Off"}};
        for (String[] p : e) EVENT_NAMES.put(p[0], p[1] + "|" + p[2]);
    }

    private StandInResponse command(Call c) {
        JsonObject b = c.body();
        String key = str(b, "device_key"), cmd = str(b, "command");
        JsonObject params = b.has("parameters") && b.get("parameters").isJsonObject() ? b.getAsJsonObject("parameters") : new JsonObject();
        JsonObject v = vehicleOf(c, key), d = find("devices", "device_key", key);
        if (v == null || d == null) return error(404, "Not found.");
        if (d.has("_online") && !d.get("_online").getAsBoolean()) return error(424, DEVICE_NOT_RESPONDING);
        if (cmd.isEmpty()) return error(400, "A command is required.");
        String alias = ALIASES.getOrDefault(cmd, cmd);
        JsonObject st = sub(v, "last_known_state"), ctl = sub(st, "controller"), parsed = new JsonObject();
        switch (alias) {
            case "ARM": ctl.addProperty("armed", true); break;
            case "DISARM": ctl.addProperty("armed", false); break;
            case "TRUNK": ctl.addProperty("trunk_open", true); break;
            case "panic_on": case "panic_off": v.addProperty("panic_status", alias.equals("panic_on")); break;
            case "enable_keylocker_button": case "close_keylocker_and_disable_button": sub(v, "keylocker").addProperty("keylocker_button_disabled", alias.startsWith("close")); break;
            case "REMOTE_START": case "REMOTE_STOP": {
                boolean on = alias.equals("REMOTE_START");
                ctl.addProperty("engine_on", on);
                ctl.addProperty("ignition_on", on);
                st.addProperty("ignition_on", on);
                int initial = num(v, "initial_runtime") > 0 ? num(v, "initial_runtime") : 900;
                v.addProperty("runtime", on ? (initial < 100 ? initial * 60 : initial) : 0);
                if (on) v.addProperty("_runtime_until", Instant.now().getEpochSecond() + v.get("runtime").getAsLong());
                else v.remove("_runtime_until");
                break;
            }
            case "UPDATE_FIRMWARE": {
                JsonObject latest = latestFirmware(d);
                if (latest != null) st.add("firmware_version", latest.get("firmware_version"));
                sub(st, "i_o_status").addProperty("fota_status", false);
                break;
            }
            case "C99?": parsed.add("x1_das", sub(v, "_das")); break;
            case "query_sd_usage": merge(parsed, get(d, "sd_card_usage")); break;
            case "format_sd_card": for (String f : new String[]{"event_percent", "photo_percent", "normal_percent", "parking_percent"}) get(d, "sd_card_usage").addProperty(f, 0); break;
            case "stop_stream": d.remove("_stream"); d.add("stream_status", JsonNull.INSTANCE); break;
            case "capture_media": {
                if (usage(v, "media_bucket_usage_percentage") >= 100) return error(400, "This XC has used 100% of its cloud storage.");
                boolean video = "video".equals(str(params, "media_type"));
                addMedia(c, key, video ? "alarm" : "image", str(params, "camera_channel").isEmpty() ? "front" : str(params, "camera_channel"), null);
                break;
            }
            default:
                if (cmd.startsWith("C39,")) {
                    String[] n = cmd.split(",");
                    String[] fields = {"shock_1_level", "shock_2_level", "window_break_sensor", "tilt_sensor", "crash_detection_level"};
                    JsonObject das = sub(v, "_das");
                    for (int i = 0; i < fields.length && i + 1 < n.length; i++) das.addProperty(fields[i], Integer.parseInt(n[i + 1].trim()));
                    for (int i = 0; i < 3 && i + 6 < n.length; i++) sub(das, "g_sensor").addProperty(new String[]{"x", "y", "z"}[i], Integer.parseInt(n[i + 6].trim()));
                    parsed.add("x1_das", das);
                } else if (cmd.startsWith("A54,")) {
                    if (usage(v, "media_bucket_usage_percentage") >= 100) return error(400, "This XC has used 100% of its cloud storage.");
                    addMedia(c, key, "normal", "front", cmd.substring(4));
                } else if (cmd.startsWith("enable_") || cmd.startsWith("disable_")) {
                    JsonObject status = get(get(d, "camera_settings"), "status");
                    String flag = "is_" + cmd.substring(cmd.indexOf('_') + 1) + "_enabled";
                    if (status.has(flag)) status.addProperty(flag, cmd.startsWith("enable_"));
                } else {
                    Matcher m = Pattern.compile("(query|update|write)_(?:dash_)?camera_(?:(\\w+?)_)?settings").matcher(cmd);
                    if (m.matches()) {
                        JsonObject section = sub(get(d, "camera_settings"), m.group(2) == null ? "status" : m.group(2));
                        if (!m.group(1).equals("query"))
                            for (Map.Entry<String, JsonElement> p : params.entrySet()) if (!p.getValue().isJsonNull()) section.add(p.getKey(), p.getValue());
                        merge(parsed, section);
                    }
                }
        }
        String stamp = now();
        st.addProperty("timestamp", stamp);
        for (String f : new String[]{"timestamp", "latitude", "longitude", "speed", "mileage", "gps_direction", "gps_degree",
                "cellular_signal_strength", "backup_battery_voltage", "ignition_on"})
            if (st.has(f)) parsed.add(f, st.get(f));
        parsed.add("controller", ctl);
        if (st.has("keylocker")) parsed.add("keylocker", st.get("keylocker"));
        parsed.add("panic_status", v.has("panic_status") ? v.get("panic_status") : new JsonPrimitive(false));
        parsed.add("runtime", v.get("runtime"));
        parsed.add("hardwired_mode", get(v, "hardwired_configuration").get("hardwired_mode"));
        parsed.addProperty("command_success", true);
        parsed.addProperty("command_sent", cmd);
        parsed.addProperty("command_name", alias);
        parsed.addProperty("command_timestamp", stamp);
        String event = EVENT_NAMES.get(alias);
        if (event != null) {
            JsonObject log = new JsonObject();
            log.addProperty("type", "command");
            log.addProperty("_event", event.split("\\|")[0]);
            log.addProperty("event_name", event.split("\\|")[1]);
            log.add("vehicle_id", v.get("id"));
            log.add("vehicle_name", v.get("vehicle_name"));
            log.addProperty("device_key", key);
            log.addProperty("sending_user_id", c.me());
            log.add("latitude", st.get("latitude"));
            log.add("longitude", st.get("longitude"));
            log.add("mileage", st.get("mileage"));
            log.addProperty("create_date", stamp);
            log.addProperty("timestamp", stamp);
            insert("device_logs", log);
        }
        JsonObject r = new JsonObject();
        r.addProperty("device_key", key);
        r.add("parsed", parsed);
        return ok(r);
    }

    private void addMedia(Call c, String deviceKey, String trigger, String channel, String fileName) {
        boolean image = trigger.equals("image");
        String file = fileName != null ? fileName : UUID.randomUUID().toString().substring(0, 8) + (image ? ".jpg" : ".mp4");
        String url = "https://" + c.host + "/media/device/" + deviceKey + "/" + file;
        JsonObject m = new JsonObject();
        m.addProperty("_device_key", deviceKey);
        m.addProperty("key", deviceKey + "/" + file);
        m.addProperty("url", url);
        JsonObject thumb = new JsonObject();
        thumb.addProperty("url", url.replaceAll("\\.\\w+$", "") + "-thumb.jpg");
        thumb.addProperty("key", deviceKey + "/" + file + "-thumb.jpg");
        thumb.addProperty("size", 2048);
        thumb.addProperty("type", "jpg");
        JsonArray thumbs = new JsonArray();
        thumbs.add(thumb);
        m.add("thumbnails", thumbs);
        m.addProperty("size", image ? 204800 : 5242880);
        m.addProperty("type", image ? "jpg" : "mp4");
        m.addProperty("local_filename", file);
        m.addProperty("create_date", now());
        m.addProperty("delete_date", SERVER_DATE.format(LocalDateTime.now(ZoneOffset.UTC).plusDays(30)));
        m.addProperty("is_favorite", false);
        m.addProperty("is_shared_with_firstech", false);
        m.addProperty("is_about_to_expire", false);
        m.addProperty("is_stream", false);
        m.addProperty("is_live_stream", false);
        m.addProperty("trigger_type", trigger);
        m.addProperty("camera_channel", channel);
        m.add("parking_event_type", JsonNull.INSTANCE);
        insert("media", m);
    }

    /** The rule objects an alert rule body carries: a one-key wrapper of a list or of one rule, or the rule itself. */
    private static List<JsonObject> ruleBodies(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement only = b.size() == 1 && !b.has("parameters") ? b.entrySet().iterator().next().getValue() : null;
        if (only != null && only.isJsonArray()) {
            for (JsonElement e : only.getAsJsonArray()) out.add(e.getAsJsonObject());
        } else {
            out.add(only != null && only.isJsonObject() ? only.getAsJsonObject() : b);
        }
        return out;
    }

    // ---------------------------------------------------------------- generic store helpers

    private List<JsonObject> all(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collection(collection)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) out.add(o);
        return out;
    }

    private JsonObject insert(String collection, JsonObject o) {
        int id = 0;
        for (JsonObject e : all(collection)) if (e.has("id")) id = Math.max(id, e.get("id").getAsInt());
        o.addProperty("id", id + 1);
        if (!o.has("create_date")) o.addProperty("create_date", now());
        collection(collection).add(o);
        return o;
    }

    private StandInResponse delete(Call c, String collection, boolean answerWithItem) {
        JsonObject o = item(c, collection, c.pi(1));
        if (o == null) return error(404, "Not found.");
        collection(collection).remove(o);
        return answerWithItem ? ok(o) : noContent();
    }

    private void removeWhere(String collection, Predicate<JsonObject> p) { removeIn(collection(collection), p); }

    private static void removeIn(JsonArray a, Predicate<JsonObject> p) {
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    /**
     * Copies the body's keys into the entity (objects merged key by key, arrays and values replaced). A text value
     * sent for a stored number or flag (the app sends some updates as string maps) is stored as that type.
     */
    private static JsonObject merge(JsonObject into, JsonObject from) {
        if (into == null) return null;
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey()), val = e.getValue();
            if (old != null && old.isJsonObject() && val.isJsonObject()) {
                merge(old.getAsJsonObject(), val.getAsJsonObject());
                continue;
            }
            if (old != null && old.isJsonPrimitive() && val.isJsonPrimitive() && val.getAsJsonPrimitive().isString()) {
                String s = val.getAsString();
                try {
                    if (old.getAsJsonPrimitive().isNumber()) val = new JsonPrimitive(s.contains(".") ? (Number) Double.parseDouble(s) : (Number) Long.parseLong(s));
                    else if (old.getAsJsonPrimitive().isBoolean()) val = new JsonPrimitive(Boolean.parseBoolean(s));
                } catch (NumberFormatException ignored) {
                    // keeps the text as sent
                }
            }
            into.add(e.getKey(), val.deepCopy());
        }
        return into;
    }

    private static JsonObject sub(JsonObject o, String key) {
        if (o == null) return new JsonObject();
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    /** The object under key, or a detached empty one: reading never adds keys the app would then see. */
    private static JsonObject get(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** An integer value (also from text), or -1 when absent or null. */
    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? -1 : (int) Double.parseDouble(s);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    private static String now() { return SERVER_DATE.format(LocalDateTime.now(ZoneOffset.UTC)); }

    /** Reads the date part the app sends and stores ("yyyy-MM-ddTHH:mm:ss", any suffix), as UTC; null if absent. */
    private static LocalDateTime date(String s) {
        if (s == null || s.length() < 19) return null;
        try {
            return LocalDateTime.parse(s.substring(0, 19).replace(' ', 'T'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Seed values "@now", "@now-2d", "@now+3h|pattern" become dates relative to the start of the run. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDateTime t = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(1));
                    t = m.group(2).equals("d") ? t.plusDays(n) : m.group(2).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
                }
                DateTimeFormatter f = m.group(3) == null ? SERVER_DATE : DateTimeFormatter.ofPattern(m.group(3));
                return new JsonPrimitive(t.atOffset(ZoneOffset.UTC).format(f));
            }
        }
        return e;
    }

    /** The content of the multipart body's part of that name (the whole body when it is not multipart). */
    private static byte[] multipartContent(byte[] body, String part) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) return body;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int named = text.indexOf("name=\"" + part + "\"");
        int start = text.indexOf("\r\n\r\n", Math.max(named, 0)) + 4, end = text.indexOf("\r\n" + boundary, start);
        return start < 4 || end < 0 ? body : Arrays.copyOfRange(body, start, end);
    }

    // ---------------------------------------------------------------- answers

    /** A circle or point of interest is sent as one [lat, lon]; the service keeps every shape as a list of points. */
    private static JsonObject pointList(JsonObject g) {
        JsonElement c = g.get("coordinates");
        if (c != null && c.isJsonArray() && c.getAsJsonArray().size() > 0 && c.getAsJsonArray().get(0).isJsonPrimitive()) {
            JsonArray points = new JsonArray();
            points.add(c);
            g.add("coordinates", points);
        }
        return g;
    }

    /** A list page: {"count", "next", "previous", "results"}; without limit (or limit 0) every item is on one page. */
    private StandInResponse page(Call c, List<JsonObject> items) {
        int total = items.size();
        Integer limit = c.q("limit") == null || c.q("limit").isEmpty() ? null : Integer.parseInt(c.q("limit"));
        if (limit != null && limit <= 0) limit = null;
        int offset = Math.min(total, c.q("offset") == null || c.q("offset").isEmpty() ? 0 : Integer.parseInt(c.q("offset")));
        int end = limit == null ? total : Math.min(total, offset + limit);
        JsonArray results = new JsonArray();
        for (JsonObject o : items.subList(offset, end)) results.add(o);
        JsonObject r = new JsonObject();
        r.addProperty("count", total);
        r.addProperty("next", end < total ? pageUrl(c, end, limit) : null);
        r.addProperty("previous", offset > 0 && limit != null ? pageUrl(c, Math.max(0, offset - limit), limit) : null);
        r.add("results", results);
        return ok(r);
    }

    private static String pageUrl(Call c, int offset, int limit) {
        StringBuilder q = new StringBuilder();
        Map<String, List<String>> params = new LinkedHashMap<>(c.query);
        params.put("offset", List.of(String.valueOf(offset)));
        params.put("limit", List.of(String.valueOf(limit)));
        for (Map.Entry<String, List<String>> e : params.entrySet())
            for (String v : e.getValue())
                q.append(q.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        return "https://" + c.host + c.req.path + q;
    }

    private StandInResponse ok(JsonElement body) {
        return body == null ? error(404, "Not found.") : json(200, body);
    }

    private StandInResponse json(int status, JsonElement body) {
        return StandInResponse.json(status, gson.toJson(strip(body)));
    }

    private StandInResponse error(int status, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("detail", detail);
        return json(status, e);
    }

    private static StandInResponse noContent() {
        return new StandInResponse(204, "application/json", new byte[0]);
    }

    /** A copy without the stand-in's own "_" keys. */
    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_")) out.add(en.getKey(), strip(en.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(strip(x));
            return out;
        }
        return e;
    }
}
