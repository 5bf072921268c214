/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the player
 * config of player.vimeo.com (GET /video/<id>/config), which the app's cast code reads for the
 * renditions of a Vimeo source. Made from the Vimeo catalogue (stubs/data/vimeo.json): the video's
 * id, title and duration, and under request.files.progressive one entry per height (url, height,
 * width, quality, fps, mime), each url a signed progressive link that Vimeo.player serves.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class VimeoConfig {

    private static final long LINK_SECONDS = 6 * 3600;

    private VimeoConfig() {
    }

    /** The config answer for /video/<id>/config, 404 for an unknown id; null for any other path. */
    static Http.Response answer(Data data, Http.Request request) {
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length != 3 || !"video".equals(parts[0]) || !"config".equals(parts[2])) {
            return null;
        }
        String id = parts[1];
        JsonObject video = data.vimeoVideos.get(id);
        if (video == null) {
            return Http.json(404, Http.obj("message", "Sorry, we couldn't find that video.", "view", 4));
        }
        long expires = System.currentTimeMillis() / 1000 + LINK_SECONDS;
        JsonArray progressive = new JsonArray();
        List<Integer> heights = Vimeo.heights(video);
        for (int height : heights) {
            String url = "https://player.vimeo.com/progressive/" + id + "/" + height + "p.mp4?exp=" + expires
                    + "&s=" + Vimeo.linkSignature(id, height, String.valueOf(expires));
            progressive.add(Http.obj("url", url, "height", height, "width", Media.width(height),
                    "quality", height + "p", "fps", 25, "mime", "video/mp4"));
        }
        JsonObject files = Http.obj("progressive", progressive);
        return Http.json(Http.obj(
                "video", Http.obj("id", Long.parseLong(id), "title", video.get("name").getAsString(),
                        "duration", video.get("duration").getAsInt()),
                "request", Http.obj("files", files)));
    }
}
