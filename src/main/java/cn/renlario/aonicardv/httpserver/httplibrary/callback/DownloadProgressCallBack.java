package cn.renlario.aonicardv.httpserver.httplibrary.callback;

/**
 * A download: onStart, update as bytes arrive, then onComplete with the saved file's path and
 * onCompleted, or onError. All but onStart come on the main thread.
 */
public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    @Override
    public void onSuccess(T t) {
    }
}
