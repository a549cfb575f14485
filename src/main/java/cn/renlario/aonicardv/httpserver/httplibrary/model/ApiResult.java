package cn.renlario.aonicardv.httpserver.httplibrary.model;

/**
 * The server's envelope: code 0 is success, msg says why not, data is the payload.
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
