/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * media and files it makes instead of storing them. Progressive files (an MP4 head from Mp4Video,
 * then filler frames, 2 bytes per second per line of height) served whole or by Range (206, clamped end,
 * 416 past the end, 410 after an "exp" time); HLS master / media playlists with MPEG-TS
 * segments (6 s each, TsVideo's pictures for VOD, TS null packets for live) and live playlists (a sliding window by the
 * clock); a stand-in upgrade package (a small zip); solid-colour PNG pictures; plain HTML pages.
 * The bytes are a pure function of the path, so ranges, repeats and md5 always agree.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    static final int SEGMENT_SECONDS = 6;
    private static final int TS_PACKET = 188;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Map<String, String> md5s = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private volatile byte[] apk;

    // ---- sizes ------------------------------------------------------------------------------

    static long mp4Length(int height, int durationSeconds) {
        return Math.max(4096L, 2L * height * durationSeconds);
    }

    static int segmentCount(int durationSeconds) {
        return Math.max(1, (durationSeconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS);
    }

    static long segmentLength(int height, int seconds) {
        long packets = Math.max(1, 2L * height * seconds / TS_PACKET);
        return packets * TS_PACKET;
    }

    static int width(int height) {
        return (height * 16 / 9 + 1) / 2 * 2;
    }

    static String qualityOf(int height) {
        return height >= 720 ? "hd" : height >= 540 ? "sd" : "mobile";
    }

    // ---- progressive files ------------------------------------------------------------------

    /** A progressive MP4 of this identity (any text naming the file) and length. */
    Http.Response mp4(Http.Request request, final String identity, final long length) {
        String exp = request.param("exp");
        if (exp != null) {
            try {
                if (Long.parseLong(exp) < System.currentTimeMillis() / 1000) {
                    return Http.text(410, "text/plain; charset=utf-8", "link expired\n");
                }
            } catch (NumberFormatException e) {
                return Http.text(410, "text/plain; charset=utf-8", "bad link\n");
            }
        }
        return ranged(request, "video/mp4", length, new Http.BodyWriter() {
            @Override
            public void write(OutputStream out, long offset, long count) throws IOException {
                writeMp4(out, identity, length, offset, count);
            }
        });
    }

    /** MD5 (hex) of the whole progressive file, as Vimeo lists it. */
    String mp4Md5(String identity, long length) {
        String key = identity + "#" + length;
        String md5 = md5s.get(key);
        if (md5 == null) {
            try {
                final MessageDigest digest = MessageDigest.getInstance("MD5");
                writeMp4(new OutputStream() {
                    @Override
                    public void write(int b) {
                        digest.update((byte) b);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        digest.update(b, off, len);
                    }
                }, identity, length, 0, length);
                md5 = State.hex(digest.digest());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            md5s.put(key, md5);
        }
        return md5;
    }

    private static void writeMp4(OutputStream out, String identity, long length, long offset, long count) throws IOException {
        byte[] header = Mp4Video.header(identity, length);
        int seed = identity.hashCode();
        byte[] chunk = new byte[8192];
        long position = offset;
        long end = offset + count;
        while (position < end) {
            int n = (int) Math.min(chunk.length, end - position);
            for (int i = 0; i < n; i++) {
                long p = position + i;
                chunk[i] = p < header.length ? header[(int) p] : (byte) (seed + p * 131 + (p >>> 9) * 7);
            }
            out.write(chunk, 0, n);
            position += n;
        }
    }

    /** Serves length bytes whole (200) or the part a Range header asks for (206 / 416). */
    static Http.Response ranged(Http.Request request, String contentType, long length, Http.BodyWriter writer) {
        Http.Response response = new Http.Response();
        response.writer = writer;
        response.header("Content-Type", contentType);
        response.header("Accept-Ranges", "bytes");
        response.offset = 0;
        response.length = length;
        String range = request.header("range");
        if (range != null) {
            Matcher matcher = RANGE.matcher(range.trim().toLowerCase(Locale.ROOT));
            if (matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
                long start;
                long last;
                if (matcher.group(1).isEmpty()) {
                    long suffix = Long.parseLong(matcher.group(2));
                    start = Math.max(0, length - suffix);
                    last = length - 1;
                } else {
                    start = Long.parseLong(matcher.group(1));
                    last = matcher.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(matcher.group(2)), length - 1);
                }
                if (start >= length || last < start) {
                    Http.Response refused = Http.text(416, "text/plain; charset=utf-8", "");
                    refused.header("Content-Range", "bytes */" + length);
                    return refused;
                }
                response.status = 206;
                response.offset = start;
                response.length = last - start + 1;
                response.header("Content-Range", "bytes " + start + "-" + last + "/" + length);
            }
        }
        return response;
    }

    // ---- HLS --------------------------------------------------------------------------------

    /** A master playlist: one variant per height, at variantPrefix + "<h>p.m3u8". */
    static Http.Response master(int[] heights, String variantPrefix) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (int height : heights) {
            m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 16L * 8)
                    .append(",RESOLUTION=").append(width(height)).append('x').append(height).append('\n')
                    .append(variantPrefix).append(height).append("p.m3u8\n");
        }
        return playlist(m3u8.toString());
    }

    /** A media playlist of the whole duration: segments "<h>p_00000.ts" next to it. */
    static Http.Response variant(int height, int durationSeconds) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        int count = segmentCount(durationSeconds);
        for (int i = 0; i < count; i++) {
            int seconds = Math.min(SEGMENT_SECONDS, durationSeconds - i * SEGMENT_SECONDS);
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%d.000,\n%dp_%05d.ts\n", Math.max(1, seconds), height, i));
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        return playlist(m3u8.toString());
    }

    /** Segment index of a VOD rendition, or 404 past its end. */
    static Http.Response segment(Http.Request request, int height, int durationSeconds, int index) {
        if (index < 0 || index >= segmentCount(durationSeconds)) {
            return Http.notFound(request);
        }
        int seconds = Math.max(1, Math.min(SEGMENT_SECONDS, durationSeconds - index * SEGMENT_SECONDS));
        return TsVideo.segment(request, segmentLength(height, seconds), height, index, seconds);
    }

    /** A live playlist: the last three segments by the clock, no end. */
    static Http.Response live() {
        long sequence = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence - 2).append('\n');
        for (long i = sequence - 2; i <= sequence; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(i).append(".ts\n");
        }
        return playlist(m3u8.toString());
    }

    static Http.Response liveSegment(Http.Request request, long sequence) {
        long now = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        if (sequence > now || sequence < now - 30) {
            return Http.notFound(request);
        }
        return ts(request, segmentLength(360, SEGMENT_SECONDS), sequence);
    }

    private static Http.Response playlist(String text) {
        return Http.text(200, "application/vnd.apple.mpegurl", text).header("Cache-Control", "no-cache");
    }

    private static Http.Response ts(Http.Request request, long length, final long counterStart) {
        return ranged(request, "video/mp2t", length, new Http.BodyWriter() {
            @Override
            public void write(OutputStream out, long offset, long count) throws IOException {
                byte[] packet = new byte[TS_PACKET];
                long position = offset;
                long end = offset + count;
                while (position < end) {
                    long number = position / TS_PACKET;
                    // A null packet: sync byte, PID 0x1FFF, payload only, continuity counter.
                    packet[0] = 0x47;
                    packet[1] = 0x1F;
                    packet[2] = (byte) 0xFF;
                    packet[3] = (byte) (0x10 | ((counterStart + number) & 0x0F));
                    for (int i = 4; i < TS_PACKET; i++) {
                        packet[i] = (byte) 0xFF;
                    }
                    int from = (int) (position % TS_PACKET);
                    int n = (int) Math.min(TS_PACKET - from, end - position);
                    out.write(packet, from, n);
                    position += n;
                }
            }
        });
    }

    // ---- other files ------------------------------------------------------------------------

    /** The stand-in upgrade package: a small zip saying what it is. */
    Http.Response apk(Http.Request request, String name) throws IOException {
        if (apk == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Stand-in upgrade package made by the stub server (" + name + "); not installable.\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            // The zip is built on the first call and then kept, so every later request gets the
            // README naming the first caller's name, whatever name it passes. The zip holds only
            // README.txt and no AndroidManifest.xml, so Android's package installer cannot parse
            // it as an app, even though it is served with the Android package content type.
            apk = bytes.toByteArray();
        }
        final byte[] data = apk;
        return ranged(request, "application/vnd.android.package-archive", data.length, new Http.BodyWriter() {
            @Override
            public void write(OutputStream out, long offset, long count) throws IOException {
                out.write(data, (int) offset, (int) count);
            }
        });
    }

    /** A solid-colour PNG for a picture path; "_<w>x<h>" in the path sets the size. */
    Http.Response picture(String path) {
        byte[] png = pictures.get(path);
        if (png == null) {
            int width = 320;
            int height = 180;
            Matcher size = Pattern.compile("_(\\d{2,4})x(\\d{2,4})\\.").matcher(path);
            if (size.find()) {
                width = Integer.parseInt(size.group(1));
                height = Integer.parseInt(size.group(2));
            } else if (path.contains("/album/")) {
                width = 300;
                height = 420;
            } else if (path.contains("/logo/") || path.contains("/avatar/") || path.contains("/source/")) {
                width = 96;
                height = 96;
            }
            int rgb = path.hashCode() & 0xFFFFFF | 0x404040;
            png = png(width, height, rgb);
            pictures.put(path, png);
        }
        return Http.bytes(200, "image/png", png);
    }

    static byte[] png(int width, int height, int rgb) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = new byte[13];
            putInt(header, 0, width);
            putInt(header, 4, height);
            header[8] = 8;
            header[9] = 2;
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum);
    }

    static Http.Response page(String title, String bodyHtml) {
        return Http.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + bodyHtml + "</body></html>\n");
    }

    private static void putInt(byte[] target, int at, int value) {
        target[at] = (byte) (value >>> 24);
        target[at + 1] = (byte) (value >>> 16);
        target[at + 2] = (byte) (value >>> 8);
        target[at + 3] = (byte) value;
    }
}
