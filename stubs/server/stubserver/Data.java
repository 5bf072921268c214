/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * catalogue, read from the plain data files of stubs/data (JSON with // comments): albums.json,
 * home.json, live.json, vimeo.json, app.json. The folder is the system property
 * stubserver.data, or stubs/data found from the working directory upwards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {

    final File dir;
    final JsonObject home;
    final JsonObject live;
    final JsonObject vimeo;
    final JsonObject app;
    /** Albums by id, in file order. */
    final Map<Integer, JsonObject> albums = new LinkedHashMap<>();
    /** Vimeo videos by id (films and every album's videos), each with name, duration, heights. */
    final Map<String, JsonObject> vimeoVideos = new LinkedHashMap<>();
    /** Vimeo albums by id: their videos in data order. */
    final Map<String, List<JsonObject>> vimeoAlbums = new LinkedHashMap<>();
    final Map<String, Boolean> vimeoPictureList = new LinkedHashMap<>();

    private Data(File dir) throws IOException {
        this.dir = dir;
        for (JsonElement album : read("albums.json").getAsJsonArray("albums")) {
            albums.put(album.getAsJsonObject().get("id").getAsInt(), album.getAsJsonObject());
        }
        home = read("home.json");
        live = read("live.json");
        vimeo = read("vimeo.json");
        app = read("app.json");
        for (Map.Entry<String, JsonElement> video : vimeo.getAsJsonObject("videos").entrySet()) {
            JsonObject copy = video.getValue().getAsJsonObject().deepCopy();
            copy.addProperty("id", video.getKey());
            vimeoVideos.put(video.getKey(), copy);
        }
        for (Map.Entry<String, JsonElement> entry : vimeo.getAsJsonObject("albums").entrySet()) {
            JsonObject album = entry.getValue().getAsJsonObject();
            List<JsonObject> videos = new ArrayList<>();
            if (album.has("videos")) {
                for (JsonElement video : album.getAsJsonArray("videos")) {
                    videos.add(video.getAsJsonObject());
                }
            }
            if (album.has("series")) {
                JsonObject series = album.getAsJsonObject("series");
                int first = series.get("first_id").getAsInt();
                for (int i = 1; i <= series.get("count").getAsInt(); i++) {
                    JsonObject video = new JsonObject();
                    video.addProperty("id", String.valueOf(first + i - 1));
                    video.addProperty("name", String.format(Locale.ROOT, series.get("name").getAsString(), i));
                    video.add("duration", series.get("duration"));
                    video.add("heights", series.get("heights"));
                    videos.add(video);
                }
            }
            for (JsonObject video : videos) {
                vimeoVideos.put(video.get("id").getAsString(), video);
            }
            vimeoAlbums.put(entry.getKey(), Collections.unmodifiableList(videos));
            vimeoPictureList.put(entry.getKey(), album.has("picture_list") && album.get("picture_list").getAsBoolean());
        }
    }

    static Data load() throws IOException {
        String configured = System.getProperty("stubserver.data");
        if (configured != null) {
            return new Data(new File(configured));
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/data");
            if (new File(candidate, "albums.json").isFile()) {
                return new Data(candidate);
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/data not found from " + System.getProperty("user.dir") + " (set -Dstubserver.data=<folder>)");
    }

    private JsonObject read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            // JsonParser reads leniently, which lets the files carry // comments.
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ---- albums -----------------------------------------------------------------------------

    JsonObject album(int id) {
        return albums.get(id);
    }

    static int integer(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    static String albumPic(int id) {
        return "http://videocdn.movies.example/img/album/" + id + ".jpg";
    }

    static String bannerPic(int id) {
        return "http://videocdn.movies.example/img/banner/" + id + ".jpg";
    }

    String featureName(int id) {
        for (JsonElement feature : app.getAsJsonArray("features")) {
            if (feature.getAsJsonObject().get("id").getAsInt() == id) {
                return feature.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The CommonModel of the home lists and recommendations. */
    JsonObject commonModel(JsonObject album) {
        int id = album.get("id").getAsInt();
        return Http.obj("id", id, "name", string(album, "name", ""), "pic", albumPic(id),
                "subtitle", string(album, "subtitle", ""), "description", string(album, "description", ""),
                "score", string(album, "score", ""), "update_progress", string(album, "update_progress", ""),
                "attributes", string(album, "attributes", ""));
    }

    /** The album_detial answer: the album without the server-only fields. */
    JsonObject detail(JsonObject album) {
        int id = album.get("id").getAsInt();
        JsonObject detail = Http.obj("id", id, "name", string(album, "name", ""), "pic", albumPic(id),
                "director", string(album, "director", ""), "actor", string(album, "actor", ""),
                "subtitle", string(album, "subtitle", ""), "description", string(album, "description", ""),
                "attributes", string(album, "attributes", ""), "score", album.get("score").getAsFloat(),
                "category", integer(album, "category", 0), "update_progress", string(album, "update_progress", ""),
                "eps", integer(album, "eps", 1), "share_links", "http://share.example/album/" + id + ".html");
        JsonArray playInfo = new JsonArray();
        int index = 0;
        for (JsonElement element : album.getAsJsonArray("play_info")) {
            JsonObject source = element.getAsJsonObject();
            JsonArray episodes = new JsonArray();
            for (JsonElement episode : source.getAsJsonArray("episodes")) {
                episodes.add(Http.obj("title", string(episode.getAsJsonObject(), "title", ""),
                        "url", string(episode.getAsJsonObject(), "url", "")));
            }
            playInfo.add(Http.obj("name", string(source, "name", ""), "source_id", string(source, "source_id", ""),
                    "icon", "http://videocdn.movies.example/img/source/" + id + "-" + index + ".png",
                    "url", "http://video.movies.example/play/" + id + "/" + index + "/",
                    "down", integer(source, "down", 0), "episodes", episodes));
            index++;
        }
        detail.add("play_info", playInfo);
        return detail;
    }

    /** Albums whose name, actor or director holds the keyword (case-insensitive) in category genreId (0 = all). */
    List<JsonObject> search(String keyword, int genreId) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (key.isEmpty()) {
            return found;
        }
        for (JsonObject album : albums.values()) {
            if (genreId != 0 && integer(album, "category", 0) != genreId) {
                continue;
            }
            String text = (string(album, "name", "") + "\n" + string(album, "actor", "") + "\n"
                    + string(album, "director", "")).toLowerCase(Locale.ROOT);
            if (text.contains(key)) {
                found.add(album);
            }
        }
        return found;
    }

    /** Albums of category genreId (0 = all) with the given feature and year (0 = any), newest first. */
    List<JsonObject> filter(int genreId, int feature, int year) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject album : albums.values()) {
            if ((genreId == 0 || integer(album, "category", 0) == genreId)
                    && (feature == 0 || integer(album, "feature", 0) == feature)
                    && (year == 0 || integer(album, "year", 0) == year)) {
                found.add(album);
            }
        }
        Collections.sort(found, (a, b) -> integer(b, "year", 0) - integer(a, "year", 0));
        return found;
    }

    /** The years of the albums of a category, newest first. */
    List<Integer> years(int genreId) {
        List<Integer> years = new ArrayList<>();
        for (JsonObject album : filter(genreId, 0, 0)) {
            int year = integer(album, "year", 0);
            if (year != 0 && !years.contains(year)) {
                years.add(year);
            }
        }
        return years;
    }

    /** The play source of an album with this source_id, or null. */
    JsonObject source(JsonObject album, String sourceId) {
        for (JsonElement element : album.getAsJsonArray("play_info")) {
            JsonObject source = element.getAsJsonObject();
            if (sourceId != null && !sourceId.isEmpty() && sourceId.equals(string(source, "source_id", ""))) {
                return source;
            }
        }
        return null;
    }
}
