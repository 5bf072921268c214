/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * routes. Every host the app names is answered by this one server; a request is routed by host
 * and path. JSON field names and status values are the ones the app's beans and view models read.
 *
 * Account status values (body "status"): login 1 = ok; register 1 = email taken, 2 = registered;
 * retrieve password 1 = mail sent, 2 = unknown email; logout 1 = ok; lists and adds 3 = ok;
 * deletes / cancels 4 = ok; 2 = token not valid (empty, unknown or logged out); 0 = refused
 * (bad sign or parameters). A request the app signs carries sign = MD5 (utf-8, lowercase hex) of
 * the signed values joined in the order the app passes them to MD5Utils.sign.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request by host and then by the first path segment to one handler. Catalogue routes
 * read the loaded Data. Device and account routes read and change the shared State. File routes
 * build their answers through Media.
 */
final class Api {

    /** The plain http hosts named in the app. */
    static final Set<String> HTTP_HOSTS = new HashSet<>(Arrays.asList(
            "video.movies.example", "videocdn.movies.example", "accountcdn.movies.example",
            "cdn.videoapp.example", "account.videoapp.example", "video.example", "videocdn.example",
            "videocdn.clipapp.example", "share.example", "share.clipapp.example",
            "localhost", "127.0.0.1", "[::1]"));

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Whole-name match for segment files such as 720p_3.ts: group 1 is the height and group 2 the
     * segment number, both digits only.
     */
    private static final Pattern MEDIA_SEGMENT = Pattern.compile("(\\d+)p_(\\d+)\\.ts");
    /**
     * Whole-name match for 720p.m3u8 or 720p.mp4: group 1 is the height, and group 2 picks a
     * variant playlist or an MP4 file.
     */
    private static final Pattern MEDIA_FILE = Pattern.compile("(\\d+)p\\.(m3u8|mp4)");
    /**
     * Length in seconds given to Media for every segment, variant playlist and MP4 of the media
     * routes.
     */
    private static final int MEDIA_SECONDS = 120;
    /**
     * Heights listed in the master playlist. mediaFile still serves a variant or MP4 of any other
     * height from 144 to 2160 when it is asked for by name.
     */
    private static final int[] MEDIA_HEIGHTS = {360, 540, 720};

    private final Data data;
    /**
     * A new State is made for each Api, and the constructor registers the users of the app data
     * into it.
     */
    private final State state;
    private final Media media;
    private final Vimeo vimeo;
    /**
     * Token sent with every clip title; it is fixed for the life of this Api.
     */
    private final String clipToken;

    Api(Data data) {
        this.data = data;
        this.state = new State();
        this.media = new Media();
        // Vimeo is built after state and media because it is given the same two objects the routes
        // use.
        this.vimeo = new Vimeo(data, state, media);
        // The app keeps the clip titles (with this token) in its HTTP cache for two hours, so the token
        // is the same at every start of the server with the same data.
        this.clipToken = state.acceptVimeoToken(State.md5("clips:" + data.app.get("clips")));
        // Seed accounts: each users entry needs email and password strings, or getAsString on a
        // missing field throws and the constructor fails. The user returned by register is not
        // kept.
        for (JsonElement user : data.app.getAsJsonArray("users")) {
            state.register(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject().get("password").getAsString());
        }
    }

