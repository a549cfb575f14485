/*
 * Uploads one local file as a multipart POST on its own thread and reports back on the UI thread.
 * run() tags the request, hashes the file and posts START. It then sends the body through
 * ProgressRequestBody, which streams it in chunks and posts progress, and hands a 200 reply to
 * fileUploadOkHandler, where success needs the server's md5 to match the local one. All instances
 * share one static OkHttpClient. stopThread(true) clears _run, which stops the chunk loop and
 * turns later failures into CANCEL, and cancels calls carrying this upload's tag.
 */
package cn.renlario.httpcontrolutil;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.renlario.aonicardv.util.EncrytUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;

import org.json.JSONObject;

public class HttpFileUpload extends Thread {
    private static String TAG = HttpFileUpload.class.getSimpleName();
    /**
     * Built once in the static block and shared by every upload; cancelTag scans this one client's
     * dispatcher.
     */
    private static OkHttpClient.Builder okHttpBuilder;
    private static OkHttpClient mOkHttpClient;

    private String upload_url = null;
    private String upload_key = null;
    private String local_path = null;
    private HttpFileUploadListener listener = null;
    private Activity activity = null;
    /**
     * Written by stopThread on another thread and read in the write loop and in run's catch, hence
     * volatile; it stays true until a cancel.
     */
    private volatile boolean _run = true;
    /**
     * mRequestTag stays null until run() starts, so an earlier cancelTag finds nothing to cancel.
     */
    private volatile String mRequestTag, localMd5;

