package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Shared plumbing of the outside-party stand-ins: each host name of stubs/hosts gets its own loopback address, and
 * HTTPS hosts use the certificate the build makes with keytool (target/stubs-key.p12, names = the host names).
 */
public final class StandIns {
    public static final String KEYSTORE = System.getProperty("stubs.keystore", "target/stubs-key.p12");

    private StandIns() {
    }

    /** An HTTP server on the address the hosts file gives the host name. */
    public static HttpServer http(String host, int port) throws Exception {
        return HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 16);
    }

    /** An HTTPS server on the address the hosts file gives the host name, with the build's certificate. */
    public static HttpsServer https(String host, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 16);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }
}
