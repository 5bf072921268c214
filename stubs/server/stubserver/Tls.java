/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): TLS for
 * the https hosts (api.vimeo.com and the Vimeo player / picture hosts), reached through CONNECT.
 * On first use the JDK's keytool makes a self-signed certificate for those names (a PKCS12 key
 * store) and a trust store holding just that certificate, in <java.io.tmpdir>/stubserver-tls-<n>;
 * later runs reuse them. The starter points javax.net.ssl.trustStore at the trust store.
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Tls {

    /** The https hosts the certificate is made for; CONNECT to any other host is refused. */
    static final List<String> HOSTS = Collections.unmodifiableList(Arrays.asList(
            "api.vimeo.com", "player.vimeo.com", "vimeo.com", "i.vimeocdn.com"));

    static final String PASSWORD = "stubserver";
    private static final String ALIAS = "stubserver";
    /** Bump when HOSTS change, so an older certificate is not reused. */
    private static final String VERSION = "2";

    final File trustStore;
    private final KeyManager[] keyManagers;
    private final Map<Provider, SSLContext> contexts = new HashMap<>();

    private Tls(File trustStore, KeyManager[] keyManagers) {
        this.trustStore = trustStore;
        this.keyManagers = keyManagers;
    }

    /**
     * The server side of a tunnel, made by the TLS provider the JVM prefers at that moment: a
     * test environment may put another provider (e.g. Conscrypt) first, and then the JDK's own
     * TLS classes must stay untouched (they fail to set up their tables under it).
     */
    synchronized SSLSocket accept(Socket socket, String host) throws Exception {
        Provider first = Security.getProviders()[0];
        Provider provider = first.getService("SSLContext", "TLS") != null ? first : Security.getProvider("SunJSSE");
        SSLContext context = contexts.get(provider);
        if (context == null) {
            context = SSLContext.getInstance("TLS", provider);
            context.init(keyManagers, null, null);
            contexts.put(provider, context);
        }
        SSLSocket ssl = (SSLSocket) context.getSocketFactory().createSocket(socket, host, socket.getPort(), false);
        ssl.setUseClientMode(false);
        return ssl;
    }

    static boolean covers(String host) {
        return HOSTS.contains(host.toLowerCase(Locale.ROOT));
    }

    static synchronized Tls create() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "stubserver-tls-" + VERSION);
        if (!new File(dir, "server.p12").isFile() || !new File(dir, "trust.p12").isFile()) {
            // Made in a fresh folder and then moved in place, so parallel runs never see half a set.
            File fresh = java.nio.file.Files.createTempDirectory("stubserver-tls").toFile();
            generate(fresh);
            if (!dir.exists() && fresh.renameTo(dir)) {
                fresh = dir;
            }
            if (!new File(dir, "trust.p12").isFile()) {
                dir = fresh;
            }
        }
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "trust.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, PASSWORD.toCharArray());
        KeyManager[] keyManagers = factory.getKeyManagers();
        return new Tls(trustStore, keyManagers);
    }

    private static void generate(File dir) throws Exception {
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trustStore = new File(dir, "trust.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        }
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOSTS.get(0) + ", O=stub server", "-ext", san.toString(),
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", ALIAS, "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-rfc", "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", cert.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        String javaHome = System.getProperty("java.home");
        File tool = new File(new File(javaHome, "bin"), "keytool");
        String[] command = new String[args.length + 1];
        command[0] = tool.isFile() ? tool.getPath() : "keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = readAll(process.getInputStream());
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("keytool failed: " + Arrays.toString(args) + "\n" + new String(output, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
