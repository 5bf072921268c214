// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here: what LelinkPlayer is to
// play, a network URL or a local file path.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    /** The only media type this stand-in's receiver plays. */
    public static final int TYPE_VIDEO = 102;

    private int type = TYPE_VIDEO;
    private String url;
    private String localPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
