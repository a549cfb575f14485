/*
 * Holds the token fields with a getter and setter for each, so the app can replace them after a
 * refresh. Because an int missing from the JSON stays 0, an unset reset_status reads the same as a
 * successful refresh.
 */
package cn.renlario.aonicardv.httpserver.api.bean;

/**
 * The OAuth token the server grants. reset_status is the app's own: 0 after a successful
 * refresh, -1 after a failed one.
 */
public class TokenBean {

    private String access_token;
    /**
     * Per OAuth 2.0, sent to the server to obtain a new access token without logging in again.
     */
    private String refresh_token;
    /**
     * The token scheme from the reply, such as "bearer" under OAuth 2.0.
     */
    private String token_type;
    private String jti;
    private String scope;
    private int reset_status;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getReset_status() {
        return reset_status;
    }

    public void setReset_status(int reset_status) {
        this.reset_status = reset_status;
    }
}
