// Stand-in helper of the stand-in content server (see ContentServer): the endpoints, answering from
// the JSON lists and files under stubs/server/data in the shapes that the launcher's parsers read.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/** Routes a request by host and path to its handler. */
final class Routes {
    /** Reads the data files and bodies into maps, lists, strings, Long or Double and booleans. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).serializeNulls().create();
    private static final String JSON = "application/json; charset=utf-8";

    private final File data;
    /** Download counts raised since start, by item id (wallpapers and fonts). */
    private final Map<String, Long> downloads = new HashMap<>();
    /** Daily rewards: the epoch day of the last claim and the streak, by advertiser id. */
    private final Map<String, long[]> claims = new HashMap<>();

    Routes(File data) {
        this.data = data;
    }

    ContentServer.Reply route(ContentServer.Request r) throws IOException {
        String host = r.host;
        String path = r.path;
        if (path.startsWith("/files/")) {
            return file("files", path.substring(7));
        }
        if (path.endsWith("-wallpapers-api")
                && (host.equals("api.content-hub.example") || host.equals("api.wallpaper-service.example"))) {
            String list = path.substring(1, path.length() - 4);
            return r.method.equals("POST") ? wallpaperDetails(list, r) : page(list + ".json", r);
        }
        switch (host + path) {
            case "api.content-hub.example/categories-api":
            case "api.launcher-content.example/categories-api":
                return categories(r.query.get("section"));
            case "api.wallpaper-service.example/wallpaper-download":
                return countDownload("wallpaper_id", r, "parallax-wallpapers.json", "video-wallpapers.json",
                        "threed-wallpapers.json", "stock-wallpapers.json");
            case "api.launcher-content.example/themes-api":
                return page("themes.json", r);
            case "api.launcher-content.example/stickers-api":
                return page("stickers.json", r);
            case "api.launcher-content.example/ringtones-api":
                return page("ringtones.json", r);
            case "api.fontstore.example/fonts-api":
                return page("fonts.json", r);
            case "api.fontstore.example/font-download":
                return countDownload("font_id", r, "fonts.json");
            case "api.rewards-service.example/functions/v1/daily-rewards-api":
                return dailyRewards(r);
            case "api.launcher-host.example/":
                return file("files", "launcher-host.html");
            case "api.weather-service.example/onecall":
            case "api.weather-service.example/v1/forecast":
            case "api.weather-service.example/v1/air-quality":
                return Weather.answer(path, r.query, readJson("weather.json"));
            default:
                break;
        }
        if (host.equals("wallpapers.example") && path.startsWith("/images/")) {
            return file("images", path.substring(8));
        }
        if (host.equals("tiles.example") && path.matches("/api/AppNew(Apps|Games)/images/[^/]+\\.png")) {
            return file(path.contains("AppNewApps") ? "tiles/apps" : "tiles/games", path.substring(path.lastIndexOf('/') + 1));
        }
        if (host.equals("tiles.example") && path.matches("/market/small/[^/]+\\.png")) {
            // The get-coins market's icons (remote config appMarket4) share the app tile images.
            return file("tiles/apps", path.substring(14));
        }
        return error(404, "No route for " + r.method + " " + host + path);
    }

