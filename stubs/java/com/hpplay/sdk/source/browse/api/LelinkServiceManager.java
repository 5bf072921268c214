// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here. It drives no real
// receiver: browse "finds" one receiver, this machine, named after its host name, and reports it
// through IBrowseListener on a worker thread.
package com.hpplay.sdk.source.browse.api;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LelinkServiceManager {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "lelink-browse");
        thread.setDaemon(true);
        return thread;
    });
    private volatile IBrowseListener browseListener;
    private Future<?> browsing;

    public void setOnBrowseListener(IBrowseListener listener) {
        browseListener = listener;
    }

    /** type selects the protocols to search; this stand-in knows only its own host. */
    public synchronized void browse(int type) {
        stopBrowse();
        browsing = worker.submit(new Runnable() {
            @Override
            public void run() {
                List<LelinkServiceInfo> found = new ArrayList<>();
                int result;
                try {
                    InetAddress host = InetAddress.getLocalHost();
                    String name = host.getHostName();
                    String ip = host.getHostAddress();
                    String uid = UUID.nameUUIDFromBytes((name + "/" + ip).getBytes("UTF-8")).toString();
                    found.add(new LelinkServiceInfo(uid, name, ip));
                    result = IBrowseListener.BROWSE_SUCCESS;
                } catch (Exception e) {
                    result = IBrowseListener.BROWSE_FAILED;
                }
                IBrowseListener listener = browseListener;
                if (listener != null && !Thread.currentThread().isInterrupted()) {
                    listener.onBrowse(result, Collections.unmodifiableList(found));
                }
            }
        });
    }

    /** Drops a search still running, so its result is not reported. */
    public synchronized void stopBrowse() {
        if (browsing != null) {
            browsing.cancel(true);
            browsing = null;
        }
    }
}