    /**
     * Hosts are tried in order: the three Vimeo hosts and vimeo.com are answered before the
     * HTTP_HOSTS check, so they need not be in that set. Any other unknown host gets a plain-text
     * 404 naming it.
     */
    Http.Response handle(Http.Request request) throws Exception {
        String host = request.host;
        if ("api.vimeo.com".equals(host)) {
            return vimeo.api(request);
        }
        if ("player.vimeo.com".equals(host)) {
            return vimeo.player(request);
        }
        if ("i.vimeocdn.com".equals(host)) {
            return vimeo.picture(request);
        }
        if ("vimeo.com".equals(host)) {
            return Media.page("Vimeo (stand-in)", "<p>" + request.path + "</p>");
        }
        if (!HTTP_HOSTS.contains(host)) {
            return Http.text(404, "text/plain; charset=utf-8", "stub server: " + host + " is not one of the app's servers\n");
        }
        if ("share.example".equals(host) || "share.clipapp.example".equals(host)) {
            return Media.page("分享 (stand-in)", "<p>" + request.path + "</p>");
        }
        // Leading and trailing slashes are trimmed before splitting, so /album_detial/12/ gives
        // [album_detial, 12]. An empty path gives [""], which falls to default and 404. A double
        // slash inside leaves an empty segment and changes p.length.
        String[] p = request.path.replaceAll("^/+|/+$", "").split("/");
        String first = p[0];
        switch (first) {
            // ---- catalogue (videocdn.movies.example and friends) ----
            case "home": return home();
            // A non-numeric id becomes Integer.MIN_VALUE through number and is passed on, so the
            // handler's lookup decides whether the answer is 404.
            case "homechannel": return p.length == 2 ? homeChannel(request, number(p[1])) : Http.notFound(request);
            case "album_detial": return p.length == 2 ? albumDetail(request, number(p[1])) : Http.notFound(request);
            case "related": return p.length == 2 ? related(request, number(p[1])) : Http.notFound(request);
            case "api": return api(request, p);
            case "hasnewmsg": return hasNewMsg(request);
            case "search": return vagueSearch(request);
            case "hots": return hotSearch();
            case "search_page": return searchPage(request);
            // albums and albums_page share one handler; the flag adds the filter keys only for the
            // first form.
            case "albums": return p.length == 2 ? albums(request, number(p[1]), true) : Http.notFound(request);
            case "albums_page": return p.length == 2 ? albums(request, number(p[1]), false) : Http.notFound(request);
            case "feedbacks": return feedback(request);
            case "feedbackInfo": return feedbackInfo(request);
            case "upgrade": return upgrade();
            case "smallvideo": return clipTitles();
            case "tv": return live(request, p);
            case "vimeo": return p.length == 2 ? vimeo.lookup(request, p[1]) : Http.notFound(request);
            // Needs at least two segments; anything after the id is ignored, unlike the other id
            // routes, which need exactly two.
            case "play": return p.length >= 2 ? playPage(request, number(p[1])) : Http.notFound(request);
            // ---- accounts (accountcdn.movies.example, account.videoapp.example) ----
            case "app": return p.length == 3 && "member".equals(p[1]) ? member(request, p[2]) : Http.notFound(request);
            // ---- files ----
            case "media": return p.length == 3 ? mediaFile(request, p[1], p[2]) : Http.notFound(request);
            // Serves the same file the media route would, with that answer passed through
            // Downloads.serve.
            case "dl": return p.length == 3 ? Downloads.serve(request, mediaFile(request, p[1], p[2])) : Http.notFound(request);
            // The stream segment p[1] is not read, so every stream name gets the same playlist and
            // segments from Media.
            case "live": return p.length == 3 ? liveFile(request, p[2]) : Http.notFound(request);
            // A single segment ending in .apk; the file link built by upgrade points here.
            case "apk": return p.length == 2 && p[1].endsWith(".apk") ? media.apk(request, p[1]) : Http.notFound(request);
            case "img":
            // img and thumbnail both hand the whole request path to media.picture.
            case "thumbnail": return media.picture(request.path);
            default: return Http.notFound(request);
        }
    }

    /**
     * A non-number, or a number outside int range, gives Integer.MIN_VALUE instead of throwing.
     * albums rejects that value explicitly, while ids() keeps it in its set.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    // ---- home -------------------------------------------------------------------------------

    private Http.Response home() {
        // The genres and config entries of the home data are passed through unchanged.
        return Http.json(Http.obj("genres", data.home.get("genres"), "config", data.home.get("config")));
    }

    private Http.Response homeChannel(Http.Request request, int tab) {
        // Channels are keyed by the tab as a string, so tab 2 reads channels["2"]. A missing key
        // gives null and a 404.
        JsonObject channel = data.home.getAsJsonObject("channels").getAsJsonObject(String.valueOf(tab));
        if (channel == null) {
            return Http.notFound(request);
        }
        JsonArray carousel = new JsonArray();
        // Carousel ids that have no album in the data are skipped rather than failing the page.
        for (JsonElement id : channel.getAsJsonArray("carousel")) {
            JsonObject album = data.album(id.getAsInt());
            if (album != null) {
                carousel.add(Http.obj("id", id.getAsInt(), "pic", Data.bannerPic(id.getAsInt()), "name", album.get("name").getAsString()));
            }
        }
        JsonArray sections = new JsonArray();
        for (JsonElement element : channel.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            // id and template are copied as they are, so a section without an albums list is sent
            // with only these two fields.
            JsonObject out = Http.obj("id", section.get("id"), "template", section.get("template"));
            if (section.has("albums")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : section.getAsJsonArray("albums")) {
                    JsonObject album = data.album(id.getAsInt());
                    if (album != null) {
                        items.add(data.commonModel(album));
                    }
                }
                // Missing text fields of a section with albums are sent as empty strings.
                for (String name : new String[]{"name", "sub_name", "more", "refresh"}) {
                    out.addProperty(name, Data.string(section, name, ""));
                }
                out.add("data", items);
            }
            sections.add(out);
        }
        return Http.json(Http.obj("carousel", carousel, "data", sections, "adinfo", ads("home")));
    }

    /**
     * A slot missing from the ads object gives a new empty array, so adinfo is always an array.
     * The ads object itself must exist in the home data.
     */
    private JsonArray ads(String slot) {
        JsonArray ads = data.home.getAsJsonObject("ads").getAsJsonArray(slot);
        return ads == null ? new JsonArray() : ads;
    }

    private Http.Response albumDetail(Http.Request request, int id) {
        JsonObject album = data.album(id);
        return album == null ? Http.notFound(request) : Http.json(data.detail(album));
    }

