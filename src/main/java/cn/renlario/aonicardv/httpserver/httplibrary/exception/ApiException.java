package cn.renlario.aonicardv.httpserver.httplibrary.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * A failed request. The code is the server's envelope code, the HTTP status for a failed status
 * without one, or one of the local codes below. The message is the cause's message (for a server
 * error, its msg).
 */
public class ApiException extends Exception {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR);
        } else if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
