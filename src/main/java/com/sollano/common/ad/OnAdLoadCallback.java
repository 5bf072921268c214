/*
 * Loader-to-AdUtils callback; only close must be implemented.
 */
package com.sollano.common.ad;

public abstract class OnAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdClick() {
    }

    public abstract void onAdClose();
}