    /**
     * A hand-written related list for this id wins, kept in its order and length. Without one,
     * albums of the same category are used, highest score first, at most six.
     */
    private Http.Response related(Http.Request request, int id) {
        JsonObject album = data.album(id);
        if (album == null) {
            return Http.notFound(request);
        }
        List<JsonObject> related = new ArrayList<>();
        JsonArray listed = data.home.getAsJsonObject("related").getAsJsonArray(String.valueOf(id));
        if (listed != null) {
            for (JsonElement other : listed) {
                // Listed ids that have no album in the data are skipped.
                if (data.album(other.getAsInt()) != null) {
                    related.add(data.album(other.getAsInt()));
                }
            }
        } else {
            // An album with no category is treated as category 0.
            for (JsonObject other : data.filter(Data.integer(album, "category", 0), 0, 0)) {
                // This is an identity test: the album itself is left out only when filter returns
                // the same object that data.album gave.
                if (other != album) {
                    related.add(other);
                }
            }
            // Sorted by descending score. Every candidate needs a numeric score, or getAsFloat
            // throws. The sort is stable, so equal scores keep filter order.
            Collections.sort(related, (a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
            // subList is a view of the sorted list. For example, 9 candidates keep the first 6,
            // and 4 candidates keep all 4.
            related = related.subList(0, Math.min(6, related.size()));
        }
        JsonArray items = new JsonArray();
        for (JsonObject other : related) {
            items.add(data.commonModel(other));
        }
        return Http.json(Http.obj("data", items));
    }

    /** api/ad/v1/999/ (video ads) and api/v1/limit/<device>/ (area limit). */
    private Http.Response api(Http.Request request, String[] p) {
        // The path is [api, ad, v1, slot]; the fourth segment is not read, and the detail ads are
        // always sent.
        if (p.length == 4 && "ad".equals(p[1]) && "v1".equals(p[2])) {
            return Http.json(Http.obj("success", true, "msg", "", "data", ads("detail")));
        }
        // The path is [api, v1, limit, device]; the device segment is not read, and only module
        // and verCode decide the answer.
        if (p.length == 4 && "v1".equals(p[1]) && "limit".equals(p[2])) {
            JsonObject limit = data.app.getAsJsonObject("limit");
            String module = request.param("module", "");
            String version = request.param("verCode", "");
            // Blocked when either value equals an entry exactly. A missing parameter is compared
            // as "", so an empty entry in a list blocks every request that lacks that parameter.
            boolean blocked = contains(limit.getAsJsonArray("blocked_modules"), module)
                    || contains(limit.getAsJsonArray("blocked_versions"), version);
            return Http.json(blocked ? Http.obj("success", false, "msg", limit.get("msg").getAsString(), "errcode", 1)
                    : Http.obj("success", true, "msg", "", "errcode", 0));
        }
        return Http.notFound(request);
    }

    /**
     * A missing array counts as containing nothing.
     */
    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- device: secret, new messages, feedback -------------------------------------------

    private Http.Response hasNewMsg(Http.Request request) {
        String deviceId = request.param("device_id");
        // The device answers here send success as the string "true" or "false", not a boolean.
        if (deviceId == null || deviceId.isEmpty()) {
            return Http.privateJson(Http.obj("success", "false", "msg", "device_id missing"));
        }
        String secret = state.secretOf(deviceId);
        boolean hasNew = state.hasNewMessage(deviceId);
        // screen_ad must be present in the app data. It is sent as hasScreenadAd, and the secret
        // and the new-message flag are sent both at the top level and inside data.
        int screenAd = data.app.get("screen_ad").getAsInt();
        return Http.privateJson(Http.obj("success", "true", "msg", "", "hasNewMsg", hasNew, "userSecret", secret,
                "data", Http.obj("userSecret", secret, "hasNewMsg", hasNew, "hasScreenadAd", screenAd)));
    }

    /**
     * One route for two actions: with news_id it marks a system message as read, and without it it
     * stores a new feedback message. msg is required in both cases.
     */
    private Http.Response feedback(Http.Request request) {
        String deviceId = request.param("device_id");
        String msg = request.param("msg");
        if (deviceId == null || deviceId.isEmpty() || msg == null || msg.trim().isEmpty()) {
            return Http.privateJson(Http.obj("success", "false", "msg", "参数错误"));
        }
        long millis;
        try {
            // action_date is in milliseconds and is stored as whole seconds, so 5999 becomes 5. A
            // missing or non-numeric value falls back to the current time.
            millis = Long.parseLong(request.param("action_date", String.valueOf(System.currentTimeMillis())));
        } catch (NumberFormatException e) {
            millis = System.currentTimeMillis();
        }
        String newsId = request.param("news_id");
        if (newsId != null) {
            // A non-numeric news_id is passed as Integer.MIN_VALUE. A false result from markRead
            // is answered with success "false".
            boolean read = state.markRead(deviceId, number(newsId), millis / 1000);
            return Http.privateJson(Http.obj("success", read ? "true" : "false", "msg", read ? "" : "消息不存在"));
        }
        // The trimmed message is an argument to the reply template, so a % in it is not
        // interpreted. A template with more placeholders than one argument makes format throw.
        String reply = String.format(Locale.ROOT, data.app.get("feedback_reply").getAsString(), msg.trim());
        state.addFeedback(deviceId, msg.trim(), millis / 1000, reply);
        return Http.privateJson(Http.obj("success", "true", "msg", ""));
    }

    private Http.Response feedbackInfo(Http.Request request) {
        String deviceId = request.param("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return Http.privateJson(Http.obj("success", "false", "msg", "device_id missing"));
        }
        JsonArray feedbacks = new JsonArray();
        // Each entry of the device's thread is sent in the order state gives it, with its role id,
        // text and time in seconds.
        for (State.Feedback entry : state.thread(deviceId)) {
            feedbacks.add(Http.obj("roleId", entry.roleId, "msg", entry.msg, "actionDate", entry.actionDateSeconds));
        }
        JsonObject answer = Http.obj("success", "true", "msg", "", "feedbacks", feedbacks);
        // sysmsg is added only when there is an unread message, and only the first one is sent.
        State.Feedback unread = state.firstUnread(deviceId);
        if (unread != null) {
            answer.add("sysmsg", Http.obj("id", unread.id, "content", unread.msg));
        }
        return Http.privateJson(answer);
    }

    // ---- search and categories ------------------------------------------------------------

    private Http.Response vagueSearch(Http.Request request) {
        JsonArray items = new JsonArray();
        // keyword is passed as null when it is missing; genre_id defaults to 0.
        for (JsonObject album : data.search(request.param("keyword"), request.intParam("genre_id", 0))) {
            // Keeps the first ten matches as id and name pairs; the loop still walks any further
            // results.
            if (items.size() < 10) {
                items.add(Http.obj("id", album.get("id").getAsInt(), "name", album.get("name").getAsString()));
            }
        }
        return Http.json(Http.obj("success", "true", "msg", "", "data", items));
    }

    private Http.Response hotSearch() {
        List<Integer> ids = new ArrayList<>();
        // hot_searches ids that have no album in the data are dropped.
        for (JsonElement id : data.app.getAsJsonArray("hot_searches")) {
            if (data.album(id.getAsInt()) != null) {
                ids.add(id.getAsInt());
            }
        }
        // A copy of the configured order, used as the tie-breaker while ids is being sorted.
        final List<Integer> order = new ArrayList<>(ids);
        // Most search hits first, with equal counts kept in hot_searches order. For example, ids
        // [5, 8, 9] with hits 0, 3 and 3 become [8, 9, 5].
        Collections.sort(ids, (a, b) -> state.searchHits(b) != state.searchHits(a)
                ? state.searchHits(b) - state.searchHits(a) : order.indexOf(a) - order.indexOf(b));
        JsonArray items = new JsonArray();
        for (int id : ids) {
            items.add(Http.obj("id", id, "name", data.album(id).get("name").getAsString()));
        }
        return Http.json(Http.obj("success", "true", "msg", "", "data", items, "adinfo", ads("search")));
    }

    private Http.Response searchPage(Http.Request request) {
        String keyword = request.param("keyword", "");
        int genreId = request.intParam("genre_id", 0);
        int page = Math.max(1, request.intParam("page", 1));
        // page is at least 1, and page_size is held between 1 and 100, so 500 gives 100 and 0
        // gives 1.
        int pageSize = Math.max(1, Math.min(100, request.intParam("page_size", 20)));
        List<JsonObject> found = data.search(keyword, genreId);
        // Only a first-page request counts a hit for every album found, so paging through one
        // search counts it once. hotSearch orders by these counts.
        if (page == 1) {
            for (JsonObject album : found) {
                state.countSearchHit(album.get("id").getAsInt());
            }
        }
        JsonArray results = new JsonArray();
        // Index range of the page: page 2 with size 20 covers 20 to 39, cut at found.size(). A
        // page past the end gives empty results with the full count.
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject album = found.get(i);
            int id = album.get("id").getAsInt();
            results.add(Http.obj("id", id, "name", album.get("name").getAsString(), "pic", Data.albumPic(id),
                    "director", Data.string(album, "director", ""), "actor", Data.string(album, "actor", ""),
                    "category", Data.integer(album, "category", 0), "score", Data.string(album, "score", ""),
                    "update_progress", Data.string(album, "update_progress", ""),
                    "year", String.valueOf(Data.integer(album, "year", 0)),
                    "subTypeName", data.featureName(Data.integer(album, "feature", 0))));
        }
        // Base of the neighbouring page links, built on request.origin(). keyword and platform are
        // URL-encoded, and the page number is appended last.
        String base = request.origin() + "/search_page/?keyword=" + Http.encode(keyword) + "&genre_id=" + genreId
                + "&format=json&platform=" + Http.encode(request.param("platform", "mobile-android"))
                + "&page_size=" + pageSize + "&page=";
        // With 45 found and a size of 20, page 2 has a next link because 40 < 45, and page 3 does
        // not because 60 >= 45. Only page 1 has no previous link.
        return Http.json(Http.obj("count", found.size(),
                "next", page * pageSize < found.size() ? base + (page + 1) : null,
                "previous", page > 1 ? base + (page - 1) : null, "results", results));
    }

    /** albums/<genre>/ (first page and the filter keys) and albums_page/<genre> (a filtered page). */
    private Http.Response albums(Http.Request request, int genreId, boolean withKeys) {
        // A non-numeric genre is rejected here, while the other id routes leave Integer.MIN_VALUE
        // to their lookup.
        if (genreId == Integer.MIN_VALUE) {
            return Http.notFound(request);
        }
        // Both feature and year default to 0, the id the filter keys give their first entry.
        int feature = request.intParam("feature", 0);
        int year = request.intParam("year", 0);
        int page = Math.max(1, request.intParam("page", 1));
        int pageSize = Math.max(1, Math.min(100, request.intParam("page_size", 20)));
        List<JsonObject> found = data.filter(genreId, feature, year);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject album = found.get(i);
            int id = album.get("id").getAsInt();
            results.add(Http.obj("id", id, "name", album.get("name").getAsString(), "pic", Data.albumPic(id),
                    "score", Data.string(album, "score", ""), "update_progress", Data.string(album, "update_progress", "")));
        }
        // The next and previous links always use albums_page, even from the albums route, and they
        // carry the current feature, year and page size.
        String base = request.origin() + "/albums_page/" + genreId + "?feature=" + feature + "&year=" + year
                + "&page_size=" + pageSize + "&platform=" + Http.encode(request.param("platform", "mobile-android"))
                + "&format=json&page=";
        JsonObject album = Http.obj("count", found.size(),
                "next", page * pageSize < found.size() ? base + (page + 1) : null,
                "previous", page > 1 ? base + (page - 1) : null, "results", results);
        JsonObject answer = Http.obj("success", "true", "msg", "", "album", album);
        // Filter keys: classes 1 lists the features of the app data and classes 2 the years of
        // this genre, each list led by an entry with id 0.
        if (withKeys) {
            JsonArray features = new JsonArray();
            features.add(Http.obj("id", 0, "name", "全部"));
            for (JsonElement element : data.app.getAsJsonArray("features")) {
                features.add(element);
            }
            JsonArray years = new JsonArray();
            years.add(Http.obj("id", 0, "name", "全部"));
            for (int each : data.years(genreId)) {
                years.add(Http.obj("id", each, "name", String.valueOf(each)));
            }
            JsonArray keys = new JsonArray();
            keys.add(Http.obj("classes", 1, "data", features));
            keys.add(Http.obj("classes", 2, "data", years));
            answer.add("category", keys);
        }
        return Http.json(answer);
    }

