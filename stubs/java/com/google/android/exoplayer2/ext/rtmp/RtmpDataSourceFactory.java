// A stand-in for ExoPlayer's rtmp extension (com.google.android.exoplayer2.ext.rtmp), which is not served here.
// It has only what the app calls: the no-argument factory. Its data source cannot speak RTMP (the extension
// needs the native librtmp), so opening an rtmp:// stream fails with an IOException, which the player reports
// as a source error through its usual error callback.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    public RtmpDataSourceFactory() {
    }

    @Override
    public DataSource createDataSource() {
        return new UnavailableRtmpDataSource();
    }

    private static final class UnavailableRtmpDataSource extends BaseDataSource {
        private Uri uri;

        UnavailableRtmpDataSource() {
            super(true);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            throw new IOException("RTMP playback is not available (no rtmp extension): " + uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            throw new IOException("RTMP data source is not open");
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() {
            uri = null;
        }
    }
}
