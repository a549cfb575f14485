package cn.renlario.aonicardv.httpserver.httplibrary.request;

import android.net.Network;

import cn.renlario.aonicardv.httpserver.httplibrary.EasyHttp;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.HttpLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import parser.ResponseParser;

/**
 * What every request shares: the address, headers, interceptors, network, the run with retries
 * and the delivery to a CallBack. Subclasses give the method and body.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final Gson GSON = new Gson();

    protected final String url;
    private String baseUrl;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Network network;
    private boolean sync;
    protected ResponseParser parser;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /**
     * The base the path is resolved against; without one, the base set on EasyHttp.
     */
    public R a(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    /**
     * Sets a header, replacing one of the same name.
     */
    public R a(String name, String value) {
        headers.set(name, value);
        return self();
    }

    /*
     * a(boolean), b(boolean) and d(boolean) are request flags meant for a signing interceptor.
     * The app signs its requests itself (Authorization, x-sdk-date), so nothing here reads them.
     */
    public R a(boolean flag) {
        return self();
    }

    public R b(boolean flag) {
        return self();
    }

    public R d(boolean flag) {
        return self();
    }

    /**
     * true: a(CallBack) runs the request on the calling thread and calls back before it returns.
     */
    public R c(boolean sync) {
        this.sync = sync;
        return self();
    }

    /**
     * Sends the request over this network; null means the default one.
     */
    public R a(Network network) {
        this.network = network;
        return self();
    }

    public R a(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return self();
    }

    protected abstract Request.Builder method(Request.Builder builder) throws IOException;

    /**
     * Runs the request, parses the result into the callback's type and delivers it: onStart,
     * then onSuccess and onCompleted, or onError. Asynchronous calls deliver on the main thread
     * and can be cancelled through the returned Disposable.
     */
    public <T> Disposable a(final CallBack<T> callBack) {
        final Type type = callBack.getType();
        if (sync) {
            callBack.onStart();
            T result;
            try {
                result = fetch(type, new AtomicReference<Call>());
            } catch (Throwable e) {
                callBack.onError(ApiException.handleException(e));
                return Disposables.disposed();
            }
            callBack.onSuccess(result);
            callBack.onCompleted();
            return Disposables.disposed();
        }
        return Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> emitter) {
                AtomicReference<Call> current = cancelOnDispose(emitter);
                try {
                    // Held in an array because RxJava does not carry null values.
                    emitter.onNext(new Object[]{fetch(type, current)});
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object[]>() {
                    @Override
                    protected void onStart() {
                        if (callBack instanceof ProgressDialogCallBack) {
                            ((ProgressDialogCallBack<?>) callBack).subscription(this);
                        }
                        callBack.onStart();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] result) {
                        callBack.onSuccess((T) result[0]);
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

    protected static AtomicReference<Call> cancelOnDispose(ObservableEmitter<?> emitter) {
        final AtomicReference<Call> current = new AtomicReference<>();
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                Call call = current.get();
                if (call != null) {
                    call.cancel();
                }
            }
        });
        return current;
    }

    private <T> T fetch(Type type, AtomicReference<Call> current) throws Exception {
        Response response = execute(current);
        try {
            return convert(response, type);
        } finally {
            response.close();
        }
    }

    /**
     * With a parser the body is an envelope {code,msg,data}; a failed HTTP status still gives the
     * envelope's code when there is one. Without a parser the body is parsed straight into the
     * type. A String type gets the whole body.
     */
    @SuppressWarnings("unchecked")
    protected <T> T convert(Response response, Type type) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            if (parser != null) {
                try {
                    parser.parse(body, String.class);
                } catch (JsonParseException ignored) {
                    // not an envelope
                }
            }
            throw new ApiException(new IOException("HTTP " + response.code() + " " + response.message()), response.code());
        }
        if (parser != null) {
            return parser.parse(body, type);
        }
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }

    /**
     * Runs the call on this thread. A network failure is retried as EasyHttp is configured, with
     * a growing wait; a cancelled call is not. The caller closes the response.
     */
    protected Response execute(AtomicReference<Call> current) throws IOException, InterruptedException {
        EasyHttp http = EasyHttp.getInstance();
        OkHttpClient client = client(http);
        Request request = method(new Request.Builder().url(httpUrl(http)).headers(headers.build())).build();
        long delay = http.getRetryDelay();
        for (int attempt = 0; ; attempt++) {
            Call call = client.newCall(request);
            current.set(call);
            HttpLog.log("--> " + request.method() + " " + request.url());
            try {
                Response response = call.execute();
                HttpLog.log("<-- " + response.code() + " " + request.url());
                return response;
            } catch (IOException e) {
                HttpLog.log("<-- failed " + request.url() + ": " + e);
                if (call.isCanceled() || attempt >= http.getRetryCount()) {
                    throw e;
                }
                Thread.sleep(delay);
                delay += http.getRetryIncreaseDelay();
            }
        }
    }

    private HttpUrl httpUrl(EasyHttp http) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl resolved = HttpUrl.get(baseUrl != null ? baseUrl : http.getBaseUrl()).resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return resolved;
    }

    private OkHttpClient client(EasyHttp http) {
        OkHttpClient.Builder builder = http.getOkHttpClient().newBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (network != null) {
            final Network net = network;
            builder.socketFactory(net.getSocketFactory());
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    try {
                        return Arrays.asList(net.getAllByName(hostname));
                    } catch (LinkageError e) {
                        // A Java host without Android's per-network lookup (InetAddress.getAllByNameOnNet).
                        return Dns.SYSTEM.lookup(hostname);
                    }
                }
            });
        }
        return builder.build();
    }
}