    // ---- other catalogue ---------------------------------------------------------------------

    private Http.Response upgrade() {
        // Fields are copied from the app's upgrade object, which needs an apk string.
        JsonObject upgrade = data.app.getAsJsonObject("upgrade");
        JsonObject bean = Http.obj("id", upgrade.get("id"), "version_number", upgrade.get("version_number"),
                "version_code", upgrade.get("version_code"), "log", upgrade.get("log"), "log_shot", upgrade.get("log_shot"),
                "is_force_update", upgrade.get("is_force_update"), "method", upgrade.get("method"),
                "file", "http://videocdn.movies.example/apk/" + upgrade.get("apk").getAsString());
        return Http.json(Http.obj("success", "true", "msg", "", "data", bean));
    }

    private Http.Response clipTitles() {
        JsonArray titles = new JsonArray();
        for (JsonElement element : data.app.getAsJsonArray("clips")) {
            JsonObject clip = element.getAsJsonObject();
            String album = clip.get("vimeo_album").getAsString();
            // eps is the number of videos the data holds for that Vimeo album, or 0 when there are
            // none.
            List<JsonObject> videos = data.vimeoAlbums.get(album);
            titles.add(Http.obj("eps", videos == null ? 0 : videos.size(), "name", clip.get("name").getAsString(),
                    "vimeo_id", album, "vimeo_token", clipToken));
        }
        return Http.json(Http.obj("success", "true", "msg", "", "data", titles));
    }

