/*
 * Uploads the video named by the intent's file_path to a media server, then opens a share panel
 * with the returned video and thumbnail URLs. Tapping the title bar's right text calls share(). It
 * reuses URLs from an earlier success, or runs network checks and posts MSG_UPLOAD_FILE, whose
 * handler starts beginToUploadFile. Events from HttpFileUpload control the progress dialog, the
 * retry counter uploadNumber and the stored URLs. Dismissing the dialog stops the upload thread,
 * and onDestroy also stops it and deletes the file at filePath.
 */
package cn.renlario.aonicardv.module.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.util.LanguageUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.ui.DialogProgressBar;
import cn.renlario.aonicardv.util.ui.UiTool;
import cn.renlario.httpcontrolutil.HttpFileUpload;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.Calendar;

/**
 * Video Share
 */

public class VideoShareActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * The what-code of handler messages that start a new upload attempt.
     */
    private static final int MSG_UPLOAD_FILE = 521;
    private String TAG = getClass().getSimpleName();

    private EditText mTxtVideoUploadTitle = null;
    private ImageView mImgVideoUploadThumb = null;
    private TextView titleTv;
    private TextView rightTv;
    private TextView backTv;
    private DialogProgressBar dialogProgressBar = null;
    private HttpFileUpload mHttpFileUpload;
    /**
     * This field and mShareVideoUrl are set only after a successful upload with a non-negative
     * rval and both URLs present; share() tests them to skip uploading again.
     */
    private String mShareImageUrl;
    private String mShareVideoUrl;
    private String shareVideoTitle;
    private String shareVideoUrl;
    private String thumbPath;
    private String filePath;

    /**
     * Counts consecutive failed attempts. It is reset to 0 on success, on cancel, when giving up,
     * and each time share() starts an upload.
     */
    private int uploadNumber = 0;
    /**
     * Each MSG_UPLOAD_FILE builds a fresh upload that reads the title field at that moment, so a
     * retry uses whatever title is typed then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPLOAD_FILE) {
                beginToUploadFile(filePath, mTxtVideoUploadTitle.getText().toString(), thumbPath);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with the stored language, defaulting to "en", before any resources are
        // resolved.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase,
                SpUtils.getString("app_lanuage", "en")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_status_bar));
        }
        mTxtVideoUploadTitle = findViewById(R.id.txtVideoUploadTitle);
        mImgVideoUploadThumb = findViewById(R.id.imgVideoUploadThumb);
        //Init
        titleTv = findViewById(R.id.tv_title);
        rightTv = findViewById(R.id.tv_right_text);
        backTv = findViewById(R.id.tv_back);
        titleTv.setText(R.string.title_activity_video_upload);
        rightTv.setText(R.string.share);
        rightTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        UiTool.setViewSize16x9(this, mImgVideoUploadThumb);

        thumbPath = getIntent().getStringExtra("thumb_path");
        filePath = getIntent().getStringExtra("file_path");
        // The preview is loaded from the video path in filePath, not from thumbPath.
        Glide.with(this).load(filePath).into(mImgVideoUploadThumb);

        dialogProgressBar = new DialogProgressBar(this, android.R.style.Theme_Translucent_NoTitleBar);
        // The dialog is dismissed on success, failure after retries, cancel and onResume, so each
        // of these also calls stopThread(true) here.
        dialogProgressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.e("qaTest0822", "----------onDismiss");
                if(mHttpFileUpload != null)
                {
                    mHttpFileUpload.stopThread(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen dismisses the dialog, which through its dismiss listener stops
        // any upload still running.
        dialogProgressBar.dismiss();
    }

    /**
     * Each call replaces mHttpFileUpload with a new uploader. The thumb argument is not passed on
     * to it.
     */
    private void beginToUploadFile(final String filepath, final String share_title, final String thumb) {
        // the upload key is derived from the current time
        Calendar cal = Calendar.getInstance();
        // filepath determines the file
        int year = cal.get(Calendar.YEAR) + (cal.get(Calendar.MONTH) + 1) +
                cal.get(Calendar.DAY_OF_MONTH);
        // The key is the decimal string of YEAR + month (1-based) + day + 12-hour HOUR + MINUTE +
        // SECOND. For example, hour 3, minute 15 and second 40 add 58 to the year-month-day sum.
        int day = cal.get(Calendar.HOUR) + cal.get(Calendar.MINUTE) +
                cal.get(Calendar.SECOND);
        String upload_key = "" + (year + day);
        mHttpFileUpload = new HttpFileUpload(this, "http://media.example/upload", upload_key, filepath,
                new HttpFileUpload.HttpFileUploadListener() {
                    @Override
                    public void OnEvent(int nEventNo, HttpFileUpload.HttpFileUploadResult result) {
                        switch (nEventNo) {
                            // upload started
                            case HttpFileUpload.HttpFileUploadEvent.HTTP_FILE_UPLOAD_START:
                                Log.e(TAG, "run: " + "开始上传");
                                // Retries fire START again, so the show is guarded to keep a
                                // single dialog.
                                if (!dialogProgressBar.isShowing()) {
                                    dialogProgressBar.setText(getString(R.string.tip_upload_file_start));
                                    dialogProgressBar.show();
                                }
                                break;

                            // upload succeeded
                            case HttpFileUpload.HttpFileUploadEvent.HTTP_FILE_UPLOAD_SUCCESS:
                                // Success clears the counter and removes any queued retry, so no
                                // extra upload starts after this one.
                                uploadNumber = 0;
                                handler.removeMessages(MSG_UPLOAD_FILE);
                                Log.e(TAG, "run: " + "上传成功:" + result.toString());
                                if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                    dialogProgressBar.dismiss();
                                }

                                // A negative rval or an empty URL leaves the stored URLs unset, so
                                // the next tap on share uploads again.
                                if (result.rval < 0 || TextUtils.isEmpty(result.thumb_url) || TextUtils.isEmpty(result.video_url)) {
                                    return;
                                }

                                mShareVideoUrl = result.video_url;
                                mShareImageUrl = result.thumb_url;
                                Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS share_title:" + share_title);
                                Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS mShareImageUrl:" + mShareImageUrl);
                                Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS mShareVideoUrl:" + mShareVideoUrl);
                                Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS filepath:" + filepath);
                                // Shares with the title captured when this attempt started, not
                                // the current text of the field.
                                ShareHelper.getInstance(VideoShareActivity.this).ShowVideoShare(share_title, mShareImageUrl, mShareVideoUrl, filepath,
                                        findViewById(R.id.layout_main_root), 1);
                                break;

                            // upload failed: retry up to three times
                            case HttpFileUpload.HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL:
                                ++uploadNumber;
                                // Starting from 0, failures 1 to 3 each queue a new attempt and
                                // the fourth gives up. That makes four attempts in all: the first
                                // plus three retries.
                                if (uploadNumber < 4) {
                                    Log.e(TAG, "run: " + "上传失败重新上传:" + uploadNumber);
                                    handler.sendEmptyMessage(MSG_UPLOAD_FILE);
                                } else {
                                    // Resetting here lets a later tap on share begin a full new
                                    // round of attempts.
                                    uploadNumber = 0;
                                    handler.removeMessages(MSG_UPLOAD_FILE);
                                    Log.e(TAG, "run: " + "上传失败弹出提示:" + uploadNumber);
                                    Toast.makeText(getApplicationContext(), getString(R.string.tip_upload_file_fail), Toast.LENGTH_LONG).show();
                                    if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                        dialogProgressBar.dismiss();
                                    }
                                }
                                break;

                            // upload cancelled
                            case HttpFileUpload.HttpFileUploadEvent.HTTP_FILE_UPLOAD_CANCEL:
                                Log.e(TAG, "run: " + "上传取消:" + uploadNumber);
                                // A cancel ends the round without a retry or a toast.
                                uploadNumber = 0;
                                handler.removeMessages(MSG_UPLOAD_FILE);
                                if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                    dialogProgressBar.dismiss();
                                }
                                break;
                        }
                    }

                    @Override
                    public void OnUploadProgress(int nProgress) {
                        Log.e(TAG, "OnUploadProgress: " + nProgress);
                    }
                });
        mHttpFileUpload.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right_text) {
            share();
        } else if (id == R.id.tv_back) {
            finish();
        }
    }

    private void share() {
        // When an earlier upload has succeeded, the share panel opens with the current title and
        // no new upload starts.
        if (!TextUtils.isEmpty(mShareVideoUrl) && !TextUtils.isEmpty(mShareImageUrl)) {
            ShareHelper.getInstance(this).ShowVideoShare(mTxtVideoUploadTitle.getText().toString(),
                    mShareImageUrl, mShareVideoUrl, filePath, findViewById(R.id.layout_main_root), 1);
        } else {
            // A true result from NetUtils.getNetwork shows the network-error toast and blocks the
            // upload.
            if (NetUtils.getNetwork(this)) {
                Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Being connected to devices while mobile data is off also counts as no usable
            // network.
            if (NetUtils.isConnectedDevices(this) && !NetUtils.isMobileConnected(this)) {
                Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Disables the button for 500 ms so repeated taps do not queue several uploads at
            // once.
            rightTv.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rightTv.setEnabled(true);
                }
            }, 500);
            uploadNumber = 0;
            handler.sendEmptyMessage(MSG_UPLOAD_FILE);
        }
    }

    /**
     * Delete the video file when leaving the screen
     */
    @Override
    protected void onDestroy() {
        // Removes queued retries and the pending re-enable task before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        if (mHttpFileUpload != null) {
            mHttpFileUpload.stopThread(true);
        }
        // The file is deleted whether or not the upload or share finished.
        File file = new File(filePath);
        file.delete();
        super.onDestroy();
    }
}
