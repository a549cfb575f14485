/*
 * Shows a dialog that downloads a firmware image over the mobile network, checks its MD5 against
 * the server value, uploads it to the connected device and waits for the device to report the
 * result. The update button starts the download. FirmwareDownloadCallback then verifies the file
 * and starts either the device-side MD5 check (VerifyMd5, answered through CarControlCallback) or
 * the upload directly. The upload listeners start a timeout that lasts until OnNotication receives
 * the device's verdict. mHandler runs self-reposting one-second timeout counters, and the dismiss
 * listener stops every upload, subscription and timer the dialog started.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.net.upload.CustomFileUpload;
import cn.renlario.aonicardv.net.upload.UploadSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.ui.IpUtil;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.HttpFirmwareUpload;
import cn.renlario.httpcontrolutil.SocketUtils;

import java.io.File;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscription;

/**
 * Registers itself as the CarControl notification handler so that the device's update result
 * arrives in OnNotication.
 */
public class FirmwareUpdateDialog extends Dialog implements CarControl.OnNotificationHandler {
    private String TAG = FirmwareUpdateDialog.class.getSimpleName();
    private Context context;
    private CircleProgressView circleProgressView;
    private TextView progressTv;
    private TextView updateStatusTv;
    private TextView updateContentTv;
    private TextView updateRocketTv;
    private TextView versionCodeTv;
    private DialogUtils dialogUtils;
    private TextView cancelTv;
    private TextView updateTv;
    /**
     * Server-side details of the firmware, set once in the constructor. model and firmwareName
     * build the download URL and file name, and serverMd5 is compared with the downloaded file.
     */
    private String model, firmwareName, serverMd5, upgradeLog, version;
    private String path;    //固件路径
    /**
     * Receives the device's reply to the MD5 command sent by VerifyMd5.
     */
    private CarControlCallback carControlCallback = new CarControlCallback();
    private HttpFirmwareUpload HttpFirmwareUpload;
    private CustomFileUpload customFileUploadThread;
    private Subscription subscription;
    private OnUpdateSuccessListener mOnUpdateSuccessListener;

    /**
     * Becomes true only after an upload succeeds. Until then, a notification other than "ok" is
     * ignored rather than treated as a failure.
     */
    private boolean isSendNotification = false;
    /**
     * what codes for mHandler: two one-second tick counters for the MD5 and update waits, and one
     * immediate failure message.
     */
    private final int MSG_MD5_NOTIFICATION_TIME_OUT = 100;
    private final int MSG_UPDATE_NOTIFICATION_TIME_OUT = 101;
    private final int MSG_DEFULT_UPDATE_FAILED = 102;

    private FirmwareDownloadCallback firmwareDownloadCallback;
    private ApiManager apiManager;
    private NetRequestClient netRequestClient;

    /**
     * Builds the whole dialog immediately through init(), so every view and listener is ready
     * before show().
     */
    public FirmwareUpdateDialog(Context context, int themeResId, String model, String name, String md5, String log, String version, OnUpdateSuccessListener listener) {
        super(context, themeResId);
        this.context = context;
        this.model = model;
        this.firmwareName = name;
        this.serverMd5 = md5;
        this.upgradeLog = log;
        this.version = version;
        this.mOnUpdateSuccessListener = listener;
        init();
    }

    private void init() {
        // Retrofit client bound to the mobile network, so server calls go over cellular data while
        // Wi-Fi is connected to the device.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .setNetwork(SocketUtils.mobileNetwork)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);

        // Binding downloads to a specific network uses platform calls that need API 21. On older
        // releases the download manager keeps its default route.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.e("llcTest0701","------------ setNetwork mobileNetwork:"+SocketUtils.mobileNetwork.toString());
            DownLoadManager.getInstance().setNetwork(SocketUtils.mobileNetwork).settingOk();
        }

