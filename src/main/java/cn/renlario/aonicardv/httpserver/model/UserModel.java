/*
 * Wraps the app's account, device, firmware and file calls so that each method builds and starts
 * one EasyHttp request chain, and callers get results only through the callback they pass in. Most
 * methods prepare their inputs first: a JSON or form body from RequestBodyBuilder, an
 * Authorization value from EncryptionUtils, and for the unauthenticated account calls a UTC time
 * string that is shared between the signature and a header. Those values are then chained onto
 * EasyHttp.post, get or downLoad, and the chain always ends with the callback. The class has no
 * fields, so its methods share no state and need no call order; tokens and the type prefix arrive
 * as arguments on every call. Methods named OfSynchronize take a plain CallBack and add extra
 * boolean calls to the chain, while several others return the chain's Disposable.
 */
package cn.renlario.aonicardv.httpserver.model;

import android.app.ProgressDialog;
import android.net.Network;
import android.util.Log;

import cn.renlario.aonicardv.httpserver.api.bean.FirmwareBean;
import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.httpserver.api.bean.UploadResultBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserDevicesBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.EasyHttp;
import cn.renlario.aonicardv.httpserver.httplibrary.body.UIProgressResponseCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.DownloadProgressCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.EncryptionUtils;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.HttpLog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import config.ApiConfig;
import parser.ResponseParser;
import util.RequestBodyBuilder;
import util.UtcTimeUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * Stateless, so one shared instance and many new ones behave the same; no method reads or writes a
 * field.
 */
public class UserModel {

