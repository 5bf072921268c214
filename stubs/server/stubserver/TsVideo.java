/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * content of a VOD HLS segment as a player's extractor can read it. Packet 0 a PAT, packet 1 a
 * PMT naming one MPEG-2 video stream (stream type 0x02, PID 0x100), then one PES packet per second
 * of the segment, each a whole picture (sequence header, GOP, I picture, slice) with its PTS, the
 * rest TS null packets. The picture size is the rendition's; the bytes are a pure function of
 * (height, segment index, packet number), so ranges and repeats agree.
 */
package stubserver;

final class TsVideo {

    private static final int PACKET = 188;
    private static final int PMT_PID = 0x1000;
    private static final int VIDEO_PID = 0x100;
    /** 90 kHz clock; the first segment starts at 10 s. */
    private static final long PTS_BASE = 10 * 90_000L;

    private TsVideo() {
    }

    /** The segment as a ranged response of length bytes (whole packets). */
    static Http.Response segment(Http.Request request, long length, final int height, final int index, final int seconds) {
        return Media.ranged(request, "video/mp2t", length, new Http.BodyWriter() {
            @Override
            public void write(java.io.OutputStream out, long offset, long count) throws java.io.IOException {
                long position = offset;
                while (position < offset + count) {
                    int from = (int) (position % PACKET);
                    int n = (int) Math.min(PACKET - from, offset + count - position);
                    out.write(packet(position / PACKET, height, index, seconds), from, n);
                    position += n;
                }
            }
        });
    }

    /** Packet number of a segment of the given seconds, height and index. */
    static byte[] packet(long number, int height, int index, int seconds) {
        byte[] p = new byte[PACKET];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        if (number == 0) {
            header(p, 0, (int) number);
            section(p, new int[]{0x00, 0, 0, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE0 | PMT_PID >> 8, PMT_PID & 0xFF});
        } else if (number == 1) {
            header(p, PMT_PID, (int) number);
            section(p, new int[]{0x02, 0, 0, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE0 | VIDEO_PID >> 8, VIDEO_PID & 0xFF, 0xF0, 0x00,
                    0x02, 0xE0 | VIDEO_PID >> 8, VIDEO_PID & 0xFF, 0xF0, 0x00});
        } else if (number - 2 < seconds) {
            int frame = (int) (number - 2);
            header(p, VIDEO_PID, frame);
            pes(p, PTS_BASE + (index * (long) Media.SEGMENT_SECONDS + frame) * 90_000L, Media.width(height), height);
        } else {
            // A null packet: PID 0x1FFF, payload only.
            p[1] = 0x1F;
            p[2] = (byte) 0xFF;
            p[3] = (byte) (0x10 | (number & 0x0F));
        }
        return p;
    }

    private static void header(byte[] p, int pid, int counter) {
        p[1] = (byte) (0x40 | pid >> 8);
        p[2] = (byte) pid;
        p[3] = (byte) (0x10 | (counter & 0x0F));
    }

    /** A PSI section after a zero pointer field: table bytes with the section length filled in, then its CRC. */
    private static void section(byte[] p, int[] table) {
        int length = table.length - 3 + 4;
        table[1] = 0xB0 | length >> 8;
        table[2] = length & 0xFF;
        p[4] = 0;
        for (int i = 0; i < table.length; i++) {
            p[5 + i] = (byte) table[i];
        }
        int crc = crc(p, 5, table.length);
        int at = 5 + table.length;
        p[at] = (byte) (crc >>> 24);
        p[at + 1] = (byte) (crc >>> 16);
        p[at + 2] = (byte) (crc >>> 8);
        p[at + 3] = (byte) crc;
    }

    /** MPEG-2 CRC-32 (polynomial 0x04C11DB7, not reflected, start 0xFFFFFFFF). */
    private static int crc(byte[] data, int from, int count) {
        int crc = 0xFFFFFFFF;
        for (int i = from; i < from + count; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /** One PES packet filling the TS payload: header with PTS, then one picture padded with 0xFF slice bytes. */
    private static void pes(byte[] p, long pts, int width, int height) {
        int[] head = {0x00, 0x00, 0x01, 0xE0, 0, PACKET - 4 - 6, 0x80, 0x80, 0x05,
                (int) (0x21 | ((pts >> 29) & 0x0E)), (int) ((pts >> 22) & 0xFF), (int) (((pts >> 14) & 0xFE) | 1),
                (int) ((pts >> 7) & 0xFF), (int) (((pts << 1) & 0xFE) | 1),
                // sequence header: size, square pixels at 25 fps, bit rate / VBV
                0x00, 0x00, 0x01, 0xB3, width >> 4, (width & 0x0F) << 4 | height >> 8, height & 0xFF, 0x13, 0xFF, 0xFF, 0xE0, 0x00,
                // group of pictures (closed), so the picture is a key frame
                0x00, 0x00, 0x01, 0xB8, 0x00, 0x08, 0x00, 0x40,
                // an I picture
                0x00, 0x00, 0x01, 0x00, 0x00, 0x0F, 0xFF, 0xF8,
                // its slice; 0xFF fills the rest of the packet
                0x00, 0x00, 0x01, 0x01};
        for (int i = 0; i < head.length; i++) {
            p[4 + i] = (byte) head[i];
        }
    }
}
