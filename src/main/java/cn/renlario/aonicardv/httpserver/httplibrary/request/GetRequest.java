package cn.renlario.aonicardv.httpserver.httplibrary.request;

import okhttp3.Request;

/**
 * A GET. Without a parser the body is parsed straight into the callback's type.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