    // 用户登录接口
    public void login(final String username, final String password, Interceptor interceptor,ProgressDialogCallBack<UserInfoBean> callBack){

        // Sends the OAuth 2.0 password-grant form fields, with client_id and client_secret from
        // ApiConfig, to ApiConfig.LOGIN.PATH on ApiConfig.BASE_URL, and adds the caller's
        // interceptor before the callback. The cast on null is needed because a has several
        // overloads (String, Interceptor, ResponseParser and others), and a bare null would be
        // ambiguous and fail to compile.
        EasyHttp.post(ApiConfig.LOGIN.PATH)
                .a(ApiConfig.BASE_URL)
                .b("grant_type","password")
                .b("client_id", ApiConfig.CLIENT_ID)
                .b("client_secret", ApiConfig.CLIENT_SECRET)
                .b("username", username)
                .b("password", password)

                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);

    }

    // 刷新 Token
    public void refreshTokenOfBackGround(final String refresh_token, CallBack<TokenBean> callBack){

        // Same form as login, but with the refresh_token grant posted to ApiConfig.TOKEN.PATH. No
        // interceptor is added here, and the body matches refreshTokenOfSynchronize exactly.
        EasyHttp.post(ApiConfig.TOKEN.PATH)
                .a(ApiConfig.BASE_URL)
                .b("grant_type","refresh_token")
                .b("client_id", ApiConfig.CLIENT_ID)
                .b("client_secret", ApiConfig.CLIENT_SECRET)
                .b("refresh_token", refresh_token)

                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(callBack);

    }

    // 刷新 Token 同步
    public void refreshTokenOfSynchronize(final String refresh_token, CallBack<TokenBean> callBack){

        // Differs from refreshTokenOfBackGround only in its boolean calls: b(false), a(false) and
        // c(true) in place of b(true). The endpoint and fields are identical, so a change to one
        // refresh request usually belongs in both.
        EasyHttp.post(ApiConfig.TOKEN.PATH)
                .a(ApiConfig.BASE_URL)
                .b("grant_type","refresh_token")
                .b("client_id", ApiConfig.CLIENT_ID)
                .b("client_secret", ApiConfig.CLIENT_SECRET)
                .b("refresh_token", refresh_token)

                .b(false)
                .a(false)
                .d(true)
                .c(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(callBack);

    }

    // 注册获取验证码
    public void getRegisterCode(String mobile, ProgressDialogCallBack<String> callBack){

        // Code type 0 is the only difference from the body in getResetPasswordCode; both methods
        // post to ApiConfig.SEND_CODE.PATH.
        String mBody = RequestBodyBuilder.buildCodeBody(mobile, 0);
        // The time string is taken once and reused, so the x-sdk-date header carries exactly the
        // value given to EncryptionUtils.a on the next line.
        String mUTCTime = UtcTimeUtil.getUtcTime();
        // The third argument is a literal path, not ApiConfig.SEND_CODE.PATH, so moving the
        // endpoint in ApiConfig leaves this input unchanged. Both must be edited together.
        String mAuthorization = EncryptionUtils.a(mBody, mUTCTime, "/api/send_code");
        HttpLog.a("Jordan getRegisterCode bodyJson:" + mBody);
        HttpLog.a("Jordan getRegisterCode mUTCTime:" + mUTCTime);
        HttpLog.a("Jordan getRegisterCode mAuthorization:" + mAuthorization);

        // The same mBody variable goes to b here as went to EncryptionUtils.a above. The two stay
        // in step only as long as both use this one variable and it is not rebuilt in between.
        EasyHttp.post(ApiConfig.SEND_CODE.PATH)
                .a(ApiConfig.BASE_URL)
                .b(mBody)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .a("x-sdk-date", "" + mUTCTime)
                .b(true)
                .d(true)
                .a(new ResponseParser())
                .a((Network) null)
                .a(callBack);

    }

    // 重置密码获取验证码
    public void getResetPasswordCode(String mobile, CallBack<String> callBack) {

        // Same steps as getRegisterCode but with code type 1, and the callback is a plain CallBack
        // rather than a ProgressDialogCallBack.
        String mBody = RequestBodyBuilder.buildCodeBody(mobile, 1);
        String mUTCTime = UtcTimeUtil.getUtcTime();

        // The literal /api/send_code is shared with getRegisterCode, because both requests go to
        // the same endpoint.
        String mAuthorization = EncryptionUtils.a(mBody, mUTCTime, "/api/send_code");
        HttpLog.a("Jordan getResetPasswordCode bodyJson:" + mBody);
        HttpLog.a("Jordan getResetPasswordCode mUTCTime:" + mUTCTime);
        HttpLog.a("Jordan getResetPasswordCode mAuthorization:" + mAuthorization);

        EasyHttp.post(ApiConfig.SEND_CODE.PATH)
                .a(ApiConfig.BASE_URL)
                .b(mBody)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .a("x-sdk-date", "" + mUTCTime)
                .b(true)
                .a(new ResponseParser())
                .d(true)
                .a((Network) null)
                .a(callBack);

    }

    // 注册
    public void register(String mobile, String password, String code, ProgressDialogCallBack<String> callBack) {

        // The mobile, password and code values go into a single JSON string built by
        // RequestBodyBuilder.buildRegisterBody.
        String mBody = RequestBodyBuilder.buildRegisterBody(mobile, password, code);
        String mUTCTime = UtcTimeUtil.getUtcTime();

        // The literal /api/user/register is kept separate from ApiConfig.REGISTER.PATH and has to
        // match it by hand.
        String mAuthorization = EncryptionUtils.a(mBody, mUTCTime, "/api/user/register");
        HttpLog.a("Jordan getRegisterCode mUTCTime:" + mUTCTime);
        HttpLog.a("Jordan getRegisterCode mAuthorization:" + mAuthorization);

        EasyHttp.post(ApiConfig.REGISTER.PATH)
                .a(ApiConfig.BASE_URL)
                .b(mBody)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .a("x-sdk-date", "" + mUTCTime)
                .b(true)
                .a(new ResponseParser())
                .d(true)
                .a((Network) null)
                .a(callBack);

    }

    // 重置密码
    public void resetPassword(final String mobile, final String password, final String code, ProgressDialogCallBack<String> callBack){

        // Reuses buildRegisterBody, so the reset request carries the same mobile, password and
        // code fields as registration. Only the endpoint and the literal path given to
        // EncryptionUtils.a differ.
        String mBody = RequestBodyBuilder.buildRegisterBody(mobile, password, code);
        String mUTCTime = UtcTimeUtil.getUtcTime();

        String mAuthorization = EncryptionUtils.a(mBody, mUTCTime, "/api/user/reset_password");
        HttpLog.a("Jordan resetPassword mUTCTime:" + mUTCTime);
        HttpLog.a("Jordan resetPassword mAuthorization:" + mAuthorization);

        EasyHttp.post(ApiConfig.RESET_PASSWORD.PATH)
                .a(ApiConfig.BASE_URL)
                .b(mBody)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .a("x-sdk-date", "" + mUTCTime)
                .b(true)
                .a(new ResponseParser())
                .d(true)
                .a((Network) null)
                .a(callBack);

    }

    // 退出登录
    public void loginOut(String type, String access_token, String fresh_token, ProgressDialogCallBack<String> callBack){

        HttpLog.a("Jordan loginOut type:" + type);
        // The Authorization header comes from strOfLoginOutBody(type, access_token). The refresh
        // token travels separately, as the refresh_token form field.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        HttpLog.a("Jordan loginOut PATH:" + ApiConfig.LOGIN_OUT.PATH);

        // No interceptor is added to this chain, unlike disable and changePassword.
        EasyHttp.post(ApiConfig.LOGIN_OUT.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Authorization", mAuthorization)
                .b("refresh_token", fresh_token)
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(callBack);
    }

    // 注销账号
    public void disable(String type, String access_token, String password, Interceptor interceptor, ProgressDialogCallBack<String> callBack){

        HttpLog.a("Jordan updateUserInfo PATH:" + ApiConfig.DISABLE.PATH);
        HttpLog.a("Jordan disable type:" + type);

        // Authorization follows the loginOut pattern, but here the password goes in a JSON body
        // from buildDisableBody instead of a form field.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);
        String bodyJson = RequestBodyBuilder.buildDisableBody(password);

        // The caller's interceptor is added just before the callback, which loginOut does not do.
        EasyHttp.post(ApiConfig.DISABLE.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Authorization", mAuthorization)
                .b(bodyJson)
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 反馈
    public void feedbackOfSynchronize(String type, String access_token, String content, String contact, String phone, String email, List<String> fileUrls, String softVersion, Interceptor interceptor, CallBack<String> callBack){

        HttpLog.a("Jordan feedback PATH:" + ApiConfig.FEEDBACK.PATH);
        HttpLog.a("Jordan feedback type:" + type);

        // Body and Authorization are built independently of each other, so their order here has no
        // effect.
        String bodyJson = RequestBodyBuilder.buildFeedbackBody(content, contact, phone, email, fileUrls, softVersion);
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        HttpLog.a("Jordan feedback bodyJson:" + bodyJson);

        // Synchronous twin of feedback: same body, header and interceptor, plus b(false), a(false)
        // and c(true). It takes a plain CallBack and returns nothing.
        EasyHttp.post(ApiConfig.FEEDBACK.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Authorization", mAuthorization)
                .b(bodyJson)
                .b(false)
                .a(false)
                .d(true)
                .c(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 反馈
    public Disposable feedback(String type, String access_token, String content, String contact, String phone, String email, List<String> fileUrls, String softVersion, Interceptor interceptor, ProgressDialogCallBack<String> callBack){

        HttpLog.a("Jordan feedback PATH:" + ApiConfig.FEEDBACK.PATH);
        HttpLog.a("Jordan feedback type:" + type);

        String bodyJson = RequestBodyBuilder.buildFeedbackBody(content, contact, phone, email, fileUrls, softVersion);
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        HttpLog.a("Jordan feedback bodyJson:" + bodyJson);

        // Returns the Disposable from the chain, so the caller can keep it and dispose of the
        // request later.
        return EasyHttp.post(ApiConfig.FEEDBACK.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Authorization", mAuthorization)
                .b(bodyJson)
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);

    }

    // 更新用户信息
    public void updateUserInfo(String type, String access_token, String avatar, String nickname, String phone, Interceptor interceptor, ProgressDialogCallBack<UserInfoBean> callBack){

        // Rejects the call when RequestBodyBuilder.isEmpty holds for avatar, phone and nickname
        // alike. In that case callBack.onError gets an ApiException with a null first argument and
        // code 1001, and no request is made. If any one field passes, for example only nickname,
        // the request goes ahead.
        if (RequestBodyBuilder.isEmpty(avatar) && RequestBodyBuilder.isEmpty(phone) && RequestBodyBuilder.isEmpty(nickname)){
            callBack.onError(new ApiException(null, 1001));
            return;
        }

        // The body takes the fields in avatar, nickname, phone order. The check above uses a
        // different order, which does not matter because all three conditions must hold.
        String bodyJson = RequestBodyBuilder.buildUpdateUserInfoBody(avatar, nickname, phone);
        HttpLog.a("Jordan updateUserInfo bodyJson:" + bodyJson);
        HttpLog.a("Jordan updateUserInfo type:" + type);
        HttpLog.a("Jordan updateUserInfo avatar:" + avatar);
        HttpLog.a("Jordan updateUserInfo nickname:" + nickname);
        HttpLog.a("Jordan updateUserInfo phone:" + phone);
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);
        HttpLog.a("Jordan updateUserInfo PATH:" + ApiConfig.UPDATE_USER_INFO.PATH);

        EasyHttp.post(ApiConfig.UPDATE_USER_INFO.PATH)
                .a(ApiConfig.BASE_URL)
                .b(bodyJson)
                .a("Authorization", mAuthorization)
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);

    }

    // 更新用户信息同步
    public void updateUserInfoOfSynchronize(String type, String access_token, String avatar, String nickname, String phone, Interceptor interceptor, CallBack<UserInfoBean> callBack){

        // Same early exit as updateUserInfo, but the error is reported through the plain CallBack.
        if (RequestBodyBuilder.isEmpty(avatar) && RequestBodyBuilder.isEmpty(phone) && RequestBodyBuilder.isEmpty(nickname)){
            callBack.onError(new ApiException(null, 1001));
            return;
        }

        String bodyJson = RequestBodyBuilder.buildUpdateUserInfoBody(avatar, nickname, phone);
        HttpLog.a("Jordan updateUserInfo bodyJson:" + bodyJson);
        HttpLog.a("Jordan updateUserInfo type:" + type);
        HttpLog.a("Jordan updateUserInfo avatar:" + avatar);
        HttpLog.a("Jordan updateUserInfo nickname:" + nickname);
        HttpLog.a("Jordan updateUserInfo phone:" + phone);
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);
        HttpLog.a("Jordan updateUserInfo PATH:" + ApiConfig.UPDATE_USER_INFO.PATH);

        // Differs from updateUserInfo only in the added b(false), a(false) and c(true) calls and
        // in the callback type.
        EasyHttp.post(ApiConfig.UPDATE_USER_INFO.PATH)
                .a(ApiConfig.BASE_URL)
                .b(bodyJson)
                .a("Authorization", mAuthorization)
                .b(false)
                .a(false)
                .d(true)
                .c(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);

    }

    // 修改密码
    public void changePassword(String type, String access_token, String old_password, String new_password, Interceptor interceptor,ProgressDialogCallBack<String> callBack){

        HttpLog.a("Jordan loginOut type:" + type);
        // The old and new passwords travel together in one JSON body. Content-Type is set
        // explicitly here alongside Authorization.
        String bodyJson = RequestBodyBuilder.buildChangePasswordBody(old_password, new_password);
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        EasyHttp.post(ApiConfig.CHANGE_PASSWORD.PATH)
                .a(ApiConfig.BASE_URL)
                .b(bodyJson)
                .a("Authorization", mAuthorization)
                .a("Content-Type", "application/json")
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 获取用户信息
    public void getUserInfo(String type, String fresh_token, String access_token, Interceptor interceptor, ProgressDialogCallBack<UserInfoBean> callBack){

        HttpLog.a("Jordan loginOut type:" + type);
        // The Authorization value is built with the fixed string Bearer rather than type, unlike
        // getUserInfoOfSynchronize.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody("Bearer", access_token);

        // No body string is passed to this POST, so the user is identified only through the
        // Authorization header.
        EasyHttp.post(ApiConfig.USER_INFO.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .b(true)
                .d(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 获取用户信息同步
    public void getUserInfoOfSynchronize(String type, String fresh_token, String access_token, CallBack<UserInfoBean> callBack){

        HttpLog.a("Jordan loginOut type:" + type);
        // Uses the caller's type here, whereas getUserInfo hardcodes Bearer. The two methods can
        // therefore send different Authorization values for the same token.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        EasyHttp.post(ApiConfig.USER_INFO.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .b(false)
                .a(false)
                .d(true)
                .c(true)
                .a((Network) null)
                .a(new ResponseParser())
                .a(callBack);
    }

    // 获取设备列表
    public Disposable getDevicesList(String type, String fresh_token, String access_token, Network network, Interceptor interceptor,ProgressDialogCallBack<UserDevicesBean> callBack){

        HttpLog.a("Jordan getDevicesList type:" + type);
        // The network argument is passed into the chain at the point where most other methods pass
        // (Network) null.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody("Bearer", access_token);


        return EasyHttp.post(ApiConfig.DEVICES_LIST.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .b(true)
                .d(true)
                .a(network)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 获取设备列表同步
    public void getDevicesListOfSynchronize(String type, String fresh_token, String access_token, Network network, CallBack<UserDevicesBean> callBack){

        HttpLog.a("Jordan getDevicesList type:" + type);
        // Unlike the other OfSynchronize methods, this chain keeps b(true) and adds only c(true),
        // and no interceptor is added.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody("Bearer", access_token);

        EasyHttp.post(ApiConfig.DEVICES_LIST.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Content-Type", "application/json")
                .a("Authorization", mAuthorization)
                .b(true)
                .d(true)
                .c(true)
                .a(network)
                .a(new ResponseParser())
                .a(callBack);
    }

    // 注册设备
    public Disposable registerDevice(String type, String access_token, Network network, String deviceId, String deviceName, String deviceType, Interceptor interceptor, ProgressDialogCallBack<UserDevicesBean> callBack){

        HttpLog.a("Jordan registerDevice PATH:" + ApiConfig.REGISTER_DEVICE.PATH);
        HttpLog.a("Jordan registerDevice type:" + type);

        // deviceId, deviceName and deviceType form the JSON body. Authorization here uses the
        // caller's type, unlike getDevicesList, which hardcodes Bearer.
        String bodyJson = RequestBodyBuilder.buildRegisterDeviceBody(deviceId, deviceName, deviceType);

        String mAuthorization = EncryptionUtils.strOfLoginOutBody(type, access_token);

        HttpLog.a("Jordan registerDevice bodyJson:" + bodyJson);

        return EasyHttp.post(ApiConfig.REGISTER_DEVICE.PATH)
                .a(ApiConfig.BASE_URL)
                .a("Authorization", mAuthorization)
                .b(bodyJson)
                .b(true)
                .d(true)
                .a(network)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 检查固件更新
    public Disposable checkFirmwareUpdate(String url, Network network, Interceptor interceptor, ProgressDialogCallBack<FirmwareBean> callBack){

        // Joins a fixed OTA prefix with url; for example, url v2 gives
        // /cardv/static/default/ota/v2/config.json. This is a GET on ApiConfig.HOST rather than
        // BASE_URL, and no ResponseParser is added, unlike the account calls.
        String path = "/cardv/static/default/ota/" + url + "/config.json";
        HttpLog.a("Jordan checkFirmwareUpdate Path:" + ApiConfig.HOST + path);
        return EasyHttp.get(path)
                .a(ApiConfig.HOST)
                .b(true)
                .d(true)
                .a(network)
                .a(interceptor)
                .a(callBack);
    }

    /**
     * Downloads a firmware file from the same OTA folder that checkFirmwareUpdate reads, and
     * stores it under savePath with saveName.
     */
    public Disposable downloadFirmware(String url, String fileName, String savePath, String saveName, Network network, DownloadProgressCallBack<String> downloadProgressCallBack){

        // With url v2 and fileName fw.bin, the address ends in /cardv/static/default/ota/v2/fw.bin
        // after HOST.
        String serverUrl = ApiConfig.HOST + "/cardv/static/default/ota/" + url + "/" + fileName;
        String path = serverUrl.replaceAll("//", "/");
        String download = path.replaceAll(":/", "://");
        HttpLog.a("Jordan downloadFirmware download:" + download);
        // Only doubled slashes are collapsed in the save directory; the file name is handed over
        // separately as saveName.
        String result = savePath.replaceAll("//", "/");
        HttpLog.a("Jordan  downloadFirmware savePath:" + result);

        // Returns the download chain's Disposable so the caller can dispose of it.
        return EasyHttp.downLoad(download)
                .a(network)
                .c(result)
                .b(saveName)
                .a(downloadProgressCallBack);

    }

    /**
     * Same download flow as downloadFirmware, except that url is a full address from the caller
     * rather than one built from HOST.
     */
    public Disposable downloadFile(String url, String savePath, String saveName, Network network, DownloadProgressCallBack<String> downloadProgressCallBack){

        HttpLog.a("Jordan download download serverPath:" + url);
        HttpLog.a("Jordan download download savePath:" + savePath);
        HttpLog.a("Jordan download download saveName:" + saveName);

        // replaceAll treats its first argument as a regular expression, but // and :/ contain no
        // special characters, so both match literally.
        String path = url.replaceAll("//", "/");

        // 合并重复斜杠后恢复协议头的 "://"
        String download = path.replaceAll(":/", "://");
        HttpLog.a("Jordan  download:" + download);

        // savePath gets only the slash collapse; the :/ repair applies to the download address
        // alone.
        String result = savePath.replaceAll("//", "/");
        HttpLog.a("Jordan  savePath:" + result);

        return EasyHttp.downLoad(download)
                .a(network)
                .c(result)
                .b(saveName)
                .a(downloadProgressCallBack);

    }

    // 上传文件
    public Disposable uploadFile(String filePath, ProgressDialog dialog, ProgressDialogCallBack<UploadResultBean> callBack){

        Log.e("Jordan0621", "uploadFile  filePath:" + filePath);
        // Progress listener for the file part. It computes whole percentages: for 512 of 2048
        // bytes, 512*100/2048 gives 25.
        UIProgressResponseCallBack callBack1 = new UIProgressResponseCallBack() {
            @Override
            public void a(long bytesWritten, long contentLength, boolean done) {
                // Multiplying before dividing keeps the long arithmetic from truncating early:
                // 512/2048*100 would give 0.
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.b(progress + "% ");

                if (done) {
                    HttpLog.b("上传完整");
                }
            }
        };

        File file = new File(filePath);
        MediaType media = MediaType.parse("image/*");

        // Posts to ApiConfig.UPLOAD.PATH using a(true) where the account calls use b(true). No
        // interceptor is added, unlike uploadAvatarFile.
        return EasyHttp.post(ApiConfig.UPLOAD.PATH)
                .a(ApiConfig.BASE_URL)
                .a("file", file, file.getName(), media, callBack1)
                .a(true)
                .d(true)
                .a(new ResponseParser())
                .a(callBack);
    }

    // 上传固件
    public Disposable uploadFirmware(String baseUrl, String name, String filePath, Network network, Interceptor interceptor, UIProgressResponseCallBack callBack1, ProgressDialogCallBack<String> callBack){

        Log.e("Jordan0621", "uploadFile  filePath:" + filePath);

        // The target comes entirely from the caller, with baseUrl as the base and name as the
        // path, and ApiConfig is not involved. The progress listener is also supplied by the
        // caller rather than created here.
        File file = new File(filePath);
        MediaType media = MediaType.parse("application/octet-stream");

        return EasyHttp.post(name)
                .a(baseUrl)
                .a("file", file, file.getName(), callBack1)
                .a(true)
                .d(true)
                .a(network)
                .a(interceptor)
                .a(callBack);
    }

    // 上传用户头像
    public Disposable uploadAvatarFile(String filePath, Interceptor interceptor, ProgressDialogCallBack<UserInfoBean> callBack){

        Log.e("Jordan0621", "uploadFile  filePath:" + filePath);

        // Same percentage formula as uploadFile, but with no extra call when done is true.
        UIProgressResponseCallBack callBack1 = new UIProgressResponseCallBack() {
            @Override
            public void a(long bytesWritten, long contentLength, boolean done) {
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.b(progress + "% ");
            }
        };

        File file = new File(filePath);
        MediaType media = MediaType.parse("image/*");

        // Same endpoint and part setup as uploadFile; only the interceptor and the UserInfoBean
        // callback type differ.
        return EasyHttp.post(ApiConfig.UPLOAD.PATH)
                .a(ApiConfig.BASE_URL)
                .a("file", file, file.getName(), media, callBack1)
                .a(true)
                .d(true)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 上传反馈文件
    public Disposable uploadFeedbackFile(String filePath, Interceptor interceptor, ProgressDialogCallBack<String> callBack){

        Log.e("Jordan0621", "uploadFile  filePath:" + filePath);

        UIProgressResponseCallBack callBack1 = new UIProgressResponseCallBack() {
            @Override
            public void a(long bytesWritten, long contentLength, boolean done) {
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.b(progress + "% ");
            }
        };

        File file = new File(filePath);
        // Unlike the image uploads, this single-file part is typed application/octet-stream.
        MediaType media = MediaType.parse("application/octet-stream");

        return EasyHttp.post(ApiConfig.UPLOAD.PATH)
                .a(ApiConfig.BASE_URL)
                .a("file", file, file.getName(), media, callBack1)
                .a(true)
                .d(true)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

    // 上传反馈文件
    public Disposable uploadFeedbackFiles(List<File> files, Interceptor interceptor, ProgressDialogCallBack<String> callBack){

        // Only the list size is passed to Log.e here, not the individual paths.
        Log.e("Jordan0621", "uploadFeedbackFile  filePath:" + files.size());

        UIProgressResponseCallBack callBack1 = new UIProgressResponseCallBack() {
            @Override
            public void a(long bytesWritten, long contentLength, boolean done) {
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.b(progress + "% ");
            }
        };

        MediaType media = MediaType.parse("image/*");

        // The whole list goes to a in one call under the part name file, with one shared progress
        // listener, to ApiConfig.UPLOAD.PATH.
        return EasyHttp.post(ApiConfig.UPLOAD.PATH)
                .a(ApiConfig.BASE_URL)
                .a("file", files, callBack1)
                .a(true)
                .d(true)
                .a(new ResponseParser())
                .a(interceptor)
                .a(callBack);
    }

}
