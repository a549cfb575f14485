/*
 * Collects form fields, a JSON string and file parts through the builder methods, and builds the
 * single request body only when BaseRequest.execute calls method, so the order of builder calls
 * does not matter. A multipart body can be wrapped to count the bytes written and post upload
 * progress to the main thread. a(ResponseParser) sets the parser that makes BaseRequest.convert
 * read the reply as an envelope.
 */
package cn.renlario.aonicardv.httpserver.httplibrary.request;

import cn.renlario.aonicardv.httpserver.httplibrary.body.UIProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import parser.ResponseParser;

/**
 * A POST with form fields, a JSON body or files. Files make it multipart (the form fields go
 * along as parts); else a JSON body wins over form fields; with neither the body is empty.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * Media type sent with the raw JSON string from b(String).
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * A LinkedHashMap keeps fields in the order they were first added. A repeated key replaces its
     * value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();
    private String json;
    /**
     * There is only one progress callback. Each file call replaces it, so the last one given
     * receives progress for the whole body.
     */
    private UIProgressResponseCallBack progressCallBack;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * A form field.
     */
    public PostRequest b(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * The body as this exact JSON string.
     */
    public PostRequest b(String json) {
        this.json = json;
        return this;
    }

    public PostRequest a(ResponseParser parser) {
        this.parser = parser;
        return this;
    }

    /**
     * A file part. The progress of the whole upload goes to the callback on the main thread.
     */
    public PostRequest a(String key, File file, String fileName, MediaType type, UIProgressResponseCallBack callBack) {
        // OkHttp's file body reads the file when the body is written, not at this point.
        parts.add(MultipartBody.Part.createFormData(key, fileName, RequestBody.create(type, file)));
        progressCallBack = callBack;
        return this;
    }

    /**
     * Same, with the content type guessed from the file name.
     */
    public PostRequest a(String key, File file, String fileName, UIProgressResponseCallBack callBack) {
        return a(key, file, fileName, guessType(fileName), callBack);
    }

    /**
     * Several file parts under one key.
     */
    public PostRequest a(String key, List<File> files, UIProgressResponseCallBack callBack) {
        // Each file goes under the same key, with its own name as the part's file name.
        for (File file : files) {
            a(key, file, file.getName(), callBack);
        }
        return this;
    }

    private static MediaType guessType(String fileName) {
        // Returns null for an unknown extension, in which case application/octet-stream is used.
        String type = URLConnection.guessContentTypeFromName(fileName);
        return MediaType.get(type != null ? type : "application/octet-stream");
    }

    @Override
    protected Request.Builder method(Request.Builder builder) throws IOException {
        RequestBody body;
        if (!parts.isEmpty()) {
            // FORM makes the body multipart/form-data.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Plain fields go into the multipart body ahead of the file parts.
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (MultipartBody.Part part : parts) {
                multipart.addPart(part);
            }
            body = multipart.build();
            if (progressCallBack != null) {
                // Wrapped after the build, so the progress counts fields, files and multipart
                // boundaries together.
                body = new ProgressRequestBody(body, progressCallBack);
            }
        } else if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            // OkHttp's post needs a non-null body, so an empty one with no content type is sent.
            body = RequestBody.create(null, new byte[0]);
        }
        return builder.post(body);
    }

    /**
     * Counts the bytes written and reports them on the main thread, once per whole percent and
     * at the end.
     */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressRequestBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For multipart, this is the sum of the part lengths, or -1 when any length is
            // unknown; in that case the percent stays 0.
            final long total = contentLength();
            // A fresh counting sink is created for each writeTo, so the counts restart if OkHttp
            // writes the body again.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                // Starts at -1 so that the first write always reports.
                long reported = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // For example, with total 400, 100 bytes written gives 25, and 400 gives 100
                    // with done true.
                    long percent = total > 0 ? written * 100 / total : 0;
                    if (percent != reported) {
                        reported = percent;
                        // Copied to a final local because written keeps changing before the
                        // runnable runs.
                        final long bytes = written;
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                callBack.a(bytes, total, bytes == total);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            // Pushes the bytes still held in the Okio buffer through the counting sink. Without
            // this, the last bytes and the 100% report could come after writeTo returns, or not at
            // all.
            counting.flush();
        }
    }
}
