package cn.renlario.aonicardv.net.download;

import android.net.Uri;

/**
 * What DownLoadSubscriber reports about one download, on the thread that started it.
 */
public abstract class DownLoadCallBack {

    public void onStart() {
    }

    /**
     * The download stopped before the file was complete; the partial file is deleted.
     */
    public void onCancel() {
    }

    /**
     * @param path the saved file
     * @param uri  its media store entry, from the media scan
     */
    public abstract void onCompleted(String path, Uri uri);

    public abstract void onError(String url, String msg);

    /**
     * @param current bytes received
     * @param total   content length, -1 when unknown
     */
    public abstract void onProgress(long current, long total);
}