    /** tv/nav/ and tv/channel/<nav>/: the data string is the Base64 of the utf-8 JSON bean. */
    private Http.Response live(Http.Request request, String[] p) {
        JsonArray navs = data.live.getAsJsonArray("nav");
        // tv/nav sends every nav's id and name, plus the channel list of the first nav only. That
        // list is empty when there are no navs.
        if (p.length == 2 && "nav".equals(p[1])) {
            JsonArray nav = new JsonArray();
            for (JsonElement element : navs) {
                nav.add(Http.obj("id", element.getAsJsonObject().get("id"), "nav_name", element.getAsJsonObject().get("nav_name")));
            }
            JsonObject bean = Http.obj("channel_nav", nav,
                    "channel_list", navs.size() > 0 ? channels(navs.get(0).getAsJsonObject()) : new JsonArray());
            return Http.json(Http.obj("success", "true", "msg", "", "data", base64(bean)));
        }
        if (p.length == 3 && "channel".equals(p[1])) {
            for (JsonElement element : navs) {
                // The nav id is compared as an int. A non-numeric id is compared as
                // Integer.MIN_VALUE and, unless a nav has that id, gets the success "false"
                // answer.
                if (element.getAsJsonObject().get("id").getAsInt() == number(p[2])) {
                    return Http.json(Http.obj("success", "true", "msg", "",
                            "data", base64(Http.obj("channel_list", channels(element.getAsJsonObject())))));
                }
            }
            return Http.json(Http.obj("success", "false", "msg", "频道不存在"));
        }
        return Http.notFound(request);
    }

