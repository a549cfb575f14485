package cn.renlario.aonicardv.net.upload;

import rx.Subscriber;

/**
 * What CustomFileUpload reports, on the main thread: onProgress while sending, then onNext with
 * the reply body and onSuccess, or onError.
 */
public abstract class UploadSubscriber extends Subscriber<String> {

    @Override
    public void onCompleted() {
    }

    public abstract void onProgress(long current, long total);

    public abstract void onSuccess();
}
