/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * Vimeo side. The lookup of the app's own server (GET /vimeo/<album id>/?source_id&device_id&index)
 * that hands out a Vimeo id and access token encoded with the device's secret; a stand-in of
 * api.vimeo.com (GET /videos/<id>, GET /me/albums/<id>/videos with sort, page, per_page, fields;
 * Bearer token checked); the player / picture hosts with the generated media.
 *
 * Lookup body: {"success":true,"msg":"","data":"<Base64>"} where the Base64 holds the utf-8 bytes
 * of the JSON array ["<vimeo id>","<token>"], each XOR-ed with the utf-8 bytes of the device's
 * secret in turn (the app's VimeoJsonParse undoes it). A device the server gave no secret gets
 * {"success":false,"msg":"参数不合法【-002】"} (the app then asks hasnewmsg for a secret again).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Vimeo {

    static final String BAD_SECRET = "参数不合法【-002】";
    private static final Pattern SEGMENT = Pattern.compile("(\\d+)p_(\\d+)\\.ts");
    private static final Pattern RENDITION = Pattern.compile("(\\d+)p\\.(m3u8|mp4)");
    private static final long LINK_SECONDS = 6 * 3600;

    private final Data data;
    private final State state;
    private final Media media;

    Vimeo(Data data, State state, Media media) {
        this.data = data;
        this.state = state;
        this.media = media;
    }

    // ---- the lookup (app server) ------------------------------------------------------------

    Http.Response lookup(Http.Request request, String albumIdText) {
        String deviceId = request.param("device_id");
        String sourceId = request.param("source_id");
        String secret = deviceId == null ? null : state.knownSecret(deviceId);
        if (secret == null || secret.isEmpty()) {
            return Http.privateJson(Http.obj("success", false, "msg", BAD_SECRET));
        }
        JsonObject album;
        try {
            album = data.album(Integer.parseInt(albumIdText));
        } catch (NumberFormatException e) {
            album = null;
        }
        JsonObject source = album == null ? null : data.source(album, sourceId);
        String vimeoId = source == null ? null : Data.string(source, "vimeo_id", null);
        if (vimeoId == null || !(data.vimeoVideos.containsKey(vimeoId) || data.vimeoAlbums.containsKey(vimeoId))) {
            return Http.privateJson(Http.obj("success", false, "msg", "资源不存在"));
        }
        JsonArray pair = new JsonArray();
        pair.add(vimeoId);
        pair.add(state.vimeoTokenOf(deviceId));
        return Http.privateJson(Http.obj("success", true, "msg", "", "data", encode(Http.GSON.toJson(pair), secret)));
    }

    static String encode(String plain, String secret) {
        byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        byte[] key = secret.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    // ---- api.vimeo.com ----------------------------------------------------------------------

    Http.Response api(Http.Request request) {
        String authorization = request.header("authorization");
        String token = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
        if (!state.validVimeoToken(token)) {
            return Http.json(401, Http.obj("error", "You must provide a valid authenticated access token.",
                    "developer_message", "The access token is missing, unknown or was not issued by this server.",
                    "error_code", 8003));
        }
        if (!"GET".equals(request.method) && !"HEAD".equals(request.method)) {
            return Http.json(405, Http.obj("error", "Method not allowed.", "error_code", 2205));
        }
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/");
        Map<String, Object> fields = fields(request.param("fields"));
        if (parts.length == 2 && "videos".equals(parts[0])) {
            JsonObject video = data.vimeoVideos.get(parts[1]);
            if (video == null) {
                return notFound("video");
            }
            return Http.json(filter(video(video, pictureListOf(parts[1])), fields));
        }
        // /me/albums/<id>/videos, /albums/<id>/videos, /users/<user>/albums/<id>/videos
        if (parts.length >= 3 && "videos".equals(parts[parts.length - 1]) && "albums".equals(parts[parts.length - 3])) {
            String albumId = parts[parts.length - 2];
            List<JsonObject> videos = data.vimeoAlbums.get(albumId);
            if (videos == null) {
                return notFound("album");
            }
            return Http.json(page(request, albumId, videos, fields));
        }
        return notFound("resource");
    }

    private boolean pictureListOf(String videoId) {
        for (Map.Entry<String, List<JsonObject>> album : data.vimeoAlbums.entrySet()) {
            for (JsonObject video : album.getValue()) {
                if (videoId.equals(video.get("id").getAsString())) {
                    return data.vimeoPictureList.get(album.getKey());
                }
            }
        }
        return false;
    }

    private static Http.Response notFound(String what) {
        return Http.json(404, Http.obj("error", "The requested " + what + " couldn't be found.", "error_code", 5000));
    }

    private JsonObject page(Http.Request request, String albumId, List<JsonObject> videos, Map<String, Object> fields) {
        List<JsonObject> sorted = new ArrayList<>(videos);
        String sort = request.param("sort", "default");
        if ("alphabetical".equals(sort)) {
            Collections.sort(sorted, Comparator.comparing((JsonObject v) -> v.get("name").getAsString()));
        } else if ("duration".equals(sort)) {
            Collections.sort(sorted, Comparator.comparingInt((JsonObject v) -> v.get("duration").getAsInt()));
        } else if ("date".equals(sort)) {
            // With sort=date this stub only reverses the stored order of the album's videos, while
            // Vimeo orders them by their dates.
            Collections.reverse(sorted);
        }
        if ("desc".equals(request.param("direction"))) {
            Collections.reverse(sorted);
        }
        int perPage = Math.max(1, Math.min(100, request.intParam("per_page", 25)));
        int page = Math.max(1, request.intParam("page", 1));
        int total = sorted.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        boolean pictureList = data.vimeoPictureList.get(albumId);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            items.add(filter(video(sorted.get(i), pictureList), fields));
        }
        String base = request.path + "?sort=" + Http.encode(sort) + "&per_page=" + perPage + "&page=";
        JsonObject paging = Http.obj("next", page < last ? base + (page + 1) : null,
                "previous", page > 1 ? base + (page - 1) : null, "first", base + 1, "last", base + last);
        return Http.obj("total", total, "page", page, "per_page", perPage, "paging", paging, "data", items);
    }

    /** The Vimeo video object, files and download links on the player host. */
    JsonObject video(JsonObject source, boolean pictureList) {
        String id = source.get("id").getAsString();
        int duration = source.get("duration").getAsInt();
        List<Integer> heights = heights(source);
        int top = heights.get(heights.size() - 1);
        long expires = System.currentTimeMillis() / 1000 + LINK_SECONDS;
        JsonArray files = new JsonArray();
        JsonArray download = new JsonArray();
        for (int i = heights.size() - 1; i >= 0; i--) {
            int height = heights.get(i);
            long size = Media.mp4Length(height, duration);
            String link = "https://player.vimeo.com/progressive/" + id + "/" + height + "p.mp4?exp=" + expires
                    + "&s=" + linkSignature(id, height, String.valueOf(expires));
            String md5 = media.mp4Md5(identity(id, height), size);
            // Every file reports a fixed fps of 25 here, while Vimeo gives each file its own frame
            // rate.
            files.add(Http.obj("quality", Media.qualityOf(height), "type", "video/mp4", "width", Media.width(height),
                    "height", height, "link", link, "link_secure", link, "fps", 25, "size", size, "md5", md5));
            download.add(Http.obj("quality", Media.qualityOf(height), "type", "video/mp4", "width", Media.width(height),
                    "height", height, "link", link, "fps", 25, "size", size, "md5", md5));
        }
        files.add(Http.obj("quality", "hls", "type", "video/mp4", "width", Media.width(top), "height", top,
                "link", "https://player.vimeo.com/external/" + id + ".m3u8?s=" + State.md5(id).substring(0, 16), "fps", 25));
        JsonArray sizes = new JsonArray();
        int[][] pictureSizes = {{295, 166}, {640, 360}, {960, 540}, {1280, 720}};
        for (int[] size : pictureSizes) {
            JsonObject picture = Http.obj("width", size[0], "height", size[1],
                    "link", "https://i.vimeocdn.com/video/" + id + "_" + size[0] + "x" + size[1] + ".jpg");
            if (pictureList) {
                picture.addProperty("type", "thumbnail");
            }
            sizes.add(picture);
        }
        JsonElement pictures = pictureList ? sizes
                : Http.obj("uri", "/videos/" + id + "/pictures/1", "active", true, "sizes", sizes);
        return Http.obj("uri", "/videos/" + id, "name", source.get("name").getAsString(), "link", "https://vimeo.com/" + id,
                "duration", duration, "width", Media.width(top), "height", top, "pictures", pictures,
                "files", files, "download", download);
    }

    /** The s of a progressive link: binds the link to its video, height and expiry time. */
    static String linkSignature(String videoId, int height, String expires) {
        return State.md5(videoId + ":" + height + ":" + expires).substring(0, 16);
    }

    static List<Integer> heights(JsonObject video) {
        List<Integer> heights = new ArrayList<>();
        if (video.has("heights")) {
            for (JsonElement height : video.getAsJsonArray("heights")) {
                heights.add(height.getAsInt());
            }
        }
        if (heights.isEmpty()) {
            heights.add(360);
        }
        Collections.sort(heights);
        return heights;
    }

    static String identity(String videoId, int height) {
        return "vimeo/" + videoId + "/" + height;
    }

    /** "a,b.c,b.d" as a tree: name to sub-fields (an empty map = the whole value); null = everything. */
    static Map<String, Object> fields(String spec) {
        if (spec == null || spec.trim().isEmpty()) {
            return null;
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        for (String field : spec.split(",")) {
            Map<String, Object> node = tree;
            for (String name : field.trim().split("\\.")) {
                if (name.isEmpty()) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) node.get(name);
                if (child == null) {
                    child = new LinkedHashMap<>();
                    node.put(name, child);
                }
                node = child;
            }
        }
        return tree;
    }

    @SuppressWarnings("unchecked")
    static JsonElement filter(JsonElement value, Map<String, Object> fields) {
        if (fields == null || fields.isEmpty()) {
            return value;
        }
        if (value.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                array.add(filter(element, fields));
            }
            return array;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            JsonElement member = value.getAsJsonObject().get(field.getKey());
            if (member != null) {
                object.add(field.getKey(), filter(member, (Map<String, Object>) field.getValue()));
            }
        }
        return object;
    }

    // ---- player and picture hosts ------------------------------------------------------------

    Http.Response player(Http.Request request) {
        Http.Response config = VimeoConfig.answer(data, request);
        if (config != null) return config;
        String path = request.path;
        String[] parts = path.replaceAll("^/+", "").split("/");
        try {
            if (parts.length == 2 && "external".equals(parts[0]) && parts[1].endsWith(".m3u8")) {
                String id = parts[1].substring(0, parts[1].length() - 5);
                JsonObject video = data.vimeoVideos.get(id);
                if (video == null) {
                    return Http.notFound(request);
                }
                List<Integer> list = heights(video);
                int[] heights = new int[list.size()];
                for (int i = 0; i < heights.length; i++) {
                    heights[i] = list.get(i);
                }
                return Media.master(heights, id + "/");
            }
            if (parts.length == 3 && "external".equals(parts[0])) {
                JsonObject video = data.vimeoVideos.get(parts[1]);
                if (video == null) {
                    return Http.notFound(request);
                }
                int duration = video.get("duration").getAsInt();
                Matcher segment = SEGMENT.matcher(parts[2]);
                Matcher rendition = RENDITION.matcher(parts[2]);
                if (segment.matches() && heights(video).contains(Integer.parseInt(segment.group(1)))) {
                    return Media.segment(request, Integer.parseInt(segment.group(1)), duration, Integer.parseInt(segment.group(2)));
                }
                if (rendition.matches() && "m3u8".equals(rendition.group(2)) && heights(video).contains(Integer.parseInt(rendition.group(1)))) {
                    return Media.variant(Integer.parseInt(rendition.group(1)), duration);
                }
            }
            if (parts.length == 3 && "progressive".equals(parts[0])) {
                JsonObject video = data.vimeoVideos.get(parts[1]);
                Matcher rendition = RENDITION.matcher(parts[2]);
                if (video != null && rendition.matches() && "mp4".equals(rendition.group(2))) {
                    int height = Integer.parseInt(rendition.group(1));
                    if (!linkSignature(parts[1], height, request.param("exp", "")).equals(request.param("s"))) {
                        return Http.text(403, "text/plain; charset=utf-8", "link signature does not match\n");
                    }
                    if (heights(video).contains(height)) {
                        return media.mp4(request, identity(parts[1], height), Media.mp4Length(height, video.get("duration").getAsInt()));
                    }
                }
            }
        } catch (NumberFormatException e) {
            return Http.notFound(request);
        }
        return Http.notFound(request);
    }

    Http.Response picture(Http.Request request) {
        return request.path.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|webp)") ? media.picture(request.path) : Http.notFound(request);
    }
}
