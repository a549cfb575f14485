package cn.renlario.aonicardv.httpserver.httplibrary.body;

/**
 * Upload progress, called on the main thread as the request body is written.
 */
public abstract class UIProgressResponseCallBack {

    public abstract void a(long bytesWritten, long contentLength, boolean done);
}
