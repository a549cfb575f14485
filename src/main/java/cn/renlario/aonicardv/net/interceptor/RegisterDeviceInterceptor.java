/*
 * Rewrites every HTTP 200 response into a device list result. When a legal login token is stored,
 * it fetches the user's devices synchronously over the mobile network and returns them in a code 0
 * JSON envelope. Otherwise it returns a JSON ApiResult with 1005 or the recorded ApiException's
 * code. isResponseExpired looks only at the status, responseExpired builds the replacement, and
 * instance fields carry the callback results between them.
 */
package cn.renlario.aonicardv.net.interceptor;

import android.net.Network;

import cn.renlario.aonicardv.httpserver.api.bean.UserDevicesBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.interceptor.BaseExpiredInterceptor;
import cn.renlario.aonicardv.httpserver.httplibrary.model.ApiResult;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RegisterDeviceInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = RegisterDeviceInterceptor.class.getSimpleName();
    UserDevicesBean mUserDevicesBean = null;
    private ApiException mApiException = null;
    @Override
    public boolean isResponseExpired(Response originalResponse, String content) {
        LogUtil.w(TAG, ">---- isResponseExpired:" + originalResponse.code() + " " + content);
        boolean isExpired = false;
        //这里根据业务需求
        //------------------------- 重点 begin -------------------------------
        if (originalResponse.code() == 200) {
            // Any 200 triggers the rewrite; the body content is not inspected.
            isExpired = true;
        }
        //------------------------- 重点 end -------------------------------
        return isExpired;
    }

    @Override
    public Response responseExpired(Response originalResponse, Interceptor.Chain chain, String content) {
        try {
            ResponseBody newResponseBody = null;
            Response.Builder builder = originalResponse.newBuilder();
            // Replacement bodies are always text/plain.
            MediaType mediaType = MediaType.get("text/plain");
            ApiResult apiResult = null;
            //------------------------- 重点 begin -------------------------------
            //1.验证本地Token是否可用，如果不可用，提示重新注册（登录）

            if (TokenUtils.legalLoginToken()) {
                //3.有token，注册获取用户设备生限信息
                getDeviceList(TokenUtils.getTokenType(),TokenUtils.getAccessToken(),TokenUtils.getRefreshToken(), SocketUtils.mobileNetwork);
                // Filled by the callback during the synchronous call. The field is not reset here,
                // so it holds the last successful result seen on this instance.
                if(mUserDevicesBean != null) {
                    String data = new Gson().toJson(mUserDevicesBean);
                    // Unlike LoginInterceptor, the device list is only returned in the body, not
                    // saved to DeviceManager.
                    String info = "{\"code\":0,\"msg\":\"操作成功\",\"data\":"+data+"}";
                    builder.body(ResponseBody.create(mediaType, info));
                    return builder.build();
                }else {
                    apiResult = new ApiResult();
                    apiResult.setCode(1005);
                    // A recorded API error replaces 1005 with its own code.
                    if(mApiException !=null){
                        apiResult.setCode(mApiException.getCode());
                    }
                    String data = new Gson().toJson(apiResult);
                    //还原数据
                    newResponseBody = ResponseBody.create(mediaType, data);
                    //重新设置数据
                    builder.body(newResponseBody);
                    return builder.build();
                }
            }else{
                // Without a legal token, 1005 is returned and no network call is made.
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
        // Null is returned only when building the response threw.
        return null;
    }

    /**
     * Passes SocketUtils.mobileNetwork so the device request goes over that network; arguments are
     * forwarded as token, token_type, version.
     */
    private void getDeviceList(String token, String version, String token_type, Network network) {
        UserModel userModel = new UserModel();
        userModel.getDevicesListOfSynchronize(token, token_type, version,network, new CallBack<UserDevicesBean>() {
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
