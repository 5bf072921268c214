// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here. It drives no real
// receiver: the receiver is this machine. connect accepts a receiver whose address belongs to this
// machine; start reads the media's length (an HLS playlist's #EXTINF sum, or an MP4's mvhd box,
// from the file or over HTTP with Range requests) and then runs a playback clock that reports
// start, pause, position (every second), completion and stop through ILelinkPlayerListener.
// Every call is queued on one worker thread, where all callbacks run.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LelinkPlayer {
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "lelink-player");
        thread.setDaemon(true);
        return thread;
    });
    private final List<LelinkServiceInfo> connected = new CopyOnWriteArrayList<>();
    private volatile IConnectListener connectListener;
    private volatile ILelinkPlayerListener playerListener;

    // Receiver state, touched on the worker thread only.
    private LelinkPlayerInfo dataSource;
    private boolean loaded;
    private boolean playing;
    private long duration;
    private long position;
    private ScheduledFuture<?> ticker;

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void connect(final LelinkServiceInfo info) {
        queue(() -> {
            IConnectListener listener = connectListener;
            if (isThisMachine(info.getIp())) {
                forget(info);
                info.setConnect(true);
                connected.add(info);
                if (listener != null) listener.onConnect(info, IConnectListener.CONNECT_TYPE_LOCAL);
            } else if (listener != null) {
                listener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
            }
        });
    }

    public void disConnect(final LelinkServiceInfo info) {
        queue(() -> {
            LelinkServiceInfo was = forget(info);
            if (was == null) return;
            // A receiver that loses its sender ends playback without reporting it.
            halt();
            IConnectListener listener = connectListener;
            if (listener != null) listener.onDisconnect(was, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
        });
    }

    public List<LelinkServiceInfo> getConnectLelinkServiceInfos() {
        return new ArrayList<>(connected);
    }

    public void setDataSource(final LelinkPlayerInfo info) {
        queue(() -> dataSource = info);
    }

    public void start() {
        queue(() -> {
            halt();
            ILelinkPlayerListener listener = playerListener;
            if (listener == null) return;
            if (connected.isEmpty()) {
                listener.onError(ILelinkPlayerListener.ERROR_NOT_CONNECTED, 0);
                return;
            }
            LelinkPlayerInfo info = dataSource;
            String source = info == null ? null : (info.getUrl() != null ? info.getUrl() : info.getLocalPath());
            if (source == null || info.getType() != LelinkPlayerInfo.TYPE_VIDEO) {
                listener.onError(ILelinkPlayerListener.ERROR_MEDIA, 0);
                return;
            }
            listener.onLoading();
            try {
                duration = probeSeconds(source);
            } catch (IOException e) {
                listener.onError(ILelinkPlayerListener.ERROR_MEDIA, 0);
                return;
            }
            position = 0;
            loaded = true;
            playing = true;
            listener.onStart();
            listener.onPositionUpdate(duration, position);
            ticker = worker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        });
    }

    public void pause() {
        queue(() -> {
            if (!loaded || !playing) return;
            playing = false;
            ILelinkPlayerListener listener = playerListener;
            if (listener != null) listener.onPause();
        });
    }

    public void resume() {
        queue(() -> {
            if (!loaded || playing) return;
            playing = true;
            ILelinkPlayerListener listener = playerListener;
            if (listener != null) listener.onStart();
        });
    }

    /** position in seconds */
    public void seekTo(final int seconds) {
        queue(() -> {
            if (!loaded) return;
            position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
            ILelinkPlayerListener listener = playerListener;
            if (listener != null) listener.onPositionUpdate(duration, position);
        });
    }

    public void stop() {
        queue(() -> {
            if (!loaded) return;
            halt();
            ILelinkPlayerListener listener = playerListener;
            if (listener != null) listener.onStop();
        });
    }

    /** Ends playback and connections without callbacks; the player takes no calls afterwards. */
    public void release() {
        queue(() -> {
            halt();
            for (LelinkServiceInfo info : connected) info.setConnect(false);
            connected.clear();
            connectListener = null;
            playerListener = null;
            worker.shutdown();
        });
    }

    private void queue(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException ignored) {
            // released
        }
    }

    private void tick() {
        if (!playing) return;
        position++;
        ILelinkPlayerListener listener = playerListener;
        if (duration > 0 && position >= duration) {
            position = duration;
            if (listener != null) listener.onPositionUpdate(duration, position);
            halt();
            if (listener != null) listener.onCompletion();
        } else if (listener != null) {
            listener.onPositionUpdate(duration, position);
        }
    }

    private void halt() {
        if (ticker != null) {
            ticker.cancel(false);
            ticker = null;
        }
        loaded = false;
        playing = false;
    }

    /** Removes the connected entry with info's uid and returns it, or null. */
    private LelinkServiceInfo forget(LelinkServiceInfo info) {
        for (LelinkServiceInfo c : connected) {
            if (c.getUid() != null && c.getUid().equals(info.getUid())) {
                connected.remove(c);
                c.setConnect(false);
                return c;
            }
        }
        return null;
    }

    private static boolean isThisMachine(String ip) {
        if (ip == null) return false;
        try {
            InetAddress address = InetAddress.getByName(ip);
            return address.isLoopbackAddress() || address.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(address) != null;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- media length ----

    /** Length in whole seconds, 0 when the format tells none; IOException when it cannot be read. */
    private static long probeSeconds(String source) throws IOException {
        byte[] head = readRange(source, 0, 16);
        if (new String(head, "ISO-8859-1").startsWith("#EXTM3U")) {
            return Math.round(playlistSeconds(source, 0));
        }
        // ISO base media file: walk the top-level boxes to moov, whose mvhd holds the length.
        long offset = 0;
        for (int i = 0; i < 64; i++) {
            byte[] h = offset == 0 ? head : readRange(source, offset, 16);
            if (h.length < 8) return 0;
            long size = u32(h, 0);
            int headerLength = 8;
            if (size == 1) {
                if (h.length < 16) return 0;
                size = u64(h, 8);
                headerLength = 16;
            }
            if ("moov".equals(new String(h, 4, 4, "ISO-8859-1"))) {
                byte[] moov = readRange(source, offset + headerLength, (int) Math.min(size - headerLength, 1 << 16));
                return mvhdSeconds(moov);
            }
            if (size < headerLength) return 0;
            offset += size;
        }
        return 0;
    }

    private static long mvhdSeconds(byte[] moov) throws IOException {
        int pos = 0;
        while (pos + 8 <= moov.length) {
            long size = u32(moov, pos);
            if ("mvhd".equals(new String(moov, pos + 4, 4, "ISO-8859-1"))) {
                boolean v1 = (moov[pos + 8] & 0xff) == 1;
                if (pos + (v1 ? 40 : 32) > moov.length) return 0;
                long timescale = v1 ? u32(moov, pos + 28) : u32(moov, pos + 20);
                long length = v1 ? u64(moov, pos + 32) : u32(moov, pos + 24);
                return timescale > 0 ? length / timescale : 0;
            }
            if (size < 8) return 0;
            pos += size;
        }
        return 0;
    }

    /** Sum of #EXTINF durations; a master playlist is followed to its first variant. */
    private static double playlistSeconds(String source, int depth) throws IOException {
        String text = new String(readAll(source), "UTF-8");
        double total = 0;
        boolean variantNext = false;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                int end = line.indexOf(',');
                try {
                    total += Double.parseDouble(line.substring(8, end < 0 ? line.length() : end).trim());
                } catch (NumberFormatException ignored) {
                    // an entry without a length adds none
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                return depth < 3 ? playlistSeconds(resolve(source, line), depth + 1) : 0;
            }
        }
        return total;
    }

    private static String resolve(String base, String ref) throws IOException {
        if (ref.contains("://")) return ref;
        if (isHttp(base)) return new URL(new URL(base), ref).toString();
        if (ref.startsWith("/")) return ref;
        return new File(new File(localPath(base)).getParentFile(), ref).getPath();
    }

    private static boolean isHttp(String source) {
        return source.startsWith("http://") || source.startsWith("https://");
    }

    private static String localPath(String source) {
        return source.startsWith("file://") ? source.substring(7) : source;
    }

    private static byte[] readRange(String source, long offset, int length) throws IOException {
        if (!isHttp(source)) {
            try (RandomAccessFile file = new RandomAccessFile(localPath(source), "r")) {
                if (offset >= file.length()) return new byte[0];
                byte[] buffer = new byte[(int) Math.min(length, file.length() - offset)];
                file.seek(offset);
                file.readFully(buffer);
                return buffer;
            }
        }
        HttpURLConnection connection = open(source);
        connection.setRequestProperty("Range", "bytes=" + offset + "-" + (offset + length - 1));
        // 416: the offset is past the end of the file.
        if (connection.getResponseCode() == 416) {
            connection.disconnect();
            return new byte[0];
        }
        try (InputStream in = body(connection)) {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // The server sent the whole file: skip to the offset.
                long skip = offset;
                while (skip > 0) {
                    long n = in.skip(skip);
                    if (n <= 0) return new byte[0];
                    skip -= n;
                }
            }
            return read(in, length);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(String source) throws IOException {
        if (!isHttp(source)) {
            try (InputStream in = new FileInputStream(localPath(source))) {
                return read(in, Integer.MAX_VALUE);
            }
        }
        HttpURLConnection connection = open(source);
        try (InputStream in = body(connection)) {
            return read(in, Integer.MAX_VALUE);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String source) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setInstanceFollowRedirects(true);
        return connection;
    }

    private static InputStream body(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) throw new IOException("HTTP " + code);
        return connection.getInputStream();
    }

    private static byte[] read(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (out.size() < limit && (n = in.read(buffer, 0, Math.min(buffer.length, limit - out.size()))) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static long u32(byte[] b, int at) {
        return ((b[at] & 0xffL) << 24) | ((b[at + 1] & 0xffL) << 16) | ((b[at + 2] & 0xffL) << 8) | (b[at + 3] & 0xffL);
    }

    private static long u64(byte[] b, int at) {
        return (u32(b, at) << 32) | u32(b, at + 4);
    }
}
