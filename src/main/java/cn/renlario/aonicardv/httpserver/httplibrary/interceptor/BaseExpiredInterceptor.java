package cn.renlario.aonicardv.httpserver.httplibrary.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads each response body once and hands it to the subclass: when isResponseExpired says so,
 * the response from responseExpired replaces it; when that is null the response stays as it came.
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        String bodyString = body.string();
        Response restored = response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        if (isResponseExpired(restored, bodyString)) {
            Response replaced = responseExpired(restored, chain, bodyString);
            if (replaced != null) {
                return replaced;
            }
        }
        return restored;
    }

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Response response, Interceptor.Chain chain, String bodyString);
}
