/*
 * Stand-in server that replaces the app's servers (which can't be had here): one HTTP server on a
 * free loopback port that answers every host the app names. It acts as the JVM's HTTP proxy
 * (absolute-form requests for the plain http hosts) and HTTPS proxy (CONNECT to api.vimeo.com and
 * the Vimeo player / picture hosts, where it ends TLS itself with a self-signed certificate), so
 * the app reaches it without any change to the URLs in its code.
 *
 *   StubServer server = StubServer.start();   // before the app makes its first request
 *   ...
 *   server.stop();                             // gives the JVM its earlier settings back
 *
 * start() sets http.proxyHost/http.proxyPort, https.proxyHost/https.proxyPort (loopback, this
 * server), and javax.net.ssl.trustStore/-Password/-Type/-Provider (a trust store holding just the
 * server's certificate). OkHttp (ProxySelector.getDefault() and the platform trust manager) and
 * HttpURLConnection (ExoPlayer) read these. Requests to hosts the app does not name get 404 and
 * CONNECT to them 403: nothing leaves this machine. For a manual run: java stubserver.StubServer
 * [port], then e.g. curl -x http://127.0.0.1:<port> http://videocdn.movies.example/home/ or
 * curl --cacert <dir>/server.cer -x http://127.0.0.1:<port> https://api.vimeo.com/videos/8101.
 * The catalogue comes from stubs/data (see Data); accounts and other state live in memory.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.SSLSocket;

public final class StubServer {

    private static final String[] PROPERTIES = {
            "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStoreProvider"};

    private final ServerSocket serverSocket;
    private final ExecutorService executor;
    private final Api api;
    private final Tls tls;
    private final Map<String, String> previous = new LinkedHashMap<>();
    private SSLSocketFactory previousHttpsFactory;
    private volatile boolean running = true;
    /** Open client connections, closed by stop() so that no kept-alive connection is answered later. */
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    /** Set -Dstubserver.log=true to print each request. */
    private final boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer(int port) throws Exception {
        api = new Api(Data.load());
        tls = Tls.create();
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        Thread acceptor = new Thread(this::acceptLoop, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on a free loopback port and points the JVM's proxy and trust settings at it. */
    public static StubServer start() throws Exception {
        return start(0);
    }

    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(port);
        server.install();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The folder of the server's certificate (server.cer) and trust store (trust.p12). */
    public String tlsDir() {
        return tls.trustStore.getParent();
    }

    private void install() {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        String[] values = {host, String.valueOf(port()), host, String.valueOf(port()),
                tls.trustStore.getAbsolutePath(), Tls.PASSWORD, "PKCS12", "SUN"};
        for (int i = 0; i < PROPERTIES.length; i++) {
            previous.put(PROPERTIES[i], System.getProperty(PROPERTIES[i]));
            System.setProperty(PROPERTIES[i], values[i]);
        }
        // HttpsURLConnection keeps the socket factory it made first (under Robolectric from
        // Conscrypt, which does not read the trust store property): give it one that trusts this server.
        previousHttpsFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(tls.trustStore)) {
                trust.load(in, Tls.PASSWORD.toCharArray());
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trust);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server and gives the JVM the proxy and trust settings it had before start(). */
    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        executor.shutdownNow();
        for (Socket socket : connections) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        for (Map.Entry<String, String> entry : previous.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        previous.clear();
        HttpsURLConnection.setDefaultSSLSocketFactory(previousHttpsFactory);
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket socket = serverSocket.accept();
                connections.add(socket);
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(60_000);
            exchange(socket, "http", null);
        } catch (SocketTimeoutException | SocketException | SSLException ignored) {
            // the client went away or stayed idle
        } catch (IOException e) {
            if (running) {
                e.printStackTrace();
            }
        } finally {
            connections.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    /** Answers requests on one connection until it closes; a CONNECT turns it into a TLS tunnel. */
    private void exchange(Socket socket, String scheme, String tunnelHost) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        while (running) {
            Http.Request request = Http.readRequest(in, scheme, tunnelHost);
            if (request == null) {
                return;
            }
            if ("CONNECT".equals(request.method)) {
                String host = Http.stripPort(request.host).toLowerCase(java.util.Locale.ROOT);
                if (tunnelHost != null || !Tls.covers(host)) {
                    log(request + " -> 403");
                    out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl;
                try {
                    ssl = tls.accept(socket, host);
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IOException(e);
                }
                ssl.startHandshake();
                exchange(ssl, "https", host);
                return;
            }
            Http.Response response;
            try {
                response = api.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                response = Http.text(500, "text/plain; charset=utf-8", "stub server error: " + e + "\n");
            }
            log(request + " -> " + response.status);
            String connection = request.header("connection");
            boolean keepAlive = connection == null || !connection.equalsIgnoreCase("close");
            Http.write(out, request, response, keepAlive);
            if (!keepAlive) {
                return;
            }
        }
    }

    private void log(String line) {
        if (log) {
            System.out.println("[stubserver] " + line);
        }
    }

    /** Manual run: java -cp <test class path> stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on 127.0.0.1:" + server.port());
        System.out.println("  as proxy:  curl -x http://127.0.0.1:" + server.port() + " http://videocdn.movies.example/home/");
        System.out.println("  https:     curl --cacert " + server.tlsDir() + "/server.cer -x http://127.0.0.1:" + server.port()
                + " -H 'Authorization: Bearer <token>' https://api.vimeo.com/videos/8101");
        System.out.println("  JVM flags: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + server.tlsDir() + "/trust.p12 -Djavax.net.ssl.trustStorePassword="
                + Tls.PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }
}
