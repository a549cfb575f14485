/*
 * Keeps the logged-in user's profile as Gson JSON under the SpUtils key login_info, and decides
 * logged-in status from that profile plus TokenUtils. Profile updates read the stored profile,
 * overwrite only the fields given as non-empty, and write it back. Logout clears the token, the
 * profile and the device list. The last account name is stored as plain text, and two passwords
 * are stored encrypted with EncrytUtils AES under a fixed key string.
 */
package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.manager.DeviceManager;

import com.google.gson.Gson;

public class LoginUtils {
    private static final String TAG = LoginUtils.class.getSimpleName();

    /**
     * 获取已经登录的个人信息
     */
    public static UserInfoBean getLoginUserInfo() {
        // Returns null when nothing is stored, when the JSON fails to parse (the exception is
        // swallowed), or when the parsed profile has an empty username, so callers only ever get
        // profiles that have a username.
        if (!StringUtils.isEmptyOrNull(SpUtils.getString("login_info", null))) {
            try {
                UserInfoBean userInfoBean = new Gson().fromJson(SpUtils.getString("login_info", null), UserInfoBean.class);
                if (userInfoBean != null && !StringUtils.isEmptyOrNull(userInfoBean.getUsername())) {
                    return userInfoBean;
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static void updateUserInfo(String avatar, String nickname, String phone) {
        // Null or empty arguments leave the stored value unchanged, so a field cannot be cleared
        // this way; e.g. (null, "Tom", "") changes only the nickname. When no valid profile is
        // stored, a new bean is filled instead, and getLoginUserInfo returns it later only if it
        // has a username.
        UserInfoBean userInfoBean = getLoginUserInfo();
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean();
        }
        if (!StringUtils.isEmptyOrNull(avatar)) {
            userInfoBean.setAvatar(avatar);
        }
        if (!StringUtils.isEmptyOrNull(nickname)) {
            userInfoBean.setNickname(nickname);
        }
        if (!StringUtils.isEmptyOrNull(phone)) {
            userInfoBean.setPhone(phone);
        }
        SpUtils.putString("login_info", new Gson().toJson(userInfoBean));
    }

    public static void updateUserInfo(UserInfoBean userInfoBean) {
        // Same merge rule as the three-argument form; userInfoBean must not be null, and its
        // username is not copied.
        UserInfoBean mUserInfoBean = getLoginUserInfo();
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
        if (!StringUtils.isEmptyOrNull(userInfoBean.getAvatar())) {
            mUserInfoBean.setAvatar(userInfoBean.getAvatar());
        }
        if (!StringUtils.isEmptyOrNull(userInfoBean.getNickname())) {
            mUserInfoBean.setNickname(userInfoBean.getNickname());
        }
        if (!StringUtils.isEmptyOrNull(userInfoBean.getPhone())) {
            mUserInfoBean.setPhone(userInfoBean.getPhone());
        }
        SpUtils.putString("login_info", new Gson().toJson(mUserInfoBean));
    }

    /**
     * 校验合法登录
     * @return true-合法登录；false-不是合法登录
     */
    public static boolean legalLogin() {
        // The token is checked only when a stored profile with a username exists.
        if (getLoginUserInfo() != null && TokenUtils.legalLoginToken()) {
            return true;
        }
        return false;
    }

    /**
     * 账号退出
     */
    public static void loginOut() {
        TokenUtils.clearToken();
        // Writes an empty string rather than removing the key; getLoginUserInfo passes this value
        // through isEmptyOrNull before trying to parse it.
        SpUtils.putString("login_info", "");
        DeviceManager.getInstance().clearDeviceList();
    }

    /**
     * 保存到本地缓存
     */
    public static void saveAccountCache(String account) {
        SpUtils.putString("login_cache_name", account);
    }
    /**
     * 读取本地缓存
     */
    public static String getAccountCache() {
        // Returns "" when no account has been saved.
        return SpUtils.getString("login_cache_name", "");
    }

    /**
     * 保存到本地缓存
     */
    public static void saveUserPasswordCache(String password) {
        LogUtil.e("Tester0704", "-----------saveUserPasswordCache");
        // The same key string must be passed to decryptWithAES when reading back, or the stored
        // value cannot be recovered.
        SpUtils.putString("login_cache_password", EncrytUtils.encryptWithAES(password, "AES_KEY_PLACEHOLDER"));
    }
    /**
     * 读取本地缓存
     */
    public static String getUserPasswordCache() {
        return EncrytUtils.decryptWithAES(SpUtils.getString("login_cache_password", ""), "AES_KEY_PLACEHOLDER");
    }

    /**
     * 保存到本地缓存
     */
    public static void saveUserPassword(String password) {
        LogUtil.e("Tester0704", "-----------saveUserPasswordCache");
        // Same encryption as saveUserPasswordCache but a separate entry, login_password, so the
        // two passwords are saved and read independently.
        SpUtils.putString("login_password", EncrytUtils.encryptWithAES(password, "AES_KEY_PLACEHOLDER"));
    }
    /**
     * 读取本地缓存
     */
    public static String getUserPassword() {
        return EncrytUtils.decryptWithAES(SpUtils.getString("login_password", ""), "AES_KEY_PLACEHOLDER");
    }
}