    private JsonArray channels(JsonObject nav) {
        JsonArray channels = new JsonArray();
        for (JsonElement element : nav.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonArray sources = new JsonArray();
            for (JsonElement source : channel.getAsJsonArray("sources")) {
                // Each source's stream name becomes a live playlist link on video.example, which
                // liveFile answers.
                sources.add(Http.obj("title", source.getAsJsonObject().get("title"),
                        "url", "http://video.example/live/" + source.getAsJsonObject().get("stream").getAsString() + "/index.m3u8"));
            }
            int id = channel.get("id").getAsInt();
            // The logo link is built from the channel id and is answered by the img route.
            channels.add(Http.obj("id", id, "name", channel.get("name"), "subname", channel.get("subname"),
                    "logo", "http://video.example/img/logo/" + id + ".png", "live_sources", sources));
        }
        return channels;
    }

    /**
     * Serialises with Http.GSON and encodes the utf-8 bytes with the basic Base64 alphabet,
     * padding included.
     */
    static String base64(JsonElement json) {
        return Base64.getEncoder().encodeToString(Http.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private Http.Response playPage(Http.Request request, int id) {
        JsonObject album = data.album(id);
        if (album == null) {
            return Http.notFound(request);
        }
        // Always embeds the 720p MP4 of album-<id>, which mediaFile serves like any other name.
        return Media.page(album.get("name").getAsString(),
                "<video controls src=\"http://videocdn.movies.example/media/album-" + id + "/720p.mp4\"></video>");
    }

    // ---- files -------------------------------------------------------------------------------

    /** /media/<name>/master.m3u8, <h>p.m3u8, <h>p_<n>.ts, <h>p.mp4 (120 s each, with the md5 of the whole file). */
    private Http.Response mediaFile(Http.Request request, String name, String file) {
        // master.m3u8 and index.m3u8 give the same playlist of MEDIA_HEIGHTS, whatever the name.
        if ("master.m3u8".equals(file) || "index.m3u8".equals(file)) {
            return Media.master(MEDIA_HEIGHTS, "");
        }
        Matcher segment = MEDIA_SEGMENT.matcher(file);
        // Segment height and number are passed on without the height check used for whole files. A
        // digit run too long for int makes parseInt throw out of the handler.
        if (segment.matches()) {
            return Media.segment(request, Integer.parseInt(segment.group(1)), MEDIA_SECONDS, Integer.parseInt(segment.group(2)));
        }
        Matcher rendition = MEDIA_FILE.matcher(file);
        if (rendition.matches()) {
            int height = Integer.parseInt(rendition.group(1));
            // Heights outside 144 to 2160 get 404, for example 100p.mp4 or 4320p.m3u8.
            if (height < 144 || height > 2160) {
                return Http.notFound(request);
            }
            // The identity and length are the same for every request of this name and height, so
            // mp4 and mp4Md5 are given the same pair.
            String identity = "media/" + name + "/" + height;
            long length = Media.mp4Length(height, MEDIA_SECONDS);
            // The m3u8 kind gives a variant playlist. The mp4 kind gives the file answer, with an
            // md5 header from mp4Md5 of that same identity and length.
            return "m3u8".equals(rendition.group(2)) ? Media.variant(height, MEDIA_SECONDS)
                    : media.mp4(request, identity, length).header("md5", media.mp4Md5(identity, length));
        }
        return Http.notFound(request);
    }

    /** /live/<stream>/index.m3u8 and seg<N>.ts. */
    private Http.Response liveFile(Http.Request request, String file) {
        if ("index.m3u8".equals(file)) {
            return Media.live();
        }
        // The digits between seg and .ts are the segment number, so seg42.ts gives 42. seg.ts, a
        // non-number or a value beyond long range gives 404.
        if (file.startsWith("seg") && file.endsWith(".ts")) {
            try {
                return Media.liveSegment(request, Long.parseLong(file.substring(3, file.length() - 3)));
            } catch (NumberFormatException e) {
                return Http.notFound(request);
            }
        }
        return Http.notFound(request);
    }

    // ---- accounts ----------------------------------------------------------------------------

    private Http.Response member(Http.Request request, String action) {
        switch (action) {
            case "doLogin.do": return login(request);
            case "doRegister.do": return register(request);
            case "doRetrievePasswordOne.do": return retrievePassword(request);
            case "doLoginOut.do": return logout(request);
            case "doMyCollection.do": return myCollection(request);
            case "doDeleteCollection.do": return deleteCollection(request);
            case "doObtainCollect.do": return obtainCollect(request);
            case "doSaveCollection.do": return saveCollection(request);
            case "doCancelCollection.do": return cancelCollection(request);
            case "doPlayHistory.do": return playHistory(request);
            case "doAddHistory.do": return addHistory(request);
            case "doDeleteHistory.do": return deleteHistory(request);
            // Unknown action names get a 404, not a status answer.
            default: return Http.notFound(request);
        }
    }

    /**
     * An answer whose only field is the status, for example {"status":2}.
     */
    private static Http.Response status(int status) {
        return Http.privateJson(Http.obj("status", status));
    }

    /** True when the request's sign is MD5Utils.sign of these values. */
    private static boolean signed(Http.Request request, String... values) {
        // Values are joined with no separator, so the order must match the app's. For example,
        // ("a","bc") and ("ab","c") give the same sign.
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            joined.append(value);
        }
        // Hex case is ignored, and a missing sign is compared as "", which never equals an MD5.
        return State.md5(joined.toString()).equalsIgnoreCase(request.param("sign", ""));
    }

    private JsonObject session(State.User user) {
        // Each successful login or register asks state for a token. The photo link is built from
        // the user id and is answered by the img route.
        return Http.obj("token", state.issueToken(user), "userName", user.email,
                "photo", "http://accountcdn.movies.example/img/avatar/" + user.id + ".png");
    }

    private Http.Response login(Http.Request request) {
        String email = request.param("userName");
        String password = request.param("password");
        String platform = request.param("platform");
        // All three values must be present and signed in the order userName, password, platform.
        // Any failure gives status 0.
        if (email == null || password == null || platform == null || !signed(request, email, password, platform)) {
            return status(0);
        }
        State.User user = state.check(email, password);
        // A wrong email or password is also status 0, the same answer as a bad sign.
        if (user == null) {
            return status(0);
        }
        JsonObject answer = session(user);
        answer.addProperty("status", 1);
        return Http.privateJson(answer);
    }

    private Http.Response register(Http.Request request) {
        String email = request.param("userName");
        String password = request.param("password");
        String platform = request.param("platform");
        // The sign is checked before the email form. The email is checked trimmed but registered
        // as sent, and an empty password is refused.
        if (email == null || password == null || platform == null || !signed(request, email, password, platform)
                || !EMAIL.matcher(email.trim()).matches() || password.isEmpty()) {
            return status(0);
        }
        State.User user = state.register(email, password);
        // A null user from register means the email is taken, which is status 1.
        if (user == null) {
            return status(1);
        }
        JsonObject answer = session(user);
        answer.addProperty("status", 2);
        return Http.privateJson(answer);
    }

    private Http.Response retrievePassword(Http.Request request) {
        String email = request.param("email");
        // This route is not signed; a non-blank email is enough.
        if (email == null || email.trim().isEmpty()) {
            return status(0);
        }
        // An unknown email is status 2, and a known one is passed to requestPasswordReset and
        // answered with 1. The email is not trimmed for these calls.
        if (!state.hasUser(email)) {
            return status(2);
        }
        state.requestPasswordReset(email);
        return status(1);
    }

    private Http.Response logout(Http.Request request) {
        // Not signed: true from state.logout gives 1, and anything else, a missing token included,
        // gives 2.
        return status(state.logout(request.param("token")) ? 1 : 2);
    }

    private static String now(long millis) {
        // Minute precision in the JVM's default time zone, with a new formatter for each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    private Http.Response myCollection(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        // The token is checked before the sign, so an unknown token answers 2 even when the sign
        // is also wrong. The collection and history routes below do the same.
        if (user == null) {
            return status(2);
        }
        if (!signed(request, token, request.param("platform", ""))) {
            return status(0);
        }
        JsonArray list = new JsonArray();
        synchronized (state) {
            // The favourites are copied and reversed under the state lock, so the list is the
            // reverse of the map's value order.
            List<State.Favourite> favourites = new ArrayList<>(user.favourites.values());
            Collections.reverse(favourites);
            for (State.Favourite favourite : favourites) {
                list.add(Http.obj("id", favourite.id, "albumId", favourite.albumId, "albumTitle", favourite.albumTitle,
                        "albumImg", favourite.albumImg, "watchTime", now(favourite.time)));
            }
        }
        return Http.privateJson(Http.obj("status", 3, "collectionList", list));
    }

    private Http.Response deleteCollection(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            return status(2);
        }
        // collectionIds is a comma list of favourite row ids, not album ids, and it is signed
        // exactly as sent.
        String ids = request.param("collectionIds", "");
        if (!signed(request, token, request.param("platform", ""), ids)) {
            return status(0);
        }
        Set<Integer> remove = ids(ids);
        synchronized (state) {
            // Removing through values() also removes the map entries. Ids that match nothing are
            // ignored, and the answer is 4 either way.
            user.favourites.values().removeIf(favourite -> remove.contains(favourite.id));
        }
        return status(4);
    }

