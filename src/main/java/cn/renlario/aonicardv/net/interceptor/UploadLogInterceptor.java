/*
 * Turns a successful log file upload into a submitted feedback record. isResponseExpired returns
 * true only when the upload body has code 0 and a non-empty file_url, and it saves that URL in
 * logPath. responseExpired then sends the URL with the constructor's desc and app_version through
 * UserModel's feedback call. The callback stores either the raw success string or the error, and
 * the upload response's body is replaced with that success string or with an ApiResult error code.
 * Once logPath is set, responseExpired always returns a response, falling back to code 1005.
 */
package cn.renlario.aonicardv.net.interceptor;

import android.util.Log;

import cn.renlario.aonicardv.bean.UploadAvatarBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.CallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.interceptor.BaseExpiredInterceptor;
import cn.renlario.aonicardv.httpserver.httplibrary.model.ApiResult;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TokenUtils;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadLogInterceptor extends BaseExpiredInterceptor
{
    private static final String TAG = UploadLogInterceptor.class.getSimpleName();


    String logPath = null;
    private String resultFeedback = null;
    private ApiException mApiException = null;
    private String os_version;
    private String app_version;
    private String desc;
    private String device_model;

    /**
     * Stores the feedback details given by the caller; desc and app_version are sent by
     * submitFeedback.
     */
    public UploadLogInterceptor(String os_version, String app_version, String desc, String device_model)
    {
        this.os_version = os_version;
        this.app_version = app_version;
        this.desc = desc;
        this.device_model = device_model;
    }

    @Override
    public boolean isResponseExpired(Response response, String bodyString)
    {
        LogUtil.e("Dev0629", "UploadAvaterInterceptor isResponseExpired bodyString:" + bodyString);
        try
        {
            Gson gson = new Gson();
            // Parsing sits inside the try, so a malformed upload body is reported as not expired
            // instead of throwing.
            UploadAvatarBean data = gson.fromJson(bodyString, UploadAvatarBean.class);
            if (response.code() == 200 && data != null
                    && data.getCode() == 0 && data.getData() != null)
            {
                if (!StringUtils.isEmptyOrNull(data.getData().getFile_url()))
                {
                    logPath = data.getData().getFile_url();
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

    @Override
    public Response responseExpired(Response response, Interceptor.Chain chain, String bodyString)
    {
        // Without an uploaded file URL, this is the only path that returns null.
        if (StringUtils.isEmptyOrNull(logPath))
        {
            return null;
        }

        // Created outside the try so that the 1005 fallback at the end can still use it after an
        // exception.
        Response.Builder build = response.newBuilder();
        try
        {
            if (TokenUtils.legalLoginToken())
            {

                // resultFeedback is read right after this call, so the feedback callback must have
                // run before the call returns.
                submitFeedback(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), logPath);

                Log.e("Dev0508", ">---responseExpired- resultFeedback:" + resultFeedback);
                // Empty result: the body is an ApiResult carrying the error's code if onError ran,
                // and otherwise 1005.
                if (StringUtils.isEmptyOrNull(resultFeedback))
                {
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
                else
                {
                    Gson gson1 = new Gson();
                    ApiResult mApiResult = gson1.fromJson(resultFeedback, ApiResult.class);
                    Log.e("Dev0508", ">---responseExpired- resultFeedback mApiResult:" + mApiResult.toString());
                    // Only a parsed code of 0 passes the server's own feedback string through
                    // unchanged; any other code falls to the 1005 body below.
                    if (mApiResult != null && mApiResult.getCode() == 0)
                    {
                        ResponseBody body = ResponseBody.create(
                                MediaType.get("text/plain"), resultFeedback);
                        build.body(body);
                        return build.build();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached when the login token is not usable, when feedback returned a non-zero code, or
        // after an exception; each of these gives a body with code 1005 and keeps the upload
        // response's status.
        ApiResult mApiResult = new ApiResult();
        mApiResult.setCode(1005);
        Gson gson = new Gson();
        String data = gson.toJson(mApiResult);

        ResponseBody body = ResponseBody.create(
                MediaType.get("text/plain"), data);
        build.body(body);
        return build.build();
    }


    private void submitFeedback(String tokenType, String accessToken, String logPath)
    {
        // The uploaded log URL is sent as a one-element file list.
        List<String> files = Collections.singletonList(logPath);
        TokenInterceptor mTokenInterceptor = new TokenInterceptor();
        UserModel model = new UserModel();
        model.feedbackOfSynchronize(tokenType, accessToken, desc, null, null, null,
                files, app_version, mTokenInterceptor, new CallBack<String>()
                {
                    @Override
                    public void onStart()
                    {
                        Log.e("Dev0508", ">---- feedbackOfSynchronize onStart");
                    }

                    @Override
                    public void onCompleted()
                    {
                        Log.e("Dev0508", ">---- feedbackOfSynchronize onCompleted");
                    }

                    @Override
                    public void onError(ApiException e)
                    {
                        Log.e("Dev0508", ">---- feedbackOfSynchronize onError:" + e.toString());
                        // The error is kept so responseExpired can report its code instead of
                        // 1005.
                        mApiException = e;
                    }

                    @Override
                    public void onSuccess(String data)
                    {
                        Log.e("Dev0508", ">---- feedbackOfSynchronize onSuccess:" + data);
                        // The raw response string is kept unparsed; responseExpired parses it to
                        // check the code.
                        resultFeedback = data;
                    }
                });
    }

}