    /** A JSON error answer: {"success":false,"error":message}. */
    static ContentServer.Reply error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("error", message);
        return json(status, body);
    }

    static ContentServer.Reply json(int status, Object body) {
        return new ContentServer.Reply(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static ContentServer.Reply ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("data", data);
        return json(200, body);
    }

    private Object readJson(String name) throws IOException {
        return GSON.fromJson(Files.readString(new File(data, name).toPath(), StandardCharsets.UTF_8), Object.class);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> items(String name) throws IOException {
        List<Map<String, Object>> list = (List<Map<String, Object>>) readJson(name);
        synchronized (downloads) {
            for (Map<String, Object> item : list) {
                Long count = downloads.get(String.valueOf(item.get("id")));
                if (count != null) {
                    // Fonts carry the count as a decimal string, wallpapers as a number.
                    item.put("downloadCount", item.get("downloadCount") instanceof String ? String.valueOf(count) : count);
                }
            }
        }
        return list;
    }

    /** One page of a list: ?limit=&offset=, and &category= unless it is "All". */
    private ContentServer.Reply page(String name, ContentServer.Request r) throws IOException {
        if (!new File(data, name).isFile()) {
            return error(404, "Unknown list " + r.path);
        }
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
            offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            return error(400, "limit and offset must be numbers");
        }
        String category = r.query.get("category");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> item : items(name)) {
            if (category == null || category.equalsIgnoreCase("All")
                    || category.equalsIgnoreCase(String.valueOf(item.get("category")))) {
                matching.add(item);
            }
        }
        int from = Math.min(Math.max(offset, 0), matching.size());
        return ok(matching.subList(from, Math.min(matching.size(), from + Math.max(limit, 0))));
    }

    /** The store categories, all sections or the one named by section (stock_wallpapers → stockWallpapers). */
    @SuppressWarnings("unchecked")
    private ContentServer.Reply categories(String section) throws IOException {
        Map<String, Object> all = (Map<String, Object>) readJson("categories.json");
        if (section == null) {
            return ok(all);
        }
        StringBuilder key = new StringBuilder();
        for (String part : section.split("_")) {
            key.append(key.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        if (!all.containsKey(key.toString())) {
            return error(404, "Unknown section " + section);
        }
        Map<String, Object> one = new LinkedHashMap<>();
        one.put(key.toString(), all.get(key.toString()));
        return ok(one);
    }

    /** POST {"id":...} to a wallpaper list: that wallpaper's full item. */
    private ContentServer.Reply wallpaperDetails(String list, ContentServer.Request r) throws IOException {
        Object id = body(r).get("id");
        for (Map<String, Object> item : items(list + ".json")) {
            if (String.valueOf(item.get("id")).equals(String.valueOf(id))) {
                return ok(item);
            }
        }
        return error(404, "No wallpaper " + id);
    }

    /** POST {key:id}: raises the item's download count and answers the item with the new count. */
    private ContentServer.Reply countDownload(String key, ContentServer.Request r, String... lists) throws IOException {
        Object id = body(r).get(key);
        if (id == null) {
            return error(400, "Missing " + key);
        }
        for (String list : lists) {
            for (Map<String, Object> item : items(list)) {
                if (String.valueOf(item.get("id")).equals(String.valueOf(id))) {
                    synchronized (downloads) {
                        long count = Long.parseLong(String.valueOf(item.get("downloadCount")).replaceFirst("\\.0$", "")) + 1;
                        downloads.put(String.valueOf(id), count);
                    }
                    return ok(items(list).stream().filter(i -> String.valueOf(i.get("id")).equals(String.valueOf(id)))
                            .findFirst().orElse(item));
                }
            }
        }
        return error(404, "No item " + id);
    }

    /**
     * POST {"advertiser_id","action","app_package"}: "status" tells whether today's reward can be
     * claimed, "claim" takes it. The reward of streak day n is rewards.json's coins[n-1]; a day
     * missed starts the streak again at 1.
     */
    @SuppressWarnings("unchecked")
    private ContentServer.Reply dailyRewards(ContentServer.Request r) throws IOException {
        if (!r.method.equals("POST")) {
            return error(405, "POST only");
        }
        Map<String, Object> body = body(r);
        Object advertiser = body.get("advertiser_id");
        String action = String.valueOf(body.get("action"));
        if (advertiser == null || String.valueOf(advertiser).isEmpty()) {
            return error(400, "Missing advertiser_id");
        }
        if (!action.equals("status") && !action.equals("claim")) {
            return error(400, "Unknown action " + action);
        }
        List<Object> coins = (List<Object>) ((Map<String, Object>) readJson("rewards.json")).get("coins");
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        long secondsLeft = (today + 1) * 86400L - System.currentTimeMillis() / 1000L;
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (claims) {
            String key = body.get("app_package") + "/" + advertiser;
            long[] state = claims.getOrDefault(key, new long[] {Long.MIN_VALUE / 2, 0});
            boolean canClaim = state[0] < today;
            long nextDay = state[0] == today - 1 ? state[1] % coins.size() + 1 : 1;
            boolean claimed = false;
            if (action.equals("claim") && canClaim) {
                state = new long[] {today, nextDay};
                claims.put(key, state);
                claimed = true;
            }
            long day = claimed || !canClaim ? state[1] : nextDay;
            answer.put("success", action.equals("status") || claimed);
            answer.put("action", action);
            answer.put("advertiser_id", advertiser);
            answer.put("claimed", claimed);
            answer.put("can_claim", canClaim && !claimed);
            answer.put("streak_day", day);
            answer.put("coins", claimed || canClaim ? coins.get((int) day - 1) : 0);
            answer.put("next_claim_in_seconds", canClaim && !claimed ? 0 : secondsLeft);
            if (action.equals("claim") && !claimed) {
                answer.put("error", "Already claimed today");
            }
        }
        return json(200, answer);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(ContentServer.Request r) {
        try {
            Object value = GSON.fromJson(r.body.isEmpty() ? "{}" : r.body, Object.class);
            return value instanceof Map ? (Map<String, Object>) value : new HashMap<>();
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    /** A file of the data folder's dir, by a plain name; 404 when there is none. */
    private ContentServer.Reply file(String dir, String name) throws IOException {
        File file = new File(new File(data, dir), name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !file.isFile()) {
            return error(404, "No file " + name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type;
        switch (ext) {
            case "png": type = "image/png"; break;
            case "ttf": type = "font/ttf"; break;
            case "glb": type = "model/gltf-binary"; break;
            case "mp4": type = "video/mp4"; break;
            case "html": type = "text/html; charset=utf-8"; break;
            default: type = "application/octet-stream";
        }
        return new ContentServer.Reply(200, type, Files.readAllBytes(file.toPath()));
    }
}
