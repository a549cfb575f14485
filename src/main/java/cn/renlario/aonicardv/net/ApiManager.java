package cn.renlario.aonicardv.net;

import cn.renlario.aonicardv.bean.FirmwareBean;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Requests made through NetRequestClient. Each takes a full URL, or a path on the base URL.
 */
public interface ApiManager {

    /**
     * The OTA config.json of a model.
     */
    @GET
    Observable<FirmwareBean> checkFirmwareUpdate(@Url String url);

    /**
     * A file, streamed as it arrives (recorder media or a firmware image).
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