    /**
     * Splits on commas and skips blank parts, so "3, ,7,x" gives {3, 7, Integer.MIN_VALUE} and ""
     * gives an empty set.
     */
    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(number(id.trim()));
            }
        }
        return ids;
    }

    private Http.Response obtainCollect(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            // isCollect is always present and is 0 for a bad token or sign.
            return Http.privateJson(Http.obj("status", 2, "isCollect", 0));
        }
        String albumId = request.param("albumId", "");
        if (!signed(request, token, request.param("platform", ""), albumId)) {
            return Http.privateJson(Http.obj("status", 0, "isCollect", 0));
        }
        boolean collected;
        synchronized (state) {
            // favourites is keyed by album id; a non-numeric albumId looks up Integer.MIN_VALUE.
            collected = user.favourites.containsKey(number(albumId));
        }
        return Http.privateJson(Http.obj("status", 3, "isCollect", collected ? 1 : 0));
    }

    private Http.Response saveCollection(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            return status(2);
        }
        String albumId = request.param("albumId", "");
        String title = request.param("albumTitle", "");
        String img = request.param("albumImg", "");
        // Signed in the order token, platform, albumId, albumTitle, albumImg. An album id that is
        // not in the data is also status 0.
        if (!signed(request, token, request.param("platform", ""), albumId, title, img) || data.album(number(albumId)) == null) {
            return status(0);
        }
        synchronized (state) {
            // One favourite per album: saving the same album again keeps its row id and refreshes
            // the title, image and time.
            State.Favourite favourite = user.favourites.get(number(albumId));
            if (favourite == null) {
                favourite = new State.Favourite();
                // A new row id is taken only on the first save; deleteCollection refers to
                // favourites by this id.
                favourite.id = state.nextRowId();
                favourite.albumId = number(albumId);
                user.favourites.put(favourite.albumId, favourite);
            }
            favourite.albumTitle = title;
            favourite.albumImg = img;
            favourite.time = System.currentTimeMillis();
        }
        return status(3);
    }

    private Http.Response cancelCollection(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            return status(2);
        }
        String albumId = request.param("albumId", "");
        if (!signed(request, token, request.param("platform", ""), albumId)) {
            return status(0);
        }
        synchronized (state) {
            // Removes by album id, unlike deleteCollection, which takes row ids. An album that was
            // not saved still answers 4.
            user.favourites.remove(number(albumId));
        }
        return status(4);
    }

    private Http.Response playHistory(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            return status(2);
        }
        if (!signed(request, token, request.param("platform", ""))) {
            return status(0);
        }
        List<State.History> rows;
        synchronized (state) {
            // The rows are copied under the lock and then sorted outside it on the copy, newest
            // playTimestamp first.
            rows = new ArrayList<>(user.history.values());
        }
        Collections.sort(rows, (a, b) -> Long.compare(b.playTimestamp, a.playTimestamp));
        JsonArray list = new JsonArray();
        for (State.History row : rows) {
            // playTimestamp is sent raw and also formatted as watchTime.
            list.add(Http.obj("id", row.id, "albumId", row.albumId, "albumTitle", row.albumTitle, "albumImg", row.albumImg,
                    "episodes", row.episodes, "playbackProgress", row.playbackProgress, "playTimestamp", row.playTimestamp,
                    "watchTime", now(row.playTimestamp)));
        }
        return Http.privateJson(Http.obj("status", 3, "historyList", list));
    }

    private Http.Response addHistory(Http.Request request) {
        JsonObject body;
        try {
            // Unlike the other account routes, this one reads a JSON body, finds the token inside
            // it and is not signed. A body that cannot be parsed, or is not an object, gives 0.
            body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return status(0);
        }
        // A body without a token passes null to userOf.
        State.User user = state.userOf(Data.string(body, "token", null));
        if (user == null) {
            return status(2);
        }
        JsonElement historys = body.get("historys");
        if (historys == null || !historys.isJsonArray()) {
            return status(0);
        }
        synchronized (state) {
            for (JsonElement element : historys.getAsJsonArray()) {
                // Each element must be an object. A non-object element throws out of the handler
                // after the elements before it have already been applied.
                JsonObject item = element.getAsJsonObject();
                // An item without albumId counts as album 0, and there is one history row per
                // album.
                int albumId = Data.integer(item, "albumId", 0);
                State.History row = user.history.get(albumId);
                if (row == null) {
                    row = new State.History();
                    row.id = state.nextRowId();
                    row.albumId = albumId;
                    user.history.put(albumId, row);
                }
                // A missing playTimestamp counts as the current time in milliseconds.
                long timestamp = item.has("playTimestamp") ? item.get("playTimestamp").getAsLong() : System.currentTimeMillis();
                // Only an item at least as new as the stored one overwrites the row. With 2000
                // stored, an item at 1500 is ignored and an item at 2000 replaces it.
                if (timestamp >= row.playTimestamp) {
                    row.albumTitle = Data.string(item, "albumTitle", "");
                    row.albumImg = Data.string(item, "albumImg", "");
                    row.episodes = Data.integer(item, "episodes", 0);
                    // A missing playbackProgress is stored as the string "0".
                    row.playbackProgress = Data.string(item, "playbackProgress", "0");
                    row.playTimestamp = timestamp;
                }
            }
        }
        return status(3);
    }

    private Http.Response deleteHistory(Http.Request request) {
        String token = request.param("token", "");
        State.User user = state.userOf(token);
        if (user == null) {
            return status(2);
        }
        // historyIds are row ids, as in deleteCollection, and the answer is 4 whatever matched.
        String ids = request.param("historyIds", "");
        if (!signed(request, token, request.param("platform", ""), ids)) {
            return status(0);
        }
        Set<Integer> remove = ids(ids);
        synchronized (state) {
            user.history.values().removeIf(row -> remove.contains(row.id));
        }
        return status(4);
    }
}
