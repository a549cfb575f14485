/*
 * Runs a GET through BaseRequest.execute on an IO thread, checks the status, chooses the target
 * file and streams the body into it while posting progress to the main thread. The saved path then
 * goes to onComplete, followed by onCompleted. Disposing the returned Disposable cancels the
 * running call through cancelOnDispose and stops the copy loop. Any failure after the file is
 * chosen deletes that file before the error is delivered.
 */
package cn.renlario.aonicardv.httpserver.httplibrary.request;

import android.text.TextUtils;

import cn.renlario.aonicardv.httpserver.httplibrary.EasyHttp;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.DownloadProgressCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs a file into savePath/saveName (by default the app's files dir and the URL's last path
 * segment), reporting progress and then the saved path on the main thread. A failed or cancelled
 * download leaves no partial file.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    /**
     * Target directory. When null or empty, the app's files dir is used.
     */
    private String savePath;
    /**
     * File name. When null or empty, the last path segment of the URL that answered is used.
     */
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest c(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest b(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }

    public <T> Disposable a(final DownloadProgressCallBack<T> callBack) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                AtomicReference<Call> current = cancelOnDispose(emitter);
                File file = null;
                try {
                    Response response = execute(current);
                    try {
                        // A non-2xx status or a missing body fails with the HTTP code. Here file
                        // is still null, so the catch block deletes nothing.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new ApiException(new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                        }
                        // response.request() is the request that was finally answered, so after a
                        // redirect the default name comes from the redirected URL.
                        file = target(response.request().url().pathSegments());
                        save(response, file, callBack, emitter);
                    } finally {
                        response.close();
                    }
                    // Reached only after save returned normally, so the file is complete and the
                    // response is already closed.
                    emitter.onNext(file.getPath());
                    emitter.onComplete();
                } catch (Throwable e) {
                    // file is null when the failure came before target chose it, for example from
                    // execute or from the status check.
                    if (file != null) {
                        file.delete();
                    }
                    // After disposal, tryOnError drops the error instead of delivering it, so a
                    // cancelled download calls no callback.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    protected void onStart() {
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(String path) {
                        callBack.onComplete(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }

    private File target(List<String> segments) throws IOException {
        File dir = TextUtils.isEmpty(savePath) ? EasyHttp.getContext().getFilesDir() : new File(savePath);
        // An existing directory passes the check. mkdirs is tried only when the directory is
        // missing, and it fails with an IOException when it cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // For example, a path ending in /media/clip.mp4 gives the name clip.mp4.
        String name = TextUtils.isEmpty(saveName) ? segments.get(segments.size() - 1) : saveName;
        return new File(dir, name);
    }

    private static void save(Response response, File file, final DownloadProgressCallBack<?> callBack,
                             ObservableEmitter<String> emitter) throws IOException {
        // OkHttp reports -1 when the length is unknown.
        final long total = response.body().contentLength();
        long read = 0;
        // Starts at -1 so that the first chunk always reports.
        long reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked once per chunk. The IOException reaches the outer catch, which deletes
                // the partial file.
                if (emitter.isDisposed()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                read += n;
                // For example, with total 20000, 8192 bytes read gives 40 and 16384 gives 81. At
                // 20000 the result is 100, and done is true. With an unknown total, the percent
                // stays 0, so only the first chunk reports.
                long percent = total > 0 ? read * 100 / total : 0;
                if (percent != reported) {
                    reported = percent;
                    // Copied to a final local because read keeps changing while the runnable waits
                    // for the main thread.
                    final long bytes = read;
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            callBack.update(bytes, total, bytes == total);
                        }
                    });
                }
            }
        }
        // A body shorter than its declared length counts as a failure, so the partial file is
        // deleted.
        if (total > 0 && read != total) {
            throw new IOException("incomplete download: " + read + "/" + total);
        }
    }
}
