// Stand-in for the media upload host http://media.example/upload (127.0.0.5:80 through stubs/hosts): it stores the
// file of a multipart POST, makes its thumbnail (first frame) with the machine's ffmpeg, and answers
// {rval,path,thumb,md5} with the MD5 of the bytes it received and links to both files, which it serves under /files/.
// Start it alone: java -cp target/classes:target/test-classes:$(cat cp.txt) standin.MediaUploadStandIn [folder]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUploadStandIn {
    public static final String HOST = "media.example";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final File folder;
    private HttpServer server;
    /** Upload requests seen, whether they completed or not. */
    public final AtomicInteger uploads = new AtomicInteger();
    /** When set, an upload waits for it before reading its body (the host is slow). */
    public volatile CountDownLatch hold;

    public MediaUploadStandIn(File folder) {
        this.folder = folder;
    }

    public MediaUploadStandIn start(int port) throws Exception {
        folder.mkdirs();
        server = StandIns.http(HOST, port);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored file of that name, which may not exist. */
    public File file(String name) {
        return new File(folder, name);
    }

    private void upload(HttpExchange exchange) throws IOException {
        uploads.incrementAndGet();
        try {
            if (hold != null) {
                hold.await();
            }
            Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            if (!"POST".equals(exchange.getRequestMethod()) || !boundary.find()) {
                answer(exchange, 400, "text/plain", "multipart POST expected".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            Matcher fileName = FILE_NAME.matcher(start < 0 || headersEnd < 0 ? ""
                    : new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
            if (end < 0 || !fileName.find()) {
                answer(exchange, 400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = System.currentTimeMillis() + "_" + new File(fileName.group(1)).getName();
            File stored = file(name);
            Files.write(stored.toPath(), Arrays.copyOfRange(body, headersEnd + 4, end));
            String base = "http://" + HOST + (server.getAddress().getPort() == 80 ? "" : ":" + server.getAddress().getPort()) + "/files/";
            String thumb = name + ".jpg";
            boolean thumbMade = ffmpeg(stored, file(thumb));
            String json = "{\"rval\":" + (thumbMade ? 0 : -1) + ",\"path\":\"" + base + name + "\""
                    + (thumbMade ? ",\"thumb\":\"" + base + thumb + "\"" : "") + ",\"md5\":\"" + md5(stored) + "\"}";
            answer(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        File f = file(new File(exchange.getRequestURI().getPath()).getName());
        if (f.isFile()) {
            answer(exchange, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        } else {
            answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean ffmpeg(File video, File thumb) {
        try {
            String tool = new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
            Process p = new ProcessBuilder(tool, "-nostdin", "-v", "quiet", "-y", "-i", video.getPath(), "-frames:v", "1", thumb.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.waitFor() == 0 && thumb.isFile();
        } catch (Exception e) {
            return false;
        }
    }

    private static String md5(File f) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = Math.max(from, 0); from >= 0 && i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "target/media-uploads");
        new MediaUploadStandIn(folder).start(80);
        System.out.println("media upload stand-in on http://" + HOST + "/upload, files in " + folder.getAbsolutePath());
    }
}
