/*
 * Checks the login rules over SpUtils storage. legalLogin needs stored user info with a username
 * and a saved token that has a type. The refresh token is not stored as plain text but reads back,
 * an update keeps the type, and loginOut clears the access token. It also checks ResponseParser's
 * envelope: code 0 yields the data, or the whole body when String is asked for. A non-zero code
 * becomes an ApiException with the server's code and message, and handleException maps parse, I/O
 * and other failures to their codes.
 */
package cn.renlario.aonicardv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parser.ResponseParser;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Fixed access and refresh values with the given type; passing null builds the incomplete
     * token case.
     */
    private static TokenBean token(String type) {
        TokenBean token = new TokenBean();
        token.setAccess_token("access-1");
        token.setRefresh_token("refresh-1");
        token.setToken_type(type);
        return token;
    }

    @Test
    public void legalLoginNeedsUserInfoAndAWholeToken() {
        SpUtils.putString("login_info", "{\"username\":\"driver@mail.example\"}");
        assertFalse("no token", LoginUtils.legalLogin());
        TokenUtils.saveLoginToken(token(null));
        assertFalse("token without its type", LoginUtils.legalLogin());

        TokenUtils.saveLoginToken(token("Bearer"));
        assertTrue(LoginUtils.legalLogin());
        // The raw stored token must not contain the refresh token in plain text, yet
        // getRefreshToken returns it intact.
        assertFalse("refresh token is kept encrypted", SpUtils.getString("login_token", "").contains("refresh-1"));
        assertEquals("refresh-1", TokenUtils.getRefreshToken());

        // Replaces both tokens while the stored type stays Bearer.
        TokenUtils.updateLoginToken("access-2", "refresh-2");
        assertEquals("access-2", TokenUtils.getAccessToken());
        assertEquals("refresh-2", TokenUtils.getRefreshToken());
        assertEquals("Bearer", TokenUtils.getTokenType());

        // User info without a username makes the login illegal even with a whole token.
        SpUtils.putString("login_info", "{\"nickname\":\"no name\"}");
        assertFalse("user info without username", LoginUtils.legalLogin());
        // The username is restored first, so the false result after loginOut comes from loginOut
        // alone.
        SpUtils.putString("login_info", "{\"username\":\"driver@mail.example\"}");
        LoginUtils.loginOut();
        assertFalse(LoginUtils.legalLogin());
        assertNull(TokenUtils.getAccessToken());
    }

    @Test
    public void envelopeGivesDataOrTheServersErrorCode() throws Exception {
        ResponseParser parser = new ResponseParser();
        String ok = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"username\":\"a@b.example\",\"nickname\":\"A\"}}";
        assertEquals("A", parser.<UserInfoBean>parse(ok, UserInfoBean.class).getNickname());
        // Asking for String returns the whole body unchanged, not just its data.
        assertEquals(ok, parser.parse(ok, String.class));
        try {
            parser.parse("{\"code\":1000010,\"msg\":\"invalid token\"}", UserInfoBean.class);
            fail();
        } catch (ApiException e) {
            assertEquals(1000010, e.getCode());
            assertEquals("invalid token", e.getMessage());
        }
        try {
            // A body that is not JSON raises JsonParseException, which handleException files as
            // PARSE_ERROR.
            parser.parse("<html>502</html>", String.class);
            fail();
        } catch (JsonParseException e) {
            assertEquals(ApiException.PARSE_ERROR, ApiException.handleException(e).getCode());
        }
        assertEquals(ApiException.NETWORK_ERROR, ApiException.handleException(new IOException("reset")).getCode());
        assertEquals(ApiException.UNKNOWN, ApiException.handleException(new IllegalStateException()).getCode());
    }
}
