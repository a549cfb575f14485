/*
 * Turns a successful avatar upload into an updated user profile response. isResponseExpired
 * returns true only when the upload body has code 0 and a non-empty file_url, and it saves that
 * URL in avatarPath. responseExpired then sends the URL through UserModel's user-info update. The
 * callback fills mUserInfoBean or mApiException, and the upload response's body is replaced with
 * either the locally stored user info carrying the new avatar or an ApiResult error code. These
 * fields are shared between calls on one instance, so the two methods must run in that order.
 */
package cn.renlario.aonicardv.net.interceptor;

import cn.renlario.aonicardv.bean.UploadAvatarBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.interceptor.BaseExpiredInterceptor;
import cn.renlario.aonicardv.httpserver.httplibrary.model.ApiResult;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TokenUtils;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadAvaterInterceptor extends BaseExpiredInterceptor
{
    private static final String TAG = UploadAvaterInterceptor.class.getSimpleName();


    /**
     * Set only by isResponseExpired when the upload succeeded; responseExpired does nothing
     * without it.
     */
    String avatarPath = null;
    UserInfoBean mUserInfoBean = null;
    /**
     * Holds the error from the user-info update so its code can replace the default 1005.
     */
    private ApiException mApiException = null;

    @Override
    public boolean isResponseExpired(Response response, String bodyString)
    {
        LogUtil.e("Dev0629", "UploadAvaterInterceptor isResponseExpired bodyString:" + bodyString);
        try
        {
            Gson gson = new Gson();
            // Parsing happens inside the try, so a malformed body is logged and reported as not
            // expired rather than thrown.
            UploadAvatarBean data = gson.fromJson(bodyString, UploadAvatarBean.class);
            // Example: HTTP 200 with code 0 and data whose file_url is non-empty passes; the same
            // body with HTTP 500, a non-zero code, or an empty URL does not.
            if (response.code() == 200 && data != null
                    && data.getCode() == 0 && data.getData() != null)
            {
                if (!StringUtils.isEmptyOrNull(data.getData().getFile_url()))
                {
                    avatarPath = data.getData().getFile_url();
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    //头像上传成功后，更新用户资料
    @Override
    public Response responseExpired(Response response, Interceptor.Chain chain, String bodyString)
    {
        if (StringUtils.isEmptyOrNull(avatarPath))
        {
            return null;
        }
        try
        {
            // The builder keeps the upload response's status and headers; each branch below
            // replaces only the body.
            Response.Builder build = response.newBuilder();
            //用access_token更新用户头像
            if (TokenUtils.legalLoginToken())
            {
                UserInfoBean mUserBean;
                // mUserInfoBean is checked right after this call, so the update callback must have
                // run before the call returns.
                changeUserInfo(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), avatarPath);
                if (mUserInfoBean != null)
                {
                    // Starts from the locally stored login user and copies in only the avatar the
                    // server returned, so all other fields come from local state. If that stored
                    // user is null, the next line throws and the catch returns null.
                    mUserBean = LoginUtils.getLoginUserInfo();
                    mUserBean.setAvatar(mUserInfoBean.getAvatar());

                    Gson gson = new Gson();
                    String bodyStr = gson.toJson(mUserBean);

                    LogUtil.e("Dev0629", "UploadAvaterInterceptor responseExpired bodyStr:" + bodyStr);

                    // Builds the JSON envelope by hand: code 0, a fixed success message, and the
                    // serialized user object as data.
                    StringBuilder sb = new StringBuilder();
                    sb.append("{\"code\":");
                    sb.append(0);
                    sb.append(",\"msg\":\"操作成功\",\"data\":");
                    sb.append(bodyStr);
                    sb.append("}");

                    String data = sb.toString();

                    ResponseBody body = ResponseBody.create(
                            MediaType.get("text/plain"), data);
                    build.body(body);
                    return build.build();
                }
                else
                {
                    // Default code 1005, replaced by the update error's code when onError ran; if
                    // neither callback ran, 1005 stays.
                    ApiResult mApiResult = new ApiResult();
                    mApiResult.setCode(1005);
                    if (mApiException != null)
                    {
                        mApiResult.setCode(mApiException.getCode());
                    }
                    Gson gson = new Gson();
                    String data = gson.toJson(mApiResult);

                    ResponseBody body = ResponseBody.create(
                            MediaType.get("text/plain"), data);
                    build.body(body);
                    return build.build();
                }
            }
            else
            {
                // Without a usable login token no update is attempted and the body becomes a plain
                // 1005 result.
                ApiResult mApiResult = new ApiResult();
                mApiResult.setCode(1005);
                Gson gson = new Gson();
                String data = gson.toJson(mApiResult);

                ResponseBody body = ResponseBody.create(
                        MediaType.get("text/plain"), data);
                build.body(body);
                return build.build();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sends only the avatar URL, with the name and gender arguments left null. The callbacks store
     * their outcome in the instance fields that responseExpired reads.
     */
    private void changeUserInfo(String tokenType, String accessToken, String avatarPath)
    {
        String uName = null;
        String gender = null;
        TokenInterceptor mTokenInterceptor = new TokenInterceptor();
        UserModel model = new UserModel();
        model.updateUserInfoOfSynchronize(tokenType, accessToken, avatarPath,
                uName, gender, mTokenInterceptor, new CallBack<UserInfoBean>()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(ApiException e)
                    {
                        mApiException = e;
                    }

                    @Override
                    public void onSuccess(UserInfoBean data)
                    {
                        mUserInfoBean = data;
                    }
                });
    }

}
