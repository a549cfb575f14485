package cn.renlario.aonicardv.httpserver.httplibrary.utils;

import config.ApiConfig;
import okio.ByteString;

/**
 * Authorization header values.
 */
public class EncryptionUtils {

    /**
     * Signs a call made without a login (send code, register, reset password) over the exact body,
     * the time sent as x-sdk-date and the path:
     * signature = hex(HMAC-SHA256(CLIENT_SECRET, "POST\n" + path + "\n" + utcTime + "\n" + hex(SHA-256(body as UTF-8)))),
     * value = "SDK-HMAC-SHA256 Access=" + CLIENT_ID + ", SignedHeaders=x-sdk-date, Signature=" + signature.
     */
    public static String a(String body, String utcTime, String path) {
        String canonical = "POST\n" + path + "\n" + utcTime + "\n" + ByteString.encodeUtf8(body).sha256().hex();
        String signature = ByteString.encodeUtf8(canonical).hmacSha256(ByteString.encodeUtf8(ApiConfig.CLIENT_SECRET)).hex();
        return "SDK-HMAC-SHA256 Access=" + ApiConfig.CLIENT_ID + ", SignedHeaders=x-sdk-date, Signature=" + signature;
    }

    /**
     * The value for a logged-in call: the token type and the access token, e.g. "Bearer abc".
     */
    public static String strOfLoginOutBody(String tokenType, String accessToken) {
        return tokenType + " " + accessToken;
    }
}
