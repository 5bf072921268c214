/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * download host's files, /dl/<name>/<file>, the same media as /media/ (Api.mediaFile: playlists,
 * segments, MP4 by Range with an "md5" header, 410 after "exp") sent at "?rate=<bytes per second>" when asked (a slow
 * link, so that a download can be paused mid-file), and a log of these requests with their Range
 * header ("<path> <range or ->"), which the download engine's tests read.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Downloads {

    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private Downloads() {
    }

    /** The /dl/ requests so far, oldest first ("<path> <range or ->"); tests may clear it. */
    public static List<String> requests() {
        return REQUESTS;
    }

    static Http.Response serve(Http.Request request, Http.Response response) {
        String range = request.header("range");
        REQUESTS.add(request.path + " " + (range == null ? "-" : range.trim()));
        String rate = request.param("rate");
        if (rate == null || response.writer == null) {
            return response;
        }
        final long perTenth = Math.max(1, Long.parseLong(rate) / 10);
        final Http.BodyWriter whole = response.writer;
        response.writer = new Http.BodyWriter() {
            @Override
            public void write(OutputStream out, long offset, long length) throws IOException {
                for (long done = 0; done < length; done += perTenth) {
                    whole.write(out, offset + done, Math.min(perTenth, length - done));
                    out.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
            }
        };
        return response;
    }
}
