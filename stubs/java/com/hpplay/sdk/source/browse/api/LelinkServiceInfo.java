// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here: a receiver found by
// LelinkServiceManager.browse. The only receiver it finds is this machine itself.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String uid;
    private final String name;
    private final String ip;
    private volatile boolean connect;

    public LelinkServiceInfo(String uid, String name, String ip) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    /** True while a LelinkPlayer holds a connection to this receiver. */
    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{uid=" + uid + ", name=" + name + ", ip=" + ip + ", connect=" + connect + "}";
    }
}
