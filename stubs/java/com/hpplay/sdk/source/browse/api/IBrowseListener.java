// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here: receives the result of
// LelinkServiceManager.browse on the SDK's worker thread.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_FAILED = 2;

    /** list holds the receivers found; it is empty when resultCode is BROWSE_FAILED. */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
