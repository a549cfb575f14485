package cn.renlario.aonicardv.net;

import android.net.Network;
import android.text.TextUtils;

import cn.renlario.aonicardv.bean.ResponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit over OkHttp, optionally bound to one network (mobile data for the firmware server,
 * Wi-Fi for the recorder), with RxJava results.
 */
public class NetRequestClient {

    private Retrofit retrofit;

    private NetRequestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Runs the request and delivers on the I/O thread, so that the subscriber can read a streamed
     * body in onNext. Unsubscribing cancels the call.
     */
    public <T> Subscription execute(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Runs the request on the I/O thread and delivers the result on the main thread.
     */
    public Subscription execute2(Observable<? extends ResponseResultBean> observable, ProgressSubscriber subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static class Builder {
        /**
         * Used while no recorder address is known. Every ApiManager request that needs no
         * recorder passes its full URL, so this base is never requested.
         */
        private static final String DEFAULT_BASE_URL = "http://localhost/";

        private String baseUrl = DEFAULT_BASE_URL;
        private Network network;
        private List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        /**
         * A null or empty URL keeps the one set before.
         */
        public Builder baseUrl(String baseUrl) {
            if (!TextUtils.isEmpty(baseUrl)) {
                this.baseUrl = baseUrl;
            }
            return this;
        }

        /**
         * Sockets are opened on this network; null means the default network.
         */
        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public NetRequestClient build() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            if (network != null) {
                clientBuilder.socketFactory(network.getSocketFactory());
            }
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            for (Converter.Factory factory : converterFactories) {
                retrofitBuilder.addConverterFactory(factory);
            }
            return new NetRequestClient(retrofitBuilder.build());
        }
    }
}
