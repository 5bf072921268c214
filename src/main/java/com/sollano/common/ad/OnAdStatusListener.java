/*
 * Caller-facing ad callbacks; every method defaults to doing nothing.
 */
package com.sollano.common.ad;

import java.util.ArrayList;

public abstract class OnAdStatusListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdLoadeds(ArrayList<Object> adList) {

    }
}
