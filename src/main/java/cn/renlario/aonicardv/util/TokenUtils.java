/*
 * Stores the login token as a Gson-serialized TokenBean JSON string under the SpUtils key
 * "login_token" and reads it back. The refresh token is passed through EncrytUtils.encryptWithAES
 * before each save and through decryptWithAES only in getRefreshToken; the access token and token
 * type are stored as given. The access, type and refresh getters first call legalLoginToken, which
 * parses the stored JSON through getLoginToken, so each getter parses it twice. Parse failures
 * yield null instead of throwing, and clearToken writes an empty string that isEmptyOrNull then
 * treats as no token.
 */
package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;

import com.google.gson.Gson;

public class TokenUtils {

    private static final String TAG = TokenUtils.class.getSimpleName();

    public static TokenBean getLoginToken() {

        // A missing, empty or "null" stored value returns null without parsing.
        if (!StringUtils.isEmptyOrNull(SpUtils.getString("login_token", null))) {
            try {
                Gson gson = new Gson();
                TokenBean entity = gson.fromJson(SpUtils.getString("login_token", null), TokenBean.class);
                if (entity != null) {
                    // A token is valid only when all three fields are non-empty, and
                    // legalLoginToken depends on this. An entry created by updateLoginToken's else
                    // branch sets no token type, so it does not count as a login token.
                    if (StringUtils.isEmptyOrNull(entity.getAccess_token())
                            || StringUtils.isEmptyOrNull(entity.getRefresh_token())
                            || StringUtils.isEmptyOrNull(entity.getToken_type())){
                        return null;
                    }
                } else {
                    return null;
                }
                return entity;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getAccessToken() {
        if (legalLoginToken()) {
            try {
                Gson gson = new Gson();
                TokenBean entity = gson.fromJson(SpUtils.getString("login_token", null), TokenBean.class);
                if (entity != null) {
                    if (StringUtils.isEmptyOrNull(entity.getAccess_token())) {
                        return null;
                    }
                } else {
                    return null;
                }
                // The access token is returned exactly as stored, without decryption.
                return entity.getAccess_token();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static void saveLoginToken(TokenBean tokenBean) {
        // Nothing is saved unless both tokens are present. The caller's bean is changed in place,
        // so afterwards it holds the encrypted refresh token.
        if (tokenBean != null
                && !StringUtils.isEmptyOrNull(tokenBean.getRefresh_token())
                && !StringUtils.isEmptyOrNull(tokenBean.getAccess_token())) {

            String refreshToken = tokenBean.getRefresh_token();
            String newFT = EncrytUtils.encryptWithAES(refreshToken, "AES_KEY_PLACEHOLDER");
            tokenBean.setRefresh_token(newFT);
            // Overwrites the whole stored entry.
            SpUtils.putString("login_token",new Gson().toJson(tokenBean));
        }
    }

    public static String getTokenType() {
        if (legalLoginToken()) {
            try {
                Gson gson = new Gson();
                TokenBean entity = gson.fromJson(SpUtils.getString("login_token", null), TokenBean.class);
                if (entity != null) {
                    if (StringUtils.isEmptyOrNull(entity.getToken_type())) {
                        return null;
                    }
                } else {
                    return null;
                }
                return entity.getToken_type();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getRefreshToken() {
        if (legalLoginToken()) {
            try {
                Gson gson = new Gson();
                TokenBean entity = gson.fromJson(SpUtils.getString("login_token", null), TokenBean.class);
                if (entity != null) {
                    if (StringUtils.isEmptyOrNull(entity.getRefresh_token())) {
                        return null;
                    }
                } else {
                    return null;
                }

                // An empty or null decryption result returns null, and exceptions thrown during
                // decryption are caught below and also return null.
                String aesDec = EncrytUtils.decryptWithAES(entity.getRefresh_token(), "AES_KEY_PLACEHOLDER");
                if (!StringUtils.isEmptyOrNull(aesDec)){
                    return aesDec;
                }else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean updateLoginToken(String accessToken, String refreshToken) {
        try {
            if (!StringUtils.isEmptyOrNull(SpUtils.getString("login_token", null))) {
                Gson gson = new Gson();
                TokenBean entity = gson.fromJson(SpUtils.getString("login_token", null), TokenBean.class);
                // When an entry exists, only non-empty arguments overwrite fields, and the others
                // keep their stored values.
                if (!StringUtils.isEmptyOrNull(accessToken)) {
                    entity.setAccess_token(accessToken);
                }
                if (!StringUtils.isEmptyOrNull(refreshToken)) {
                    refreshToken = EncrytUtils.encryptWithAES(refreshToken, "AES_KEY_PLACEHOLDER");
                    entity.setRefresh_token(refreshToken);
                }
                SpUtils.putString("login_token", new Gson().toJson(entity));
            } else {
                // With no stored entry, a new bean is built; its access token may be null and no
                // token type is set.
                TokenBean entity = new TokenBean();
                entity.setAccess_token(accessToken);
                if (!StringUtils.isEmptyOrNull(refreshToken)) {
                    refreshToken = EncrytUtils.encryptWithAES(refreshToken, "AES_KEY_PLACEHOLDER");
                    entity.setRefresh_token(refreshToken);
                }
                SpUtils.putString("login_token", new Gson().toJson(entity));
            }

            // True means the entry was written, not that a legal login token now exists.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean legalLoginToken() {
        // Each call reads and parses the stored JSON again.
        return getLoginToken() != null;
    }

    public static void clearToken() {
        // Writes an empty string instead of removing the key; getLoginToken treats "" as absent.
        SpUtils.putString("login_token", "");
    }

}
