/*
 * Uploads one local file to an HTTP endpoint on its own thread and reports each stage to a
 * listener on the activity's UI thread. run computes the file's uppercase MD5 and appends it to
 * the base URL. It then posts a multipart form whose single part streams the file through
 * FileProgressRequestBody. That body checks the outer _run flag on each segment and posts progress
 * fractions, while stopThread clears the flag and cancels the call by its tag. With a listener and
 * activity set, a run posts onStart after hashing, then progress, and ends with exactly one of
 * onSuccess, onError or onCancel.
 */
package cn.renlario.httpcontrolutil;

import android.app.Activity;
import android.util.Log;

import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.EncrytUtils;

import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Start it with start(), not run(). A Thread can be started only once, so each upload needs a new
 * instance.
 */
public class HttpFirmwareUpload extends Thread{

    private final static String TAG = HttpFirmwareUpload.class.getSimpleName();

    private String upload_url = null;
    private String upload_key = null;
    private String local_path = null;
    private HttpFileUploadListener listener = null;
    private Activity activity = null;
    /**
     * Cleared by stopThread and volatile so the upload thread sees the change. It also decides
     * whether a failure in run is reported as an error or as a cancel.
     */
    private volatile boolean _run = true;

    /**
     * Set in run just before the request is built. Until then it is null, so cancelTag called
     * earlier does nothing and only the _run flag takes effect.
     */
    private volatile String mRequestTag;

    /**
     * Shared by every instance, so cancelTag sees calls from all uploads and tells them apart only
     * by tag.
     */
    private static OkHttpClient mOkHttpClient;

