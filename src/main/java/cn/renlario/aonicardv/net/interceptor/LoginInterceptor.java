/*
 * Post-processes the login response. When the body parses as a successful login, isResponseExpired
 * saves the token and returns true. responseExpired then synchronously fetches user info and the
 * device list, stores the devices and replaces the body with the user info. responseExpired reads
 * the token that isResponseExpired saved, so it must run after it. Failures become a JSON
 * ApiResult carrying 1005 or the code of the last recorded ApiException.
 */
package cn.renlario.aonicardv.net.interceptor;

import cn.renlario.aonicardv.bean.LoginTokenBean;
import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserDevicesBean;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.interceptor.BaseExpiredInterceptor;
import cn.renlario.aonicardv.httpserver.httplibrary.model.ApiResult;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.manager.DeviceManager;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.TokenUtils;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoginInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = LoginInterceptor.class.getSimpleName();
    /**
     * Results filled by the request callbacks and read by responseExpired; they live on the
     * instance and are not cleared between requests.
     */
    UserInfoBean mUserInfoBean = null;
    private ApiException mApiException = null;
    UserDevicesBean mUserDevicesBean = null;

    @Override
    public boolean isResponseExpired(Response originalResponse, String content) {
        LogUtil.w(TAG, ">---- isResponseExpired:" + originalResponse.code() + " " + content);
        boolean isExpired = false;
        //这里根据业务需求
        //------------------------- 重点 begin -------------------------------
        try {
            LoginTokenBean tokenBean = new Gson().fromJson(content, LoginTokenBean.class);
            // Here "expired" means a usable login: HTTP 200, code 0 and non-null data. Anything
            // else, including a body Gson cannot parse, returns false.
            if (originalResponse.code() == 200 && tokenBean != null && tokenBean.getCode() == 0 && tokenBean.getData() != null) {
                isExpired = true;

                //获取令牌
                TokenBean token = new TokenBean();
                // The token type is fixed to "Bearer", while the other fields are copied from the
                // login data and saved through TokenUtils before true is returned.
                token.setToken_type("Bearer");
                token.setAccess_token(tokenBean.getData().getAccess_token());
                token.setRefresh_token(tokenBean.getData().getRefresh_token());
                token.setJti(tokenBean.getData().getJti());
                token.setScope(tokenBean.getData().getScope());
                TokenUtils.saveLoginToken(token);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        //------------------------- 重点 end -------------------------------
        return isExpired;
    }

    @Override
    public Response responseExpired(Response originalResponse, Interceptor.Chain chain, String content) {
        try {
            ResponseBody newResponseBody = null;
            Response.Builder builder = originalResponse.newBuilder();
            // The replacement body is always text/plain, whatever type the original response had.
            MediaType mediaType = MediaType.get("text/plain");
            ApiResult apiResult = null;
            //------------------------- 重点 begin -------------------------------
            //1.验证本地Token是否可用，如果不可用，提示重新注册（登录）


            if (TokenUtils.legalLoginToken()) {
                //3.有token，注册获取用户信息接口
                getUserInfo(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), TokenUtils.getRefreshToken());
                // Serialised before the null check; Gson writes "null" for a null bean, but this
                // string is used only on the branch where the bean exists.
                String data = new Gson().toJson(mUserInfoBean);
                //4.注册获取用户设备生限信息
                if (mUserInfoBean != null) {
                    // The device list is fetched only after user info succeeded, and it is saved
                    // to DeviceManager before the body is replaced.
                    getDeviceList(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), TokenUtils.getRefreshToken());
                    if (mUserDevicesBean != null) {
                        DeviceManager.getInstance().saveDeviceList(mUserDevicesBean);
                        // Wraps the user info JSON in a code 0 envelope, giving
                        // {"code":0,"msg":...,"data":{...}}.
                        String info = "{\"code\":0,\"msg\":\"操作成功\",\"data\":" + data + "}";
                        builder.body(ResponseBody.create(mediaType, info));
                        return builder.build();
                    } else {
                        // No device list: the code is 1005 unless an ApiException was recorded, in
                        // which case its code wins. That exception may come from either the user
                        // info call or the device call.
                        apiResult = new ApiResult();
                        apiResult.setCode(1005);
                        if (mApiException != null) {
                            apiResult.setCode(mApiException.getCode());
                        }
                        data = new Gson().toJson(apiResult);
                        //还原数据
                        newResponseBody = ResponseBody.create(mediaType, data);
                        //重新设置数据
                        builder.body(newResponseBody);
                        return builder.build();
                    }
                } else {
                    apiResult = new ApiResult();
                    apiResult.setCode(1005);
                    if (mApiException != null) {
                        apiResult.setCode(mApiException.getCode());
                    }
                    data = new Gson().toJson(apiResult);
                    //还原数据
                    newResponseBody = ResponseBody.create(mediaType, data);
                    //重新设置数据
                    builder.body(newResponseBody);
                    return builder.build();
                }

            } else {
                // No legal local token: the code is always 1005, and any stored exception is
                // ignored.
                apiResult = new ApiResult();
                apiResult.setCode(1005);
                String data = new Gson().toJson(apiResult);
                //还原数据
                newResponseBody = ResponseBody.create(mediaType, data);
                //重新设置数据
                builder.body(newResponseBody);
                return builder.build();
            }
            //------------------------- 重点 end -------------------------------
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the response threw; the caller then receives null.
        return null;
    }

    /**
     * mUserInfoBean is read right after this returns, so this relies on the callback firing before
     * getUserInfoOfSynchronize returns. Arguments are forwarded as token, token_type, version,
     * which swaps the caller's second and third values.
     */
    private void getUserInfo(final String token, final String version, String token_type) {
        UserModel userModel = new UserModel();
        userModel.getUserInfoOfSynchronize(token, token_type, version, new CallBack<UserInfoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                mApiException = e;
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                mUserInfoBean = data;
            }
        });
    }

    /**
     * Same pattern for the device list; the null argument is the network parameter that
     * RegisterDeviceInterceptor fills.
     */
    private void getDeviceList(final String token, final String version, String token_type) {
        UserModel userModel = new UserModel();
        userModel.getDevicesListOfSynchronize(token, token_type, version,null, new CallBack<UserDevicesBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                mApiException = e;
            }

            @Override
            public void onSuccess(UserDevicesBean data) {
                mUserDevicesBean = data;
            }
        });
    }
}
