package com.tormeria.download.listener;

/**
 * Told when a delete of download tasks has finished.
 */
public interface OnDeleteCallback {
    void onDelete();
}
