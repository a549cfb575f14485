/*
 * Checks whether newer firmware exists for a camera model and, if so, offers it through a dialog.
 * checkUpdate must run first: it stores the model and local build time, binds the process to
 * SocketUtils.mobileNetwork, builds the Retrofit-backed client and posts a message to a
 * main-looper handler. The handler then calls checkFirmwareUpdate. That method fetches the model's
 * config JSON, compares build times and, when the server's time is later, creates and shows a
 * FirmwareUpdateDialog. dismissUpdateDialog can close that dialog later.
 */
package cn.renlario.aonicardv.manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FirmwareBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.httpcontrolutil.SocketUtils;

import retrofit2.converter.gson.GsonConverterFactory;

public class CheckUpdatesVersionManager {
    private static String TAG = "app_CheckUpdatesVersionManager";
    private ConnectivityManager connectivityManager;
    private Activity context = null;
    private String mModel;
    private String mTime;
    private FirmwareUpdateDialog firmwareUpdateDialog;
    private FirmwareBean firmwareBean;
    private NetRequestClient netRequestClient;
    private ApiManager apiManager;
    /**
     * Bound to the activity's main looper, so the request in checkFirmwareUpdate starts on the UI
     * thread, after the message that queued it is handled.
     */
    private Handler mHandler;
    private OnUpdateSuccessListener mOnUpdateSuccessListener;
    /**
     * The only message code the handler acts on; other codes fall through to the default handling.
     */
    private final int MSG_UPDATE = 0xCD;
    private int mDialogId = 10000;

    public CheckUpdatesVersionManager(Activity context, OnUpdateSuccessListener onUpdateSuccessListener) {
        this.context = context;
        this.mOnUpdateSuccessListener = onUpdateSuccessListener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE:
                        checkFirmwareUpdate();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    public void checkUpdate(String model, String time) {
        // Any missing input stops the check before the process network binding or client setup,
        // and leaves the earlier mModel and mTime untouched.
        if (model == null || time == null || SocketUtils.mobileNetwork == null) {
            Log.e("appTest0704", "------------------checkUpdatesVersion checkUpdate 000:");
            return;
        }
        mModel = model;
        mTime = time;
        // On API 23 and later bindProcessToNetwork is used, and on 21 and 22 the older
        // setProcessDefaultNetwork; below 21 nothing is bound. Either call routes the whole
        // process's later sockets through that network, not just this request. The null test
        // repeats the one above and always passes here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && SocketUtils.mobileNetwork != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
            }
        }
        Log.e("appTest0704", "------------------checkUpdatesVersion checkUpdate 001:");
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .setNetwork(SocketUtils.mobileNetwork)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        // The client and apiManager are already rebuilt when this check fails, so only the request
        // itself is skipped.
        if (!NetUtils.isMobileConnected(context)) {
            Log.e("appTest0704", "------------------checkUpdatesVersion checkUpdate 002:");
            return;
        }
        mHandler.sendEmptyMessage(MSG_UPDATE);
    }

    private void checkFirmwareUpdate() {
        Log.e("appTest0704", "------------------checkUpdatesVersion checkUpdate 003:");
        netRequestClient.execute2(apiManager.checkFirmwareUpdate("https://api.ota-service.example/cardv/static/default/ota/"
                        + mModel + "/config.json"),
                new ProgressSubscriber(context) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("appTest0414", "-------checkFirmwareUpdate onError:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseResultBean data) {
                        // The response is cast straight to FirmwareBean, so the subscriber is
                        // expected to deliver that subtype.
                        firmwareBean = (cn.renlario.aonicardv.bean.FirmwareBean) data;
                        LogUtil.e("appTest0414", "-------checkFirmwareUpdate onNext:" + firmwareBean);
                        if (firmwareBean != null) {
                            // Both build times become longs. The dialog appears only when the
                            // server's model equals mModel and its time is strictly greater; for
                            // example, local 100 and server 100 shows nothing, while server 101
                            // shows the dialog.
                            final long localFirmwareTime = DateUtils.parseDate(mTime);
                            final long servuceFirmwareTime = DateUtils.parseDate(firmwareBean.getBuild_time());
                            if ((firmwareBean.getModel()).equals(mModel) && servuceFirmwareTime > localFirmwareTime) {
                                showUpdateDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing if no dialog has been created yet or it is already closed.
     */
    public void dismissUpdateDialog() {
        if (firmwareUpdateDialog != null) {
            if (firmwareUpdateDialog.isShowing()) {
                firmwareUpdateDialog.dismiss();
            }
        }
    }

    private void showUpdateDialog() {
        mDialogId++;
        // A new dialog replaces the stored reference each time; an earlier dialog is not dismissed
        // here.
        firmwareUpdateDialog = new FirmwareUpdateDialog(context, R.style.BaseDialogStyle,
                mModel,
                firmwareBean.getFirmware_name(),
                firmwareBean.getFirmware_md5(),
                firmwareBean.getUpgrade_log(),
                firmwareBean.getVersion(),
                mOnUpdateSuccessListener);
        firmwareUpdateDialog.show();
    }
}
