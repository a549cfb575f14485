/*
 * Collects a written problem report plus an optional contact, caps the report at 200 characters,
 * rejects input containing characters from the emoji pattern, and uploads the result as a single
 * log file. Submitting first makes sure external-storage permission is held, then checks the text
 * and network state, shows a progress overlay and starts a worker thread. That thread writes a
 * device-info header followed by the local log into one file and hands it to
 * UserModel.uploadFeedbackFile. Each upload callback that ends the request posts back through
 * handler to dismiss the overlay, and a successful upload also finishes the activity.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.interceptor.UploadLogInterceptor;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.DialogProgressBar;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 页面描述：FeedbackAdviceActivity
 */
public class FeedbackAdviceActivity extends BaseActivity implements DialogInterface.OnKeyListener {
    /**
     * These views are looked up by id in activity_feedback_advice and assigned by the companion
     * binding class; unbind sets them back to null.
     */
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_feedback_content)
    EditText feedBackContentEd;
    @BindView(R.id.et_feedback_contacts)
    EditText feedBackContactsEd;
    @BindView(R.id.tv_feedback_content_num)
    TextView feedBackNumTv;
    @BindView(R.id.iv_clear)
    ImageView mClearIv;
    private DialogUtils dialogUtils;
    private Dialog roundProgressDialog;
    private ProgressDialog progressDialog;
    /**
     * Hard cap on feedback characters, enforced by mTextWatcher and shown as the second half of
     * the counter text, for example 57/200.
     */
    private static final int FEEDBACK_CONTENT_LENGTH_LIMITED = 200;

    private static final int MSG_UPLOAD_FILE = 0x209;

    private String upLoadName;
    private int uploadNumber = 0;

    // loading ProgressBar
    private DialogProgressBar dialogProgressBar = null;

    /**
     * The single runtime permission that submit requests when PermissionUtil.checkExternalStorage
     * reports it is missing.
     */
    private final String[] mExternalStoragePremission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Created on the first permanent denial and reused on every later one.
     */
    private CustomDialog mStorageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before delegating to super.onCreate, so any view lookup made during
        // the base call finds this layout.
        setContentView(R.layout.activity_feedback_advice);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        // Both progress dialogs come from one DialogUtils. The round one cannot be cancelled by
        // the user, while progressDialog can, and its key listener is onKey.
        dialogUtils = new DialogUtils();
        roundProgressDialog = dialogUtils.getCustomProgressDialog(this);
        roundProgressDialog.setCancelable(false);

        progressDialog = dialogUtils.getProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.saving_video));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setOnKeyListener(this::onKey);

        // This is the overlay shown during submission; every path that ends an upload attempt
        // dismisses it.
        dialogProgressBar = new DialogProgressBar(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogProgressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        titleTv.setText(getString(R.string.my_feedback));
        // The same character filter guards both fields, but only the content field gets the length
        // watcher and the counter.
        feedBackContentEd.addTextChangedListener(mTextWatcher);
        feedBackContentEd.setFilters(new InputFilter[]{filter});
        feedBackContactsEd.setFilters(new InputFilter[]{filter});
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        // Setting empty text fires mTextWatcher, which hides the clear icon and resets the counter
        // to 0/200.
        feedBackContentEd.setText("");
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        LogUtil.e("Darren0701", "submit ----------------------------000000:");
        // The log file cannot be assembled without storage permission. When it is missing, the
        // request runs asynchronously and submission continues only from onGranted.
        if (PermissionUtil.checkExternalStorage(this)) {
            submitFeedbackFile();
        } else {
            XXPermissions.with(this).permission(mExternalStoragePremission)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            submitFeedbackFile();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A plain denial does nothing; only a permanent denial (never is true)
                            // opens the dialog that leads to the settings page.
                            if (never) {
                                showStorageDialog(permissions);
                            }
                        }
                    });
        }
    }

    private void showStorageDialog(final List<String> permissions) {
        // The dialog is built once, so the negative-button lambda keeps the permissions list from
        // that first call, and later calls only show the same dialog again.
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setNegativeBtn("", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Opens the system permission page for the denied permissions so the user
                        // can grant them by hand.
                        XXPermissions.startPermissionActivity(FeedbackAdviceActivity.this , permissions);
                    })
                    .createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        // The Back key can close the dialog, but a touch outside it cannot.
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    /**
     * Builds one upload file: a header from getDevicesInfo, followed by every line of the local
     * log. Returns null if any write fails. An IOException while reading the local log also
     * returns null. This runs on the worker thread started by
     * submitFeedbackFile.
     */
    private String processLogFiles(String feedback) {
        //  把所有的log本地数据写到一个文件中
        String upLoadPath = CacheManager.CACHE_ROOT_DIR + "Android_Test.log";
        // Every write below appends, so a file left over from an earlier submission is deleted
        // first; otherwise the old report would come before the new header.
        File file = new File(upLoadPath);
        if (file.exists()) {
            file.delete();
        }
        LogUtil.e(TAG, "submit upLoadPath:" + upLoadPath);
        LogUtil.e(TAG, "submit LOG_FILE_PATH:" + LogLocalUtil.LOG_FILE_PATH);
        // The header is written with a trailing newline, so the copied log lines each start on a
        // line of their own.
        String logInfo = getDevicesInfo(feedback, feedBackContactsEd.getText().toString().trim());
        try {
            FileUtils.writeFile(upLoadPath, logInfo + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // A missing local log is not treated as an error; the file then holds only the header.
            if (new File(LogLocalUtil.LOG_FILE_PATH).exists()) {
                List<String> stringList = FileUtils.readFileToList(LogLocalUtil.LOG_FILE_PATH);
                // Each line that was read is written back with its own newline, so n lines read
                // produce n lines appended. The first failed write abandons the whole file.
                if (null != stringList && stringList.size() > 0) {
                    for (String string : stringList) {
                        try {
                            FileUtils.writeFile(upLoadPath, string + "\n", true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The path is returned only if the file exists after writing, so the caller only has to
        // test for null or empty.
        return (new File(upLoadPath).exists()) ? upLoadPath : null;
    }

    private void submitFeedbackFile() {
        // Checks run in this order: empty text (trimmed, so whitespace alone counts as empty),
        // then NetUtils.getNetwork, then the device connection. Each failed check shows a toast
        // and returns before any dialog or thread is started.
        String feedback = feedBackContentEd.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(feedback)) {
            Toast.makeText(this, getString(R.string.my_feedback_questions_describe_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetUtils.getNetwork(this)) {
            Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.e("Darren0701", "submit ----------------------------0000001:");
        // When NetUtils reports a connected device and no mobile connection, the upload is refused
        // with the same network-error toast.
        if (NetUtils.isConnectedDevices(this) && !NetUtils.isMobileConnected(this)) {
            Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.e("Darren0701", "submit ----------------------------0000002:");
        // The overlay is shown on the UI thread before the worker starts, and it stays up until a
        // posted dismiss runs.
        dialogProgressBar.setText(getString(R.string.tip_upload_file_start));
        dialogProgressBar.show();

        // Building the file and starting the upload both happen off the UI thread. Every UI change
        // made from inside this thread goes through handler.post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceSystemVersion = Build.VERSION.RELEASE + "";
                // This stays empty if the package lookup fails, and is then passed to
                // UploadLogInterceptor as an empty string.
                String deviceAppVersion = "";

                try {
                    deviceAppVersion = getResources().getText(R.string.app_name) + " V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String upLoadPath = processLogFiles(feedback);
                // Without a file there is nothing to send, so only the overlay is dismissed and no
                // message is shown.
                if (StringUtils.isEmptyOrNull(upLoadPath)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialogProgressBar != null) {
                                dialogProgressBar.dismiss();
                            }
                        }
                    });
                    return;
                }
                // The last chosen device type (empty when none was saved) goes to the interceptor
                // together with the versions and the feedback text.
                String lastSelectDeviceType = SpUtils.getString("user_info_last_device", "");
                new UserModel().uploadFeedbackFile(upLoadPath, new UploadLogInterceptor(deviceSystemVersion, deviceAppVersion, feedback, lastSelectDeviceType),
                        new ProgressDialogCallBack<String>(null, true, true) {

                            @Override
                            public void onStart() {
                                Log.e("Darren0508", ">---- uploadFeedbackFile onStart");
                            }

                            @Override
                            public void onCompleted() {
                                // The dismiss is posted here as well as in onSuccess and onError,
                                // so the overlay is hidden whichever of these callbacks is called.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogProgressBar != null) {
                                            dialogProgressBar.dismiss();
                                        }
                                    }
                                });
                                Log.e("Darren0508", ">---- uploadFeedbackFile onCompleted");
                            }

                            @Override
                            public void onError(ApiException e) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogProgressBar != null) {
                                            dialogProgressBar.dismiss();
                                        }
                                        // 1000010：登录令牌失效，需重新登录
                                        if (e != null && e.getCode() == 1000010) {
                                            Toast.makeText(mActivity, getString(R.string.tips_requst_error_long_time_no_operation), Toast.LENGTH_SHORT).show();
                                            ActivityUtils.jumpLoginActivity(mActivity);
                                        } else {
                                            // Any other error code is turned into a message by
                                            // ToastUtils.showToastOfCode. The activity stays open
                                            // so the user can try again.
                                            ToastUtils.showToastOfCode(mActivity, e.getCode());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String res) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogProgressBar != null) {
                                            dialogProgressBar.dismiss();
                                        }
                                        Toast.makeText(mActivity, getString(R.string.tips_submit_success), Toast.LENGTH_SHORT).show();
                                        // On success the page closes, so the text the user entered
                                        // is not kept.
                                        finish();
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    /**
     * 上传文件所携带的反馈信息
     *
     * @param feedback 内容
     * @param contact  联系方式
     * @return 拼装结果
     */
    private String getDevicesInfo(String feedback, String contact) {
        // Builds one line per field, for example "-describe : text", then "-contact_us : ...", the
        // app name with its version, the brand, model, operator and system version, with no
        // trailing newline. If the package lookup fails, the -app line is left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append("-describe : " + feedback);
        buffer.append("\n-contact_us : " + contact);
        try {
            buffer.append("\n-app: " + getResources().getText(R.string.app_name) + " V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        buffer.append("\n-device_brand : " + DeviceUtils.getDeviceBrand());
        buffer.append("\n-system_model : " + DeviceUtils.getSystemModel());
        buffer.append("\n-operator_name : " + NetUtils.getOperatorName(getApplicationContext()));
        buffer.append("\n-system_version : " + DeviceUtils.getSystemVersion());
        LogUtil.e(TAG, "submit upLoadPath logInfo:" + buffer);
        return buffer.toString();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves key handling to the dialog's defaults, so Back can still cancel
        // progressDialog.
        return false;
    }

    // 过滤特殊字符的正则表达式，这里我们给出表情的正则表达式
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    // 设置一个过滤器，当用户输入了表情的时候，返回一个空的字符串
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // An InputFilter sees only the newly inserted chunk (source). If any character in it
        // matches, the whole chunk is replaced by "" and nothing is inserted; returning null
        // accepts the input as typed. For example, pasting a sentence that contains one matching
        // symbol drops the entire paste.
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        }
        return null;
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            // The cursor position is saved before trimming, so characters are removed from just
            // before the cursor, which is where new input lands.
            editStart = feedBackContentEd.getSelectionStart();
            editEnd = feedBackContentEd.getSelectionEnd();

            // The watcher is detached while the text is trimmed and reset; otherwise delete and
            // setText would call this method again.
            feedBackContentEd.removeTextChangedListener(mTextWatcher);

            // 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
            while (feedBackContentEd.getText().toString().length() > FEEDBACK_CONTENT_LENGTH_LIMITED) {
                // Worked example: pasting 5 characters at the end of 198 gives 203 characters with
                // editStart at 203. Three passes delete the ranges 202–203, 201–202 and 200–201,
                // which leaves 200 characters and editStart at 200.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }

            feedBackContentEd.setText(s);
            feedBackContentEd.setSelection(editStart);
            feedBackContentEd.addTextChangedListener(mTextWatcher);
            int length = feedBackContentEd.getText().toString().length();
            // The clear icon is shown only while the field has text.
            mClearIv.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            // Moves the cursor to the end of the text, replacing the position set just above.
            feedBackContentEd.setSelection(length);

            // Shows the current length over the cap, for example 200/200 right after trimming.
            feedBackNumTv.setText(length + "/" + FEEDBACK_CONTENT_LENGTH_LIMITED);
        }
    };
}
