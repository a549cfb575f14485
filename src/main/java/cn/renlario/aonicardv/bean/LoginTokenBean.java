package cn.renlario.aonicardv.bean;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;

/**
 * The login reply of the cloud server: {code, msg, data:{access_token, refresh_token, jti, scope}}.
 * data is the same token that the refresh request returns.
 */
public class LoginTokenBean {
    private int code;
    private TokenBean data;

    public int getCode() {
        return code;
    }

    public TokenBean getData() {
        return data;
    }
}
