package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the firmware (OTA) hosts, https://api.ota-service.example and https://api.firmware-host.example:
 * a static file server. GET /cardv/static/default/ota/&lt;model&gt;/&lt;file&gt; serves &lt;folder&gt;/&lt;model&gt;/&lt;file&gt;
 * (config.json, the firmware image), with its length; anything else is 404. Every path asked for is kept in
 * {@link #requests}. Start alone with {@code java -cp ... standin.FirmwareHostStandIn <folder>}.
 */
public class FirmwareHostStandIn {
    public static final String[] HOSTS = {"api.ota-service.example", "api.firmware-host.example"};
    private static final String PREFIX = "/cardv/static/default/ota/";

    public final File folder;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public FirmwareHostStandIn(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        FirmwareHostStandIn hosts = new FirmwareHostStandIn(new File(args.length > 0 ? args[0] : ".")).start();
        System.out.println("firmware hosts serving " + hosts.folder.getAbsolutePath());
    }

    public FirmwareHostStandIn start() throws Exception {
        for (String host : HOSTS) {
            HttpServer server = StandIns.https(host, 443);
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            servers.add(server);
        }
        return this;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestHeaders().getFirst("Host") + path);
        File file = path.startsWith(PREFIX) && !path.contains("..") ? new File(folder, path.substring(PREFIX.length())) : null;
        if (!"GET".equals(ex.getRequestMethod()) || file == null || !file.isFile()) {
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        ex.getResponseHeaders().add("Content-Type", file.getName().endsWith(".json") ? "application/json" : "application/octet-stream");
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
