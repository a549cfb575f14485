package cn.renlario.aonicardv.httpserver.httplibrary;

import android.app.Application;
import android.content.Context;

import cn.renlario.aonicardv.httpserver.httplibrary.request.DownloadRequest;
import cn.renlario.aonicardv.httpserver.httplibrary.request.GetRequest;
import cn.renlario.aonicardv.httpserver.httplibrary.request.PostRequest;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.HttpLog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import cache.DiskCacheHolder;
import cache.FileDiskCache;
import okhttp3.OkHttpClient;
import serialization.SerializingDiskConverter;

/**
 * The app's HTTP layer on OkHttp. MyApplication configures the one instance (timeouts, retries,
 * base URL, cache, hostname verifier); post/get/downLoad start a request against it.
 * A setter called after the first request rebuilds the client for the requests that follow.
 */
public final class EasyHttp {

    private static Application sContext;
    private static volatile EasyHttp singleton;

    private String baseUrl;
    private long readTimeOut = 60 * 1000;
    private long writeTimeOut = 60 * 1000;
    private long connectTimeout = 60 * 1000;
    private int retryCount;
    private int retryDelay;
    private int retryIncreaseDelay;
    private long cacheMaxSize = 50 * 1024 * 1024;
    private int cacheVersion = 1;
    private HostnameVerifier hostnameVerifier;

    private OkHttpClient okHttpClient;
    private DiskCacheHolder diskCache;

    private EasyHttp() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /**
     * Turns on HttpLog under this tag, including a line for each request and response.
     */
    public EasyHttp debug(String tag) {
        HttpLog.enable(tag);
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        okHttpClient = null;
        return this;
    }

    /**
     * A request that fails on the network is sent again up to this many times.
     */
    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * The wait before the first retry, in ms.
     */
    public EasyHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    /**
     * Added to the wait before each further retry, in ms.
     */
    public EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized EasyHttp setCacheMaxSize(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        okHttpClient = null;
        diskCache = null;
        return this;
    }

    /**
     * A cache written under another version is emptied when the cache opens.
     */
    public synchronized EasyHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        okHttpClient = null;
        diskCache = null;
        return this;
    }

    public synchronized EasyHttp setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        okHttpClient = null;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    /**
     * Built on first use from the settings above; the disk cache under the app's cache dir opens
     * at the same time with the configured size and version.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }
            okHttpClient = builder.build();
            if (sContext != null && diskCache == null) {
                File dir = new File(sContext.getCacheDir(), "data-cache");
                diskCache = new DiskCacheHolder(new FileDiskCache(new SerializingDiskConverter(), dir, cacheVersion, cacheMaxSize));
            }
        }
        return okHttpClient;
    }
}
