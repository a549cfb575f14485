/*
 * Detects responses that signal an expired login token and either retries the request with a
 * refreshed token or rewrites the response. isResponseExpired parses the body into the apiResult
 * field, and responseExpired reads that field back, so the base class must call them in that order
 * on the same instance. For body code 1000010, refreshToken calls UserModel and records the
 * outcome in mTokenBean. On success, processError rebuilds the Authorization header from the
 * stored token and sends the request again through the chain. A failed refresh or an HTTP 401 is
 * returned with its status changed to 200.
 */
package cn.renlario.aonicardv.net.interceptor;

import android.text.TextUtils;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.interceptor.BaseExpiredInterceptor;
import cn.renlario.aonicardv.httpserver.httplibrary.model.ApiResult;
import cn.renlario.aonicardv.httpserver.httplibrary.utils.EncryptionUtils;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.TokenUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor extends BaseExpiredInterceptor
{
    public static final String SIGN = "sign";
    public static final String ACCESSTOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    private static final String TAG = TokenInterceptor.class.getSimpleName();
    /**
     * Parsed body of the response currently being checked; written by isResponseExpired and read
     * by responseExpired, so it is only meaningful between those two calls.
     */
    private ApiResult apiResult;
    /**
     * Outcome of the last refreshToken call: reset_status 0 means the new tokens were stored, and
     * -1 means the refresh failed; stays null if neither callback runs.
     */
    TokenBean mTokenBean = null;

    @Override
    public boolean isResponseExpired(Response response, String bodyString)
    {
        Gson gson = new Gson();
        // Gson returns null for a null or empty body, which makes this method report false;
        // malformed JSON throws JsonSyntaxException out of the method because nothing here catches
        // it.
        apiResult = gson.fromJson(bodyString, ApiResult.class);
        if (apiResult != null)
        {
            int code = apiResult.getCode();
            LogUtil.e("Dev0627", "ResultNetWorkInterceptor isResponseExpired code:" + response.code());
            // Either signal is enough: HTTP 200 with body code 1000010 counts as expired, and so
            // does HTTP 401 with any parseable body. A 401 whose body parses to null is not
            // reported, because the check sits inside the null guard.
            if (response.code() == 401 || code == 1000010)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response responseExpired(Response response, Interceptor.Chain chain, String bodyString)
    {
        try
        {
            // 1000010 access_token 失效
            if (apiResult.getCode() == 1000010)
            {
                // mTokenBean is tested right after this returns, so the code relies on UserModel
                // invoking the callback before refreshTokenOfSynchronize returns.
                refreshToken();
                if (mTokenBean != null)
                {
                    //刷新token成功，用新token重发请求
                    if (mTokenBean.getReset_status() == 0)
                    {
                        // chain.request() is the request as it reached this interceptor; the retry
                        // reuses it with only the Authorization header replaced.
                        return processAccessTokenError(chain, chain.request());
                    }
                    else
                    {
                        //刷新失败，返回原响应内容，状态码改为200
                        Response.Builder build = response.newBuilder()
                                .code(200);
                        // bodyString is wrapped in a new text/plain body so the caller still
                        // receives the server's error payload alongside the rewritten 200 status.
                        ResponseBody body = ResponseBody.create(
                                MediaType.get("text/plain"), bodyString);
                        build.body(body);
                        return build.build();
                    }
                }
            }
            else if (response.code() == 401)
            {
                //token 过期
                LogUtil.e("Dev0627", "ResultNetWorkInterceptor responseExpired ResponseCode:" + response.code());
                // Reached only when the body code is not 1000010. No refresh is attempted; only
                // the status changes, and the body and headers stay as they were.
                return response.newBuilder()
                        .code(200)
                        .build();
            }
        }
        catch (Exception e)
        {
            LogUtil.e("Dev0627", "ResultNetWorkInterceptor responseExpired Exception:" + e.getMessage());
            e.printStackTrace();
        }
        // Returned when the refresh produced no mTokenBean, when neither branch matches, or after
        // any exception in the steps above.
        return null;
    }

    /**
     * Reads the stored refresh token and asks UserModel for new tokens. The callbacks translate
     * the result into mTokenBean.reset_status, which responseExpired uses to choose between
     * retrying and returning the failure.
     */
    public void refreshToken() throws IOException
    {
        UserModel model = new UserModel();
        String str = TokenUtils.getRefreshToken();
        model.refreshTokenOfSynchronize(str, new CallBack<TokenBean>()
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
                // Any error is turned into a bean with status -1, so responseExpired returns the
                // original body rather than retrying.
                mTokenBean = new TokenBean();
                mTokenBean.setReset_status(-1);
            }

            @Override
            public void onSuccess(TokenBean data)
            {
                if (data != null)
                {
                    mTokenBean = data;
                    // The token type is forced to Bearer whatever the server sent, and status 0
                    // marks the refresh as usable.
                    mTokenBean.setToken_type("Bearer");
                    mTokenBean.setReset_status(0);

                    // The new tokens must be stored before the retry, because
                    // processAccessTokenError reads the access token from TokenUtils and not from
                    // mTokenBean.
                    TokenUtils.updateLoginToken(data.getAccess_token(), data.getRefresh_token());
                }
                else
                {
                    // A success with no data is treated the same as an error (status -1).
                    mTokenBean = new TokenBean();
                    mTokenBean.setReset_status(-1);
                }
            }
        });
    }

    /**
     * Takes the access token that refreshToken has just stored and passes it to processError under
     * the access_token key.
     */
    private Response processAccessTokenError(Interceptor.Chain chain, Request originalRequest) throws IOException
    {
        LogUtil.e("Dev0627", "ResultNetWorkInterceptor processAccessTokenError:");
        String data = TokenUtils.getAccessToken();
        return processError(chain, originalRequest, ACCESSTOKEN, data);
    }

    private Response processError(Interceptor.Chain chain, Request originalRequest, String key, String data)
            throws IOException
    {
        originalRequest.method();
        LogUtil.e("Dev0627", "ResultNetWorkInterceptor processError 00007:");

        // The retry keeps the original method and body.
        Request.Builder newBuild = originalRequest.newBuilder();
        // addHeader appends a value, so without this removal the retried request would carry both
        // the old and the new Authorization values.
        newBuild.removeHeader("Authorization");
        // The token type comes from TokenUtils rather than from mTokenBean; data is the access
        // token passed in by the caller.
        String mAuthorization = EncryptionUtils.strOfLoginOutBody(TokenUtils.getTokenType(), data);

        LogUtil.e("Dev0627", "ResultNetWorkInterceptor processError data set");
        LogUtil.e("Dev0627", "ResultNetWorkInterceptor processError mAuthorization set");

        newBuild.addHeader("Authorization", mAuthorization);
        // The retry's response is returned as-is and is not run through isResponseExpired again
        // inside this method.
        return chain.proceed(newBuild.build());
    }

    private String packageParams(FormBody originBody)
    {
        List<String> plain = new ArrayList<>();
        String name, value;
        for (int i = 0; i < originBody.size(); i++)
        {
            name = originBody.encodedName(i);
            value = originBody.encodedValue(i);
            if (!TextUtils.isEmpty(name))
            {
                plain.add(name);
                plain.add(value);
            }
        }
        StringBuilder builder = new StringBuilder();
        namesAndValuesToQueryString(builder, plain);
        return builder.toString();
    }

    private void namesAndValuesToQueryString(StringBuilder out, List<String> namesAndValues)
    {
        int size = namesAndValues.size();
        for (int i = 0; i < size; i += 2)
        {
            String name = namesAndValues.get(i);
            String value = namesAndValues.get(i + 1);
            if (i > 0)
            {
                out.append('&');
            }
            out.append(name);
            if (value != null)
            {
                out.append('=');
                out.append(value);
            }
        }
    }

    private FormBody getRequestParams(String strBodyForm)
    {
        if (strBodyForm == null)
        {
            return null;
        }
        else
        {
            String[] strLinArray = strBodyForm.split("&");
            if (strLinArray == null)
            {
                return null;
            }
            else
            {
                TreeMap<String, String> treeMap = new TreeMap<>();
                FormBody.Builder fromBuild = new FormBody.Builder();
                int size = strLinArray.length;

                for (int i = 0; i < size; ++i)
                {
                    String strKV = strLinArray[i];
                    String[] strKV_array = strKV.split("=");
                    if (strKV_array.length >= 2)
                    {
                        treeMap.put(strKV_array[0], strKV_array[1]);
                        fromBuild.add(strKV_array[0], strKV_array[1]);
                    }
                }
                return fromBuild.build();
            }
        }
    }

    // 使用Map按key进行排序
    private String processSign(FormBody originBody, String appkey)
    {
        TreeMap<String, String> treeMap = new TreeMap<>();
        boolean hasSign = false;
        String name, value;

        for (int i = 0; i < originBody.size(); i++)
        {
            name = originBody.encodedName(i);
            value = originBody.encodedValue(i);
            if (name.equals(SIGN))
            {
                hasSign = true;
            }
            else
            {
                if (name.equals(ACCESSTOKEN))
                {
                    value = TokenUtils.getAccessToken();
                }
                else if (name.equals(REFRESH_TOKEN))
                {
                    value = TokenUtils.getRefreshToken();
                }
                treeMap.put(name, value);
            }
        }
        if (hasSign)
        {
            return sign(appkey, treeMap);
        }
        else
        {
            return null;
        }
    }

    private String sign(String secretKey, TreeMap<String, String> treeMap)
    {
        return "";
    }
}
