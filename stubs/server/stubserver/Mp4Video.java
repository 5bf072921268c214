/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the head
 * of a progressive MP4 as a player's extractor can read it. "ftyp", a "moov" with one video track
 * (MPEG-2 video in an "mp4v" entry, one key frame per second, all of one size in one chunk) and
 * the "mdat" header; Media fills the rest of the file (the frames) with its filler bytes. The
 * rendition's height is the identity's last part ("vimeo/8101/720", "media/postman/720"), the
 * duration what the length holds at 2 bytes per second per line.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class Mp4Video {

    private Mp4Video() {
    }

    static byte[] header(String identity, long length) {
        int height;
        try {
            height = Integer.parseInt(identity.substring(identity.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            height = 360;
        }
        int seconds = (int) Math.max(1, length / (2L * height));
        byte[] ftyp = box("ftyp", ascii("isom"), i32(0x200), ascii("isomiso2"));
        byte[] moov = moov(Media.width(height), height, seconds, 0, 0);
        int data = ftyp.length + moov.length + 8;
        int sampleSize = (int) ((length - data) / seconds);
        moov = moov(Media.width(height), height, seconds, sampleSize, data);
        return concat(ftyp, moov, i32((int) Math.min(Integer.MAX_VALUE, length - ftyp.length - moov.length)), ascii("mdat"));
    }

    private static byte[] moov(int width, int height, int seconds, int sampleSize, int dataOffset) {
        byte[] unity = concat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] mvhd = box("mvhd", i32(0), i32(0), i32(0), i32(1000), i32(seconds * 1000), i32(0x10000), new byte[]{1, 0},
                new byte[10], unity, new byte[24], i32(2));
        byte[] tkhd = box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(seconds * 1000), new byte[16], unity,
                i32(width << 16), i32(height << 16));
        byte[] mdhd = box("mdhd", i32(0), i32(0), i32(0), i32(1000), i32(seconds * 1000), new byte[]{0x55, (byte) 0xC4, 0, 0});
        byte[] hdlr = box("hdlr", i32(0), i32(0), ascii("vide"), new byte[12], new byte[]{0});
        // MPEG-2 video sequence header: size, square pixels at 25 fps
        byte[] sequence = {0, 0, 1, (byte) 0xB3, (byte) (width >> 4), (byte) ((width & 0x0F) << 4 | height >> 8), (byte) height,
                0x13, (byte) 0xFF, (byte) 0xFF, (byte) 0xE0, 0};
        byte[] esds = box("esds", i32(0), new byte[]{3, (byte) (3 + 2 + 13 + 2 + sequence.length), 0, 1, 0,
                4, (byte) (13 + 2 + sequence.length), 0x61, 0x11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                5, (byte) sequence.length}, sequence);
        byte[] mp4v = box("mp4v", new byte[6], new byte[]{0, 1}, new byte[16], new byte[]{(byte) (width >> 8), (byte) width,
                (byte) (height >> 8), (byte) height}, i32(0x480000), i32(0x480000), i32(0), new byte[]{0, 1}, new byte[32],
                new byte[]{0, 0x18, (byte) 0xFF, (byte) 0xFF}, esds);
        byte[] stbl = box("stbl",
                box("stsd", i32(0), i32(1), mp4v),
                box("stts", i32(0), i32(1), i32(seconds), i32(1000)),
                box("stsc", i32(0), i32(1), i32(1), i32(seconds), i32(1)),
                box("stsz", i32(0), i32(sampleSize), i32(seconds)),
                box("stco", i32(0), i32(1), i32(dataOffset)));
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", stbl))));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(i32(body.length + 8), ascii(type), body);
    }

    private static byte[] i32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
