package com.sollano.vimeo;

import com.vimeo.networking.model.VideoList;
import com.vimeo.networking.model.error.VimeoError;

/**
 * Result of getVimeoMovie / getVimeoAlbum: the videos, or the error (developerMessage "0"/"1" for
 * a failed lookup).
 */
public interface VimeoCallback {

    void onSuccess(VideoList videoList);

    void onFailed(VimeoError error);
}