    static {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A connect stalled past 30 s, or a write or read stalled past 60 s, makes execute throw.
        // That failure is reported as onError while _run is still true.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * stopThread(true) clears _run, which ends the writeTo loop at its next check, and cancels the
     * tagged call, so the resulting failure in run is reported as onCancel. stopThread(false) sets
     * _run true but still cancels, which then surfaces as onError.
     */
    public void stopThread(boolean stop) {
        Log.d(TAG, "stopThread:" + stop);
        _run = !stop;
        cancelTag();
    }

    public HttpFirmwareUpload(Activity activity,
                              String url,
                              String key,
                              String local_path,
                              HttpFileUploadListener listener) {

        this.activity = activity;
        this.upload_url = url;
        this.upload_key = key;
        this.local_path = local_path;
        this.listener = listener;
    }

    /**
     * Each gui helper posts its callback to the activity's UI thread and does nothing when the
     * listener or activity is null.
     */
    private void guiStart() {
        if(listener != null && activity != null) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    }
            );
        }
    }

    private void guiSuccess() {
        if(listener != null && activity != null) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    }
            );
        }
    }

    private void guiError( String errMsg) {
        if(listener != null && activity != null) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(errMsg);
                        }
                    }
            );
        }
    }

    private void guiCancel() {
        if(listener != null && activity != null) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel();
                        }
                    }
            );
        }
    }

    /**
     * progress is a fraction from 0 to 1, not a percentage.
     */
    private void guiOnProgress( float progress) {
        if(listener != null && activity != null) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadProgress(progress);
                        }
                    }
            );
        }
    }

    @Override
    public void run() {
        super.run();
        Response response = null;
        MultipartBody body = null;

        try {

            File file = new File(local_path);
            String fName = file.getName();

            String date = DateUtils.formatDateTime(DateUtils.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");

            // Hashing happens before guiStart, so any exception thrown here is caught below and
            // reported without onStart ever having been posted.
            String md5Key = EncrytUtils.getMd5ByFile(new File(local_path)).toUpperCase();
            // The hash is appended with no separator, so upload_url must already end with whatever
            // the server expects directly before it.
            String url = upload_url+  md5Key;

            guiStart();

            // key of request, will be used when cancelling
            mRequestTag = String.valueOf(System.currentTimeMillis());

            // Request body with progress
            FileProgressRequestBody fileProgressRequestBody = new FileProgressRequestBody(file, "application/octet-stream");

            // request body
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(Headers.of("Content-Disposition","form-data; name=\"" + date + "\"; filename=\""+fName + ".tmp" + "\""),
                            fileProgressRequestBody)
            .build();

            // The single part is named with the current timestamp, and its filename gets a .tmp
            // suffix, e.g. fw.bin is sent as fw.bin.tmp. The tag set here is what cancelTag
            // matches against.
            Request request = new Request.Builder().url(url)
                    .post(body)
                    .tag(mRequestTag)
                    .build();

            // execute is synchronous. It blocks this thread for the whole body write, so writeTo
            // and its progress posts run on this thread.
            response = mOkHttpClient.newCall(request).execute();
            Log.d(TAG, "body :" + body.toString());
            Log.d(TAG, "upload code:" + response.code());
                // Only status 200 counts as success, and other 2xx codes go to onError. The
                // success branch reads the body to a string, which consumes and closes it, while
                // the other branch closes the response itself.
                if (response != null && response.code() == 200) {
                Log.d(TAG, "upload: ok");
                Log.d(TAG, "response:" + response.body().string());
                guiSuccess();
            } else {
                if (response != null) {
                    Log.d(TAG, "upload code:" + response.code());
                    response.close();
                }
                guiError("error:code!=200");
            }
        } catch (Exception ex) {

            Log.e(TAG, "_run:" + _run + "error: " + ex.getMessage());
            Log.d(TAG, "upload: ok");
            // A cleared _run means stopThread was called, so any exception raised after that is
            // reported as onCancel instead of onError.
            if(_run == true) {
                guiError(ex.getMessage());
            }
            else {
                guiCancel();
            }
        }

    }

    /**
     * Declared inner (non-static) so it can read the enclosing upload's _run flag and post through
     * its guiOnProgress.
     */
    public class FileProgressRequestBody extends RequestBody {

        /**
         * The most bytes moved per read, so progress is reported at most once every 2048 bytes.
         */
        public static final int SEGMENT_SIZE = 2048;

        protected File file;
        protected String contentType;

        public FileProgressRequestBody(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }

        protected FileProgressRequestBody() {

        }

        @Override
        public long contentLength() {
            // The file size becomes the declared length of this part. The file must keep that size
            // while it uploads.
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return okhttp3.MediaType.parse(contentType);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(file);
                long total = 0;
                long read, buflen = 0;
                long len = contentLength();
                // Reads go straight into the sink's buffer, and each read happens before _run is
                // checked. A cleared _run ends the loop normally, leaving the body shorter than
                // declared. An empty file returns -1 at once, so a zero len is never divided by.
                while ((read = source.read(sink.buffer(), (SEGMENT_SIZE))) != -1 && _run) {

                    total += read;

                    // Flushing each segment pushes it to the connection, so progress tracks bytes
                    // handed to the network rather than bytes waiting in the buffer.
                    sink.flush();


                    buflen = total;

                    // For a 10000-byte file after three full segments, total is 6144, the log
                    // shows 61 (integer percent) and the listener gets 0.6144.
                    Log.w(TAG, "writeBytes4: " + total + ",progress:" + (100* buflen)/len);
                    guiOnProgress( (float) buflen / len );
                }
            } finally {
                // Closes the file source on every exit path, including a stopped loop or a write
                // that throws.
                Util.closeQuietly(source);
            }
        }


    }


    /**
     * rval starts at -1 and the strings start null until something fills them.
     */
    public class HttpFileUploadResult {
        public int rval = -1;
        public String video_url = null;
        public String thumb_url = null;
        public String md5 = null;
    }


    public interface HttpFileUploadListener {
        void onStart();
        void onUploadProgress(float progress);
        void onSuccess();
        void onCancel();
        void onError(String errMsg);
    }

    public static class HttpFileUploadEvent {
        public static final int HTTP_FILE_UPLOAD_FAIL = 2;
    }

    /**
     * Scans both the queued and the running calls of the shared client and cancels those whose tag
     * equals this instance's tag. The synchronous call made in run is listed among the running
     * calls.
     */
    public void cancelTag() {
        Log.d(TAG, "cancelTag mRequestTag:");
        if (mRequestTag == null) {
            return;
        }

        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 111111111:");
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 222222222222:");
                call.cancel();
            }
        }
    }

}