    static {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i(TAG, message);
            }
        });
        // With level NONE the interceptor passes traffic through without writing to Log.
        loggingInterceptor.setLevel(level);

        okHttpBuilder = new OkHttpClient.Builder();
        // Connect gives up after 5 seconds; reads and writes time out per stall of 30 seconds, not
        // over the whole upload.
        okHttpBuilder.connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // 给每个请求加上 Connection: close 头
        class NetInterceptor implements Interceptor {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Asks the server to close the connection after the reply, so each upload opens a
                // fresh connection instead of reusing a pooled one.
                Request request = chain.request().newBuilder().addHeader("Connection", "close").build();
                return chain.proceed(request);
            }
        }

        // As a network interceptor it sees the request actually sent, so the header goes on every
        // network attempt.
        okHttpBuilder.addNetworkInterceptor(new NetInterceptor());
        okHttpBuilder.addInterceptor(loggingInterceptor);

        mOkHttpClient = okHttpBuilder.build();
    }

    public static class HttpFileUploadEvent {
        public static final int HTTP_FILE_UPLOAD_START         = 0;   //开始
        public static final int HTTP_FILE_UPLOAD_SUCCESS       = 1;   //成功
        public static final int HTTP_FILE_UPLOAD_FAIL          = 2;   //失败
        public static final int HTTP_FILE_UPLOAD_CANCEL        = 3;   //取消
    }

    /**
     * Non-static, so only an HttpFileUpload instance can create one; fields keep -1 or null when
     * the reply lacks the matching key.
     */
    public class HttpFileUploadResult {
        public int rval = -1;
        public String video_url = null;
        public String thumb_url = null;
        public String md5 = null;

        @Override
        public String toString() {
            return "HttpFileUploadResult{" +
                    "rval=" + rval +
                    ", video_url='" + video_url + '\'' +
                    ", thumb_url='" + thumb_url + '\'' +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }

    /**
     * Without a listener every callback is skipped, yet the upload still runs in full.
     */
    public HttpFileUpload(Activity activity, String upload_url, String upload_key, String local_path) {
        this.activity = activity;
        this.upload_url = upload_url;
        this.upload_key = upload_key;
        this.local_path = local_path;
    }

    public HttpFileUpload(Activity activity, String upload_url, String upload_key, String local_path,HttpFileUploadListener _listener) {
        this.activity = activity;
        this.upload_url = upload_url;
        this.upload_key = upload_key;
        this.local_path = local_path;
        this.listener = _listener;
    }

    /**
     * 结束线程
     */
    public void stopThread(boolean isCancel) {
        Log.d(TAG, "stopThread:" + isCancel);
        // true turns _run off, which stops the write loop and makes run() report CANCEL; false
        // leaves _run true, so a call cancelled here is reported as FAIL.
        this._run = !isCancel;
        cancelTag();
    }

    public void cancelTag() {
        Log.d(TAG, "cancelTag mRequestTag:");
        // Nothing can be matched before run() has set a tag.
        if (mRequestTag == null)
            return;

        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 111111111:");
                call.cancel();
            }
        }

        // call.execute() in run() is synchronous, and OkHttp lists synchronous calls among its
        // running calls, so this loop reaches an upload in progress.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 222222222222:");
                call.cancel();
            }
        }
    }

    public interface HttpFileUploadListener {
        void OnUploadProgress(int progress);
        void OnEvent(int event, HttpFileUploadResult result);
    }

    private void guiOnEvent(final int eventCode, final HttpFileUploadResult result) {
        // Posts to the UI thread; result is null for START, FAIL and CANCEL and is filled only for
        // SUCCESS.
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.OnEvent(eventCode, result);
                }
            });
        }
    }

    private void guiOnProgress(final int progress) {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.OnUploadProgress(progress);
                }
            });
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            // Millisecond time serves as the tag that cancelTag matches.
            mRequestTag = String.valueOf(System.currentTimeMillis());
            // Reads the whole file for its MD5 before START is posted; fileUploadOkHandler
            // compares the server's value with this one.
            localMd5 = EncrytUtils.getMd5ByFile(new File(local_path));
            File file = new File(local_path);
            String fileName = file.getName();
            Log.d(TAG, "upload local_path:" + local_path);
            guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_START, null);

            ProgressRequestBody fileRequestBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), file);
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(upload_key, fileName, fileRequestBody)
                    .build();
            Log.d(TAG, "upload upload_key:" + upload_key);
            // upload_key names the multipart form field that carries the file; the tag lets
            // cancelTag find this call.
            Request request = new Request.Builder().url(upload_url).post(multipartBody).tag(mRequestTag).build();
            Log.d(TAG, "upload request:" + request.toString());

            Call call = mOkHttpClient.newCall(request);
            // Blocks this thread for the whole upload, including ProgressRequestBody.writeTo.
            Response response = call.execute();
            Log.d(TAG, "upload code:" + response.code());
            // Only status 200 counts; any other code, other 2xx codes included, is reported as
            // FAIL.
            if (response != null && response.code() == 200) {
                Log.d(TAG, "upload: ok");
                fileUploadOkHandler(response, listener);
            } else {
                if (response != null) {
                    Log.d(TAG, "upload code:" + response.code());
                }
                Log.e(TAG, "Exception upload code null: ");
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
            }
            // Closed after fileUploadOkHandler has read the body.
            response.close();
        } catch (Exception e) {
            Log.e(TAG, "Exception upload: " + e.getMessage());
            // Any exception, including one from a cancelled call, lands here; _run decides whether
            // it is reported as FAIL or CANCEL.
            if(_run){
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);//上传失败
            }else {
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_CANCEL, null);//上传取消
            }
        }
    }

    /**
     * Streams the file in 2048-byte chunks and reports progress after each one; contentLength is
     * the file length.
     */
    private class ProgressRequestBody extends RequestBody {                                 //构造RequestBody的子类
        private MediaType mediaType = null;
        private File file = null;
        private BufferedSink bufferedSink;
        public ProgressRequestBody(MediaType mediaType, File file){
            super();
            this.mediaType = mediaType;
            this.file = file;
        }
        @Override
        public MediaType contentType() {
            return mediaType;
        }
        @Override
        public long contentLength() throws IOException {
            return file.length();
        }
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            long length = raf.length();
            byte[] buf = new byte[2048];
            long totalUpload = 0;
            try {
                // The read happens before _run is checked, so after a cancel one chunk may be read
                // and then dropped; an empty file ends the loop at once, so the division below
                // never runs with length 0.
                for (int read; (read = raf.read(buf)) != -1 && _run;) {
                    sink.write(buf, 0, read);
                    totalUpload += read;
                    // Percent by integer division on longs, e.g. a 5000-byte file gives 40 after
                    // 2048 bytes, 81 after 4096 and 100 after 5000.
                    int progress = (int) (100*totalUpload/length);
                    Log.w(TAG, "writeBytes4: " + totalUpload + ",progress:" + progress);
                    guiOnProgress(progress);
                }
            }catch (Exception e){
                Log.e(TAG, "上传中断");
            }finally {
                raf.getFilePointer();
                raf.close();
                Log.e(TAG, "流关闭");
                // A stop during writing posts CANCEL from here, on the uploading thread, before
                // run() regains control.
                if(!_run){
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_CANCEL, null);//上传取消
                }
            }
        }
    }

    private void fileUploadOkHandler(Response response, HttpFileUploadListener callback) {
        // With no listener the reply is never read or checked.
        if (callback != null) {
            try {
                HttpFileUploadResult result = new HttpFileUploadResult();
                // Reads the whole body as text; a body can be consumed only once.
                String json_object = response.body().string();
                JSONObject responseJsonObject = new JSONObject(json_object);
                Log.w(TAG, "onResponse: ----obj:" + responseJsonObject);

                if (responseJsonObject.has("rval"))
                    result.rval = responseJsonObject.getInt("rval");
                if (responseJsonObject.has("path"))
                    result.video_url = responseJsonObject.getString("path");
                if (responseJsonObject.has("thumb"))
                    result.thumb_url = responseJsonObject.getString("thumb");
                if (responseJsonObject.has("md5"))
                    result.md5 = responseJsonObject.getString("md5");
                Log.e(TAG, "本地 md5 :" + localMd5);
                Log.e(TAG, "服务器 md5 :" + result.md5);
                // Success needs both MD5 values present and equal ignoring case, e.g. local AB12
                // and server ab12 pass; a reply without md5 leaves null and fails. rval, path and
                // thumb are copied but never decide success.
                if (TextUtils.isEmpty(localMd5) || TextUtils.isEmpty(result.md5)
                        || !(localMd5.equalsIgnoreCase(result.md5))) {
                    Log.e(TAG, "onResponse: md5错误");
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
                } else {
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_SUCCESS,result);
                }
            } catch (Exception e) {
                // Unparsable JSON or a wrong value type is reported as FAIL, the same as an MD5
                // mismatch.
                Log.e(TAG, "onResponse: " + e.getMessage());
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL,null);
            }
        }
    }
}
