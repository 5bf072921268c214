package com.sollano.vimeo;

/**
 * Result of the lookup: the Vimeo id and the auth token, or a failure code (0 general, 1 the
 * secret is not valid).
 */
public interface VideoInfoCallback {

    void onSuccess(String id, String vimeoAuth);

    void onFailed(int code);
}
