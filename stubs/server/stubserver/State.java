/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): what the
 * server learns while it runs, kept in memory. Accounts (salted password hashes) with their
 * login tokens, favourites and play history; devices (by device_id) with the secret and Vimeo
 * token handed to them, their feedback thread and the system answers not yet read; the Vimeo
 * access tokens the server gave out; how often searches found each album.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    static final class User {
        final int id;
        final String email;
        final String salt;
        String passwordHash;
        /** Favourites by album id, oldest first. */
        final Map<Integer, Favourite> favourites = new LinkedHashMap<>();
        /** Play history by album id. */
        final Map<Integer, History> history = new LinkedHashMap<>();

        User(int id, String email, String salt) {
            this.id = id;
            this.email = email;
            this.salt = salt;
        }
    }

    static final class Favourite {
        int id;
        int albumId;
        String albumTitle;
        String albumImg;
        long time;
    }

    static final class History {
        int id;
        int albumId;
        String albumTitle;
        String albumImg;
        int episodes;
        String playbackProgress;
        long playTimestamp;
    }

    static final class Device {
        String secret;
        String vimeoToken;
        final List<Feedback> thread = new ArrayList<>();
        final Deque<Feedback> unread = new ArrayDeque<>();
    }

    static final class Feedback {
        int id;
        int roleId;
        String msg;
        long actionDateSeconds;
    }

    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Set<String> vimeoTokens = new HashSet<>();
    private final Map<Integer, Integer> searchHits = new HashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private int nextUserId = 1;
    private int nextRowId = 1;

    // ---- accounts ---------------------------------------------------------------------------

    synchronized boolean hasUser(String email) {
        return usersByEmail.containsKey(key(email));
    }

    synchronized User register(String email, String password) {
        if (hasUser(email)) {
            return null;
        }
        User user = new User(nextUserId++, email.trim(), randomString(16));
        user.passwordHash = hash(user.salt, password);
        usersByEmail.put(key(email), user);
        return user;
    }

    /** The user if the password is right, else null. */
    synchronized User check(String email, String password) {
        User user = usersByEmail.get(key(email));
        if (user == null || password == null || !user.passwordHash.equals(hash(user.salt, password))) {
            return null;
        }
        return user;
    }

    synchronized String issueToken(User user) {
        String token = randomString(32);
        usersByToken.put(token, user);
        return token;
    }

    /** The user a token was issued to, or null when the token is empty, unknown or logged out. */
    synchronized User userOf(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    synchronized boolean logout(String token) {
        return token != null && usersByToken.remove(token) != null;
    }

    synchronized void requestPasswordReset(String email) {
        passwordResets.add(key(email));
    }

    synchronized int nextRowId() {
        return nextRowId++;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    // ---- devices ----------------------------------------------------------------------------

    /** The device's secret, made on first contact. */
    synchronized String secretOf(String deviceId) {
        Device device = device(deviceId);
        if (device.secret == null) {
            device.secret = randomString(16);
        }
        return device.secret;
    }

    /** The secret given to the device before, or null when the device never asked for one. */
    synchronized String knownSecret(String deviceId) {
        Device device = devices.get(deviceId);
        return device == null ? null : device.secret;
    }

    /** The Vimeo access token of a device, made on first use. */
    synchronized String vimeoTokenOf(String deviceId) {
        Device device = device(deviceId);
        if (device.vimeoToken == null) {
            device.vimeoToken = issueVimeoToken();
        }
        return device.vimeoToken;
    }

    synchronized String issueVimeoToken() {
        String token = randomString(32);
        vimeoTokens.add(token);
        return token;
    }

    /** Makes a token that was not drawn here valid too. */
    synchronized String acceptVimeoToken(String token) {
        vimeoTokens.add(token);
        return token;
    }

    synchronized boolean validVimeoToken(String token) {
        return token != null && vimeoTokens.contains(token);
    }

    synchronized boolean hasNewMessage(String deviceId) {
        Device device = devices.get(deviceId);
        return device != null && !device.unread.isEmpty();
    }

    /** Adds the device's feedback to its thread and queues the system answer. */
    synchronized void addFeedback(String deviceId, String msg, long actionDateSeconds, String reply) {
        Device device = device(deviceId);
        Feedback feedback = new Feedback();
        feedback.id = nextRowId++;
        feedback.roleId = 1;
        feedback.msg = msg;
        feedback.actionDateSeconds = actionDateSeconds;
        device.thread.add(feedback);
        Feedback answer = new Feedback();
        answer.id = nextRowId++;
        answer.roleId = 2;
        answer.msg = reply;
        device.unread.add(answer);
    }

    /** Marks the unread system answer newsId as read: it joins the thread. False if there was none. */
    synchronized boolean markRead(String deviceId, int newsId, long actionDateSeconds) {
        Device device = devices.get(deviceId);
        if (device == null) {
            return false;
        }
        for (Feedback answer : device.unread) {
            if (answer.id == newsId) {
                device.unread.remove(answer);
                answer.actionDateSeconds = actionDateSeconds;
                device.thread.add(answer);
                return true;
            }
        }
        return false;
    }

    synchronized List<Feedback> thread(String deviceId) {
        Device device = devices.get(deviceId);
        return device == null ? new ArrayList<Feedback>() : new ArrayList<>(device.thread);
    }

    synchronized Feedback firstUnread(String deviceId) {
        Device device = devices.get(deviceId);
        return device == null ? null : device.unread.peekFirst();
    }

    private Device device(String deviceId) {
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device();
            devices.put(deviceId, device);
        }
        return device;
    }

    // ---- search -----------------------------------------------------------------------------

    synchronized void countSearchHit(int albumId) {
        Integer hits = searchHits.get(albumId);
        searchHits.put(albumId, hits == null ? 1 : hits + 1);
    }

    synchronized int searchHits(int albumId) {
        Integer hits = searchHits.get(albumId);
        return hits == null ? 0 : hits;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String randomString(int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = ALPHANUMERIC[RANDOM.nextInt(ALPHANUMERIC.length)];
        }
        return new String(chars);
    }

    static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return hex(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
