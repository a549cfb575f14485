/*
 * Builds the JSON request bodies for the account calls: each method fills a fresh Gson JsonObject
 * with lower-case keys and serializes it through one shared Gson instance, which is the only state
 * the methods share. A null argument becomes a JSON null member, and this Gson, built without
 * serializeNulls, leaves that member out of the output; buildUpdateUserInfoBody goes further and
 * also drops empty strings, using isEmpty.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The JSON bodies of the account calls. Null values are left out.
 */
public class RequestBodyBuilder {

    /**
     * HTML escaping is off, so characters such as <, > and & in passwords or feedback text are
     * written as they are rather than as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * type: 0 for a register code, 1 for a reset-password code.
     */
    public static String buildCodeBody(String email, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("type", type);
        return GSON.toJson(body);
    }

    public static String buildRegisterBody(String email, String password, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        body.addProperty("code", code);
        return GSON.toJson(body);
    }

    public static String buildDisableBody(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        return GSON.toJson(body);
    }

    public static String buildFeedbackBody(String content, String contact, String phone, String email, List<String> fileUrls, String softVersion) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("contact", contact);
        body.addProperty("phone", phone);
        body.addProperty("email", email);
        // Only a null list leaves out file_urls; an empty list still sends "file_urls":[].
        if (fileUrls != null) {
            JsonArray files = new JsonArray();
            for (String url : fileUrls) {
                files.add(url);
            }
            body.add("file_urls", files);
        }
        body.addProperty("soft_version", softVersion);
        return GSON.toJson(body);
    }

    /**
     * Only the fields given (not empty) are sent, so only those change.
     */
    public static String buildUpdateUserInfoBody(String avatar, String nickname, String phone) {
        JsonObject body = new JsonObject();
        if (!isEmpty(avatar)) {
            body.addProperty("avatar", avatar);
        }
        if (!isEmpty(nickname)) {
            body.addProperty("nickname", nickname);
        }
        if (!isEmpty(phone)) {
            body.addProperty("phone", phone);
        }
        // With all three empty the body is {}; a blank string such as " " is not empty and is
        // sent.
        return GSON.toJson(body);
    }

    public static String buildChangePasswordBody(String oldPassword, String newPassword) {
        JsonObject body = new JsonObject();
        body.addProperty("old_password", oldPassword);
        body.addProperty("new_password", newPassword);
        return GSON.toJson(body);
    }

    public static String buildRegisterDeviceBody(String deviceId, String deviceName, String deviceModel) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("device_name", deviceName);
        body.addProperty("device_model", deviceModel);
        return GSON.toJson(body);
    }

    /**
     * True only for null or a zero-length string; whitespace counts as content.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
