// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here: connection callbacks of
// LelinkPlayer, called on the SDK's worker thread.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    /** extra of onConnect: connected over the local link (the receiver runs on this machine). */
    int CONNECT_TYPE_LOCAL = 1;
    /** what of onDisconnect: the sender closed the connection. */
    int CONNECT_INFO_DISCONNECT = 212000;
    /** what of onDisconnect: the receiver could not be reached. */
    int CONNECT_ERROR_FAILED = 212010;

    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