        // Resets the flag so that a fresh dialog does not act on an earlier upload's notification
        // state.
        isSendNotification = false;
        setContentView(R.layout.dialog_firmware_update);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        updateStatusTv = (TextView) findViewById(R.id.tv_update_status);
        updateContentTv = (TextView) findViewById(R.id.tv_update_content);
        updateRocketTv = (TextView) findViewById(R.id.tv_update_rocket);
        versionCodeTv = (TextView) findViewById(R.id.tv_version_code);
        circleProgressView = (CircleProgressView) findViewById(R.id.circleProgressView);
        progressTv = (TextView) findViewById(R.id.tv_progress);
        updateTv = (TextView) findViewById(R.id.tv_update);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);

        updateContentTv.setText("" + upgradeLog);
        versionCodeTv.setText("" + version);

        dialogUtils = new DialogUtils();
        // Claims the shared notification slot now. The dismiss listener clears it again.
        CarControl.setGuiNotificationHandler(this);

        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label carries the state. While it reads "update", a click starts
                // the download and relabels it as cancel, so a later click only opens the cancel
                // confirmation.
                if (updateTv.getText().toString().equals(v.getContext().getString(R.string.update))) {
                    CarControl.doDownloadFwupdate("fw_download_start", onCarControlCallback);
                    // Back-press cancellation is blocked once the download starts, so leaving goes
                    // through updateCancelAlert, which dismisses and triggers the cleanup.
                    setCancelable(false);
                    updateRocketTv.setVisibility(View.GONE);
                    updateTv.setText(R.string.update_cancel);
                    updateStatusTv.setText(R.string.downloading_firmware);
                    progressTv.setText("0%");

                    firmwareDownloadCallback = new FirmwareDownloadCallback();

                    LogUtil.e("llcTest0708", "----------------download:https://api.firmware-host.example/cardv/static/default/ota/" + model + "/" + firmwareName);
                    // The subscription is kept so that dismissal can unsubscribe and stop a
                    // download still in progress.
                    subscription = DownLoadManager.getInstance().download("https://api.firmware-host.example/cardv/static/default/ota/" + model + "/" + firmwareName,
                            DownLoadManager.DOWNLOAD_PATH_ROOT + "/" + firmwareName,
                            firmwareDownloadCallback);

                } else {
                    updateCancelAlert();
                }

            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCancelAlert();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops both timeout loops first so that a pending tick cannot toast or call
                // dismiss after teardown.
                mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
                mHandler.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
                isSendNotification = false;
                if (HttpFirmwareUpload != null) {
                    HttpFirmwareUpload.stopThread(true);
                    HttpFirmwareUpload = null;
                }

                if (customFileUploadThread != null) {
                    customFileUploadThread.stopThread(true);
                    customFileUploadThread = null;
                }

                if (subscription != null) {
                    subscription.unsubscribe();
                }
                upLoadSubscriber.unsubscribe();
                // Releases the notification slot so that later device notifications are not routed
                // to this closed dialog.
                CarControl.setGuiNotificationHandler(null);

                firmwareDownloadCallback = null;
                subscription = null;
                upLoadSubscriber = null;
            }
        });
    }

    /**
     * Asks for confirmation. Only the positive button dismisses this dialog, which runs the
     * dismiss listener's cleanup. The negative button closes just the alert.
     */
    private void updateCancelAlert() {
        dialogUtils.getAlertDialog(context).setMessage(R.string.update_cancel_alert)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the expected MD5 to the device, then starts the ten-tick timeout. CarControlCallback
     * removes that timeout when any reply arrives.
     */
    private void VerifyMd5() {
        CarControl.doVerifyMd5(serverMd5, carControlCallback);
        mHandler.sendEmptyMessage(MSG_MD5_NOTIFICATION_TIME_OUT);
    }


    /**
     * Uploads the file at path over HTTP. It uses the device-reported ota_path when present,
     * otherwise a default URL on port 80 of MyApplication.IP. Progress and results go to
     * mHttpFileUploadListener.
     */
    private void uploadMstarFirmware() {
        String ota_path = CarControl.DeviceInfo.ota_path;
        String otaUrl;
        if (TextUtils.isEmpty(ota_path)) {
            otaUrl = "http://" + MyApplication.IP + ":80/?custom=1&file_upload&md5=";
        } else {
            otaUrl = ota_path;
        }
        LogUtil.e("llcTest1229", "----------------otaUrl-:" + otaUrl);
        // The cast requires the dialog to have been created with an Activity context, or it throws
        // ClassCastException here.
        HttpFirmwareUpload = new HttpFirmwareUpload((Activity) context,
                otaUrl,
                "upload_key",
                path,
                mHttpFileUploadListener);
        HttpFirmwareUpload.start();

    }


    /**
     * Alternative upload that parses host, port and URI out of ota_path and reports to
     * upLoadSubscriber instead of mHttpFileUploadListener.
     */
    private void uploadFirmware() {

        final File file = new File(path);

        String ota_path = CarControl.DeviceInfo.ota_path;
        String ota_ip = IpUtil.getOtaIp(ota_path);
        int ota_port = IpUtil.getOtaPort(ota_path);
        String ota_uri = IpUtil.getOtaUploadUri(ota_path);

        // If ota_path cannot be parsed into both a host and a URI, the upload falls back to the
        // device IP on port 80 with the default upload path.
        if (ota_ip != null && ota_uri != null) {
            customFileUploadThread = new CustomFileUpload(ota_ip, ota_port, ota_uri, file);
        } else {
            customFileUploadThread = new CustomFileUpload(MyApplication.IP, 80, "/?custom=1&file_upload&md5=", file);
        }
        customFileUploadThread.setUploadCallback(upLoadSubscriber);
        customFileUploadThread.start();
    }

    public class FirmwareDownloadCallback extends DownLoadCallBack {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onError(String url, String e) {
            LogUtil.e("llcTest0701","------------FirmwareDownloadCallback onError:"+e);
            CarControl.doDownloadFwupdate("fw_download_failed", onCarControlCallback);
            Toast.makeText(context, context.getString(R.string.my_download_failed), Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void onCancel() {
            LogUtil.e("llcTest0701","------------FirmwareDownloadCallback onCancel:");
            super.onCancel();
            CarControl.doDownloadFwupdate("fw_download_cancel", onCarControlCallback);

        }

        @Override
        public void onProgress(long progress, long total) {
            // For example, with 512 of 2048 bytes, pr is 0.25. The label then shows "25%" and the
            // circle is drawn to 90 of 360 degrees.
            float pr = (float) progress / total;
            progressTv.setText((int)(pr*100) + "%");
            circleProgressView.setProgress((int) (pr * 360.0));
        }

        @Override
        public void onCompleted(String pathFile, Uri uri) {
            CarControl.doDownloadFwupdate("fw_download_completed", onCarControlCallback);
            // path must be set before any upload starts, because both upload methods read it.
            path = pathFile;
            LogUtil.e("llcTest0701","------------ getMd5ByFile:"+EncrytUtils.getMd5ByFile(new File(pathFile)));
            LogUtil.e("llcTest0701","------------ serverMd5:"+serverMd5);
            // The comparison ignores case, so an upper-case server hash still matches a lower-case
            // local digest. A mismatch closes the dialog without touching the device.
            if (EncrytUtils.getMd5ByFile(new File(pathFile)).equalsIgnoreCase(serverMd5)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Switches the process's default network back to Wi-Fi so that the following
                    // device traffic goes to the device rather than over mobile data.
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.wifiNetwork);
                }
                // Only devices whose reported chip equals the checked name get the MD5 command
                // first. Any other chip, including a null one, starts its timeout and uploads
                // straight away.
                if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")) {
                    VerifyMd5();
                } else {
                    mHandler.sendEmptyMessage(MSG_MD5_NOTIFICATION_TIME_OUT);
                    uploadMstarFirmware();
                }
                progressTv.setText("0%");
                updateStatusTv.setText(R.string.updating_firmware);
            } else {
                Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    private int md5NotificationTimeOut = 0;
    private int updateNotificationTimeOut = 0;
    /**
     * Each timeout message increments its counter and reposts itself one second later. Starting
     * from zero, the first message counts 1, so the MD5 wait dismisses at the tenth tick, about 9
     * s later. The update wait ends at the 45th tick, about 44 s later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MD5_NOTIFICATION_TIME_OUT:
                    md5NotificationTimeOut++;
                    if (md5NotificationTimeOut >= 10) {
                        mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
                        // The dialog may already be closed by another path. The isShowing check
                        // avoids a second toast and dismiss.
                        if (isShowing()) {
                            Toast.makeText(context, context.getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    } else {
                        sendEmptyMessageDelayed(MSG_MD5_NOTIFICATION_TIME_OUT, 1000);
                    }
                    break;
                case MSG_UPDATE_NOTIFICATION_TIME_OUT:
                    updateNotificationTimeOut++;
                    if (updateNotificationTimeOut >= 45) {
                        mHandler.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
                        if (isShowing()) {
                            Toast.makeText(context, context.getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    } else {
                        sendEmptyMessageDelayed(MSG_UPDATE_NOTIFICATION_TIME_OUT, 1000);
                    }
                    break;
                // Posted from upload error callbacks, so the toast and dismiss run on the
                // handler's thread rather than the uploader's.
                case MSG_DEFULT_UPDATE_FAILED:
                    LogUtil.e("llcTest0704","---------------MSG_DEFULT_UPDATE_FAILED:");
                    if (isShowing()) {
                        Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * No-op callback: the download status commands sent to the device expect no reaction here.
     */
    private CarControl.OnCarControlCallback onCarControlCallback = new CarControl.OnCarControlCallback() {
        @Override
        public void OnCommandCallback(int cmd_id, CarControl.CommandResponseInfo info) {

        }
    };

    HttpFirmwareUpload.HttpFileUploadListener mHttpFileUploadListener = new HttpFirmwareUpload.HttpFileUploadListener() {
        @Override
        public void onStart() {
            // The upload has begun, so the MD5 timeout that was running for the direct-upload path
            // is no longer wanted.
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
        }

        @Override
        public void onError(String s) {
            LogUtil.e("llcTest0704","---------------mHttpFileUploadListener onError:"+s);
            Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_LONG).show();
            dismiss();
        }

        @Override
        public void onUploadProgress(float progress) {
            progressTv.setText((int)(progress*100) + "%");
            circleProgressView.setProgress((int) (progress * 360.0));
        }

        @Override
        public void onCancel() {
            LogUtil.e("llcTest0704","---------------mHttpFileUploadListener onCancel:");
        }

        @Override
        public void onSuccess() {
            LogUtil.e("llcTest0707","---------------HttpFirmwareUpload onSuccess:");
            cancelTv.setEnabled(false);
            updateTv.setEnabled(false);
            updateStatusTv.setText(R.string.upload_firmware_success);
            // After a one-second pause showing "upload success", the progress turns into an
            // indeterminate animation while the device checks the firmware.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressTv.setText(" ");
                    circleProgressView.setAutoProgress();
                    updateStatusTv.setText(R.string.checking_firmware);
                }
            }, 1000);

            updateTv.setTextColor(context.getResources().getColor(R.color.btn_com_disable_background));

            // Registers again in case the slot was taken since init. From here, the device's next
            // notification decides success or failure.
            CarControl.setGuiNotificationHandler(FirmwareUpdateDialog.this);
            isSendNotification = true;
            // Restarting the counter at zero gives the full 45-tick wait for the device's verdict.
            updateNotificationTimeOut = 0;
            mHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        }
    };

    /**
     * Any reply counts as an answer, so the MD5 timeout is removed first. Only a reply whose id
     * matches the MD5 command with rval 0 proceeds to upload. Anything else is reported as an MD5
     * failure.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {

        @Override
        public void OnCommandCallback(int cmd_id, CarControl.CommandResponseInfo info) {
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
            // 22: reply to the MD5 verification command
            if (info.msg_id == CarControlCommand.CAR_CONTROL_COMMAND_ID_SEND_FIREWARE_MD5) {
                if (info.rval == 0) {
                    uploadMstarFirmware();
                } else {
                    Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                    dismiss();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.fw_firmware_md5_failed), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    /**
     * Result handler for CustomFileUpload. Its success path mirrors
     * mHttpFileUploadListener.onSuccess, and it reuses the same timeout and notification flag.
     */
    UploadSubscriber upLoadSubscriber = new UploadSubscriber() {
        @Override
        public void onError(Throwable e) {
            LogUtil.e("llcTest0704","---------------MSG_DEFULT_UPDATE_FAILED:");
            mHandler.sendEmptyMessage(MSG_DEFULT_UPDATE_FAILED);
        }

        @Override
        public void onNext(String s) {
            // Any reply from the upload target counts as a response, so the MD5 timeout stops.
            mHandler.removeMessages(MSG_MD5_NOTIFICATION_TIME_OUT);
        }

        @Override
        public void onProgress(long current, long total) {
            // The percentage and 0–360 angle are derived as in the download progress. For example,
            // 3 of 4 gives "75%" and 270.
            float progress = (float)current/total;
            progressTv.setText((int)(progress*100) + "%");
            int angle = (int) (progress * 360.0);
            Log.e("CustomFileUpload", "-------------setProgress: " + angle);
            circleProgressView.setProgress(angle);
        }

        @Override
        public void onSuccess() {
            cancelTv.setEnabled(false);
            updateTv.setEnabled(false);
            updateStatusTv.setText(R.string.upload_firmware_success);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressTv.setText(" ");
                    circleProgressView.setAutoProgress();
                    updateStatusTv.setText(R.string.checking_firmware);
                }
            }, 1000);

            updateTv.setTextColor(context.getResources().getColor(R.color.btn_com_disable_background));

            CarControl.setGuiNotificationHandler(FirmwareUpdateDialog.this);
            isSendNotification = true;
            mHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        }
    };

    @Override
    public void OnNotication(CarControl.NotificationInfo info) {
        mHandler.removeMessages(MSG_UPDATE_NOTIFICATION_TIME_OUT);
        LogUtil.e("llcTest0927","---------------OnNotication:"+info.param);
        if (info.param.equals("ok")) {
            // With a listener, the dialog closes before the result is handed over, and the default
            // path below is skipped.
            if (mOnUpdateSuccessListener != null) {
                dismiss();
                mOnUpdateSuccessListener.onSuccess(""+info.param);
                return;
            }
            Toast.makeText(context, context.getString(R.string.update_success), Toast.LENGTH_SHORT).show();
            // Without a listener, the heartbeat is stopped and MainActivity is started, returning
            // the app to its main screen after the update.
            CarControl.HeartBeatStop();
            context.startActivity(new Intent(context, MainActivity.class));
            dismiss();
        }else {
            if (isSendNotification){
                Toast.makeText(context, context.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }
    }


}
