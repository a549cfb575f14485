/*
 * Builds the whole multipart framing and the uppercase MD5 before connecting, so Content-Length
 * can be declared up front; it then streams the file in 8 KB chunks and reads the raw HTTP reply
 * until the recorder closes the connection. The socket and the _run flag are shared between the
 * upload thread and the thread calling stopThread. Every report goes through post, which drops it
 * when no subscriber was set, after stop, or after unsubscribe.
 */
package cn.renlario.aonicardv.net.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.httpcontrolutil.SocketUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Uploads a firmware file to the recorder on its own thread, as a multipart POST written straight
 * to a socket on the Wi-Fi network: to uri + the file's uppercase MD5, one part named after the
 * current time with the file name + ".tmp". Only HTTP 200 is a success. Callbacks run on the main
 * thread, and none after stopThread(true) or after the subscriber unsubscribed.
 */
public class CustomFileUpload extends Thread {

    private static final String TAG = CustomFileUpload.class.getSimpleName();

    private static final String BOUNDARY = "----CustomFileUploadBoundary";

    private String host;
    private int port;
    private String uri;
    private File file;
    private UploadSubscriber uploadSubscriber;
    /**
     * Volatile because stopThread writes it on the caller's thread while the upload thread and the
     * main thread read it.
     */
    private volatile boolean _run = true;
    /**
     * Null until the upload thread creates it, so an early stopThread closes nothing, and the
     * check after connect ends the run instead.
     */
    private volatile Socket socket;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CustomFileUpload(String host, int port, String uri, File file) {
        this.host = host;
        this.port = port;
        this.uri = uri;
        this.file = file;
    }

    public void setUploadCallback(UploadSubscriber uploadSubscriber) {
        this.uploadSubscriber = uploadSubscriber;
    }

    /**
     * Stopping closes the socket, which ends a transfer in progress without a callback.
     */
    public void stopThread(boolean stop) {
        // stopThread(false) only sets the flag back to true; it closes nothing and restarts
        // nothing.
        _run = !stop;
        if (stop) {
            closeQuietly(socket);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, "close: " + e.getMessage());
            }
        }
    }

    @Override
    public void run() {
        InputStream fileIn = null;
        try {
            // The hash is appended to uri with no separator, so uri carries any separator the
            // recorder expects.
            String md5 = EncrytUtils.getMd5ByFile(file).toUpperCase();
            String date = DateUtils.formatDateTime(DateUtils.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");
            byte[] partHead = ("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + date + "\"; filename=\"" + file.getName() + ".tmp\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
            byte[] partTail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
            final long total = file.length();
            // Content-Length counts the body only. For example, with a 150-byte part head, a
            // 1,000,000-byte file and the 36-byte tail, it is 1,000,186.
            String head = "POST " + uri + md5 + " HTTP/1.1\r\n"
                    + "Host: " + host + ":" + port + "\r\n"
                    + "Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n"
                    + "Content-Length: " + (partHead.length + total + partTail.length) + "\r\n"
                    + "Connection: close\r\n\r\n";

            socket = new Socket();
            SocketUtils.bindSocketToWifiNetwork(socket);
            // Waits up to 30 s for the connection; the 60 s timeout below applies to each later
            // read, the status line included.
            socket.connect(new InetSocketAddress(host, port), 30 * 1000);
            socket.setSoTimeout(60 * 1000);
            // A stop that came after connect returned ends here silently; finally closes the
            // socket.
            if (!_run) {
                return;
            }
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes("UTF-8"));
            out.write(partHead);

            fileIn = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            long current = 0;
            int len;
            // _run is checked before each read, so a stop ends the loop. For example, a
            // 20,000-byte file reports 8192, 16384, then 20000. Each report copies current into
            // sent, because current keeps changing.
            while (_run && (len = fileIn.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                final long sent = current;
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadSubscriber.onProgress(sent, total);
                    }
                });
            }
            // A stop in the middle of the file ends here without the tail and without any
            // callback.
            if (!_run) {
                return;
            }
            out.write(partTail);
            out.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String statusLine = reader.readLine();
            int code = -1;
            // "HTTP/1.1 200 OK" gives 200. A missing line leaves -1, and a non-numeric token
            // throws NumberFormatException, caught below.
            if (statusLine != null && statusLine.split(" ").length > 1) {
                code = Integer.parseInt(statusLine.split(" ")[1]);
            }
            StringBuilder body = new StringBuilder();
            String line;
            // Header lines are skipped until the first empty line. Body lines are joined with
            // "\n", which drops the final line ending.
            boolean inBody = false;
            while ((line = reader.readLine()) != null) {
                if (inBody) {
                    body.append(body.length() > 0 ? "\n" : "").append(line);
                } else if (line.isEmpty()) {
                    inBody = true;
                }
            }
            Log.d(TAG, "upload code:" + code + " body:" + body);
            if (code == 200) {
                final String reply = body.toString();
                // One runnable runs all three callbacks in order, under a single check in post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadSubscriber.onNext(reply);
                        uploadSubscriber.onSuccess();
                        uploadSubscriber.onCompleted();
                    }
                });
            } else {
                // Any other code becomes an error, such as "upload code:404", or "upload code:-1"
                // when there was no status line.
                fail(new IOException("upload code:" + code));
            }
        } catch (final Exception e) {
            Log.e(TAG, "upload error: " + e.getMessage());
            // Exceptions after stopThread come from the closed socket and are not reported.
            if (_run) {
                fail(e);
            }
        } finally {
            closeQuietly(fileIn);
            closeQuietly(socket);
        }
    }

    private void fail(final Throwable e) {
        post(new Runnable() {
            @Override
            public void run() {
                uploadSubscriber.onError(e);
            }
        });
    }

    /**
     * The guard runs on the main thread when the runnable executes, not when it is queued, so
     * reports already queued before a stop or unsubscribe are dropped too.
     */
    private void post(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (_run && uploadSubscriber != null && !uploadSubscriber.isUnsubscribed()) {
                    runnable.run();
                }
            }
        });
    }
}
