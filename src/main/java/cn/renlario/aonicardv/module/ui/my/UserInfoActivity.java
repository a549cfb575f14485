/*
 * Shows the logged-in user's profile (username, nickname, avatar) and lets the user change the
 * avatar, change the nickname, open password change or delete the account. setListener finds the
 * views and wires their clicks to onClick, which dispatches by view id. initData then fills the
 * views from the user info stored by LoginUtils. Avatar picks go through PictureSelector to
 * uploadAvatarFile, nickname edits go through a dialog to changeNickName, and account deletion
 * goes through a confirm dialog to unsubscribe. The avatar and nickname requests store the
 * returned user info and post a UserInfoEvent on EventBus, while deletion logs the user out
 * instead.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.UserInfoEvent;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.module.adpter.listener.OnEditDeviceClickListener;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.interceptor.TokenInterceptor;
import cn.renlario.aonicardv.net.interceptor.UploadAvaterInterceptor;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.aonicardv.util.ui.GlideEngine;
import cn.renlario.aonicardv.util.ui.ImageFileCropEngine;
import cn.renlario.aonicardv.widget.CircleImageView;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.PhotoPopupWindow;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by UserInfoActivity_ViewBinding from tv_title; the other view fields below are looked
     * up by hand in setListener instead.
     */
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Set in setListener and read by onClick and initData; they stay null until setListener has
     * run, so initData needs it to come first.
     */
    private LinearLayout mLlUserInfoHead;
    private CircleImageView mCivUserInfoHead;
    private LinearLayout mLlUserInfoNickName;
    private TextView mTvUserInfoNickName;
    private TextView mTvUserInfoEmail;

    /**
     * Rebuilt on every showEditNiceNameDialog call, so its edit box starts with the nickname shown
     * at that moment.
     */
    private CustomDialog mEditNiceNameDialog;

    /**
     * Built once, on first use by showUnsubscribeDialog, and reused afterwards.
     */
    private CustomDialog mUnsubscribeDialog;
    /**
     * Created lazily on the first avatar-row click and kept, so later clicks reuse the same popup
     * and its two callbacks.
     */
    private PhotoPopupWindow mPhotoPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views of activity_user_info already
        // exist while the base class's onCreate runs.
        setContentView(R.layout.activity_user_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id; setListener registers this activity for every id
        // handled here, and any other id falls through to the default no-op.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_user_info_head:
                // 选择头像
                if (mPhotoPopupWindow == null) {
                    // The first lambda handles the gallery choice and the second the camera
                    // choice; each dismisses the popup, then opens PictureSelector for images with
                    // ImageFileCropEngine set as the crop engine.
                    mPhotoPopupWindow = new PhotoPopupWindow(UserInfoActivity.this, (v) -> {
                        LogUtil.e("Tag0515", "--->:进入相册选择");
                        //结束后关闭popupwindow
                        mPhotoPopupWindow.dismiss();
                        //意图：去相册选择图片
                        PictureSelector.create(mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(1)
                                .setCropEngine(new ImageFileCropEngine())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        Log.e("Tag0621", "--->:进入相册选择 result result size:" + result.size());
                                        Log.e("Tag0621", "--->:进入相册选择 result getAvailablePath:" + result.get(0).getAvailablePath());
                                        Log.e("Tag0621", "--->:进入相册选择 result getCompressPath:" + result.get(0).getCompressPath());
                                        Log.e("Tag0621", "--->:进入相册选择 result getCutPath:" + result.get(0).getCutPath());
                                        // Only the first picked item's available path is uploaded;
                                        // the gallery limits the pick to one item, and
                                        // uploadAvatarFile ignores a null or empty path.
                                        String imagePath = result.get(0).getAvailablePath();
                                        Log.e("Tag0621", "--->:进入相册选择 result imagePath:" + imagePath);
                                        uploadAvatarFile(imagePath);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling the picker only logs, so the avatar stays
                                        // unchanged.
                                        Log.e("Tag0621", "--->:进入相册选择 onCancel");
                                    }
                                });
                    }, (v) -> {
                        LogUtil.e("Tag0515", "--->:拍照");
                        //结束后关闭popupwindow
                        mPhotoPopupWindow.dismiss();
                        //意图：去相机拍照
                        PictureSelector.create(mActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .setCropEngine(new ImageFileCropEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        Log.e("Tag0621", "--->:拍照 result result size:" + result.size());
                                        Log.e("Tag0621", "--->:拍照 result getAvailablePath:" + result.get(0).getAvailablePath());
                                        Log.e("Tag0621", "--->:拍照 result getCompressPath:" + result.get(0).getCompressPath());
                                        Log.e("Tag0621", "--->:拍照 result getCutPath:" + result.get(0).getCutPath());
                                        // As in the gallery branch, only the first result's
                                        // available path is passed on for upload.
                                        String imagePath = result.get(0).getAvailablePath();
                                        Log.e("Tag0621", "--->:拍照 result imagePath:" + imagePath);
                                        uploadAvatarFile(imagePath);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Log.e("Tag0621", "--->:拍照 onCancel");
                                    }
                                });
                    });
                }

                //显示PhotoPopupWindow
                View rootView = LayoutInflater.from(this)
                        .inflate(R.layout.activity_main, null);
                // Runs on every avatar-row click, whether the popup was just built or is being
                // reused, placing it at the bottom centre with no offset.
                mPhotoPopupWindow.showAtLocation(rootView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ll_user_info_nickname:
                // The current label text is passed so the dialog opens prefilled; that is the
                // nickname or, when none is set, the username that initData put there.
                showEditNiceNameDialog(mTvUserInfoNickName.getText().toString() + "");
                break;
            case R.id.ll_user_info_change_password:
                ActivityUtils.jumpActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.ll_user_info_delete_account:
                showUnsubscribeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像文件
     *
     * @param filePath :头像文件本地路径
     */
    final void uploadAvatarFile(String filePath) {
        // Nothing is sent for a null or empty path, and no loading dialog appears.
        if (StringUtils.isEmptyOrNull(filePath)) {
            return;
        }

        // Supplies the loading dialog handed to ProgressDialogCallBack; getDialog builds a new one
        // from the common loading string each time it is called.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.common_load_view_loading));
            }
        };
        UserModel userModel = new UserModel();
        // Uploads the file with UploadAvaterInterceptor; the callback below receives the updated
        // user info.
        userModel.uploadAvatarFile(filePath, new UploadAvaterInterceptor(), new ProgressDialogCallBack<UserInfoBean>
                (iProgressDialog, true, true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("Tag0508", ">---- uploadAvatarFile onStart");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("Tag0508", ">---- uploadAvatarFile onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Code 1000010 shows the long-time-no-operation tip and jumps to the login screen;
                // any other code shows the message ToastUtils maps to that code.
                if (e != null && e.getCode() == 1000010) {
                    Toast.makeText(mActivity, getString(R.string.tips_requst_error_long_time_no_operation),
                            Toast.LENGTH_SHORT).show();
                    ActivityUtils.jumpLoginActivity(mActivity);
                } else {
                    ToastUtils.showToastOfCode(mActivity, e.getCode());
                }
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                Log.e("Tag0508", ">---- uploadAvatarFile onSuccess:" + userInfoBean);
                // A null body counts as failure and is routed through onError with code 1000.
                // Otherwise the stored user info is replaced, initData re-reads it to refresh the
                // name, email and avatar views, and a UserInfoEvent tells EventBus subscribers to
                // refresh too.
                if (userInfoBean != null) {
                    LoginUtils.updateUserInfo(userInfoBean);
                    initData();
                    EventBus.getDefault().post(new UserInfoEvent());
                } else {
                    onError(new ApiException(null, 1000));
                }
            }
        });
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        // tv_back is wired to onClick, which finishes the activity.
        findViewById(R.id.tv_back).setOnClickListener(this);

        mLlUserInfoHead = (LinearLayout) findViewById(R.id.ll_user_info_head);
        mCivUserInfoHead = (CircleImageView) findViewById(R.id.civ_user_info_head);
        mLlUserInfoHead.setOnClickListener(this);

        mLlUserInfoNickName = (LinearLayout) findViewById(R.id.ll_user_info_nickname);
        mTvUserInfoNickName = (TextView) findViewById(R.id.tv_user_info_nickname);
        mTvUserInfoEmail = (TextView) findViewById(R.id.tv_user_info_email);
        mLlUserInfoNickName.setOnClickListener(this);
        findViewById(R.id.ll_user_info_change_password).setOnClickListener(this);
        findViewById(R.id.ll_user_info_delete_account).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The title is set before the login check, so it shows even when the user is sent to
        // login.
        titleTv.setText(R.string.mine_user_info_title);
        // Without a valid login the user is sent to the login screen, and the rows keep their
        // layout defaults.
        if (!LoginUtils.legalLogin()) {
            ActivityUtils.jumpLoginActivity(mActivity);
            return;
        }

        // 显示用户信息
        UserInfoBean userInfoBean = LoginUtils.getLoginUserInfo();
        // The email row shows the username. The nickname row falls back to the username when the
        // nickname is null or empty; for example, an empty nickname with username driver01 shows
        // driver01.
        mTvUserInfoEmail.setText(userInfoBean.getUsername() + "");
        mTvUserInfoNickName.setText(StringUtils.isEmptyOrNull(userInfoBean.getNickname())
                ? userInfoBean.getUsername() : userInfoBean.getNickname());
        // Glide shows the default head icon as a placeholder until the avatar loads.
        GlideApp.with(mActivity)
                .load(userInfoBean.getAvatar())
                .placeholder(R.mipmap.icon_mine_settings_head)
                .into(mCivUserInfoHead);
    }

    /**
     * Builds a fresh edit dialog on each call, with content prefilled in the edit box. The button
     * set with setNegativeBtn is labelled OK and submits, while the one set with setPositiveBtn is
     * the cancel button and only dismisses.
     */
    public void showEditNiceNameDialog(String content) {
        mEditNiceNameDialog = new CustomDialog.AlertBuilder(this)
                .setTitleText(getString(R.string.mine_user_info_change_nickname_title))
                .setContentText(content)
                .setContentEditHintText(getString(R.string.mine_user_info_change_nickname_hint))
                .setNegativeBtn(getString(R.string.mine_dialog_edit_device_bt_ok),
                        new OnEditDeviceClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which, String wifiUuid) {
                                // The third argument carries the edited text. A null or empty
                                // entry only shows a tip and leaves the dialog open, so the user
                                // can type again.
                                if (StringUtils.isEmptyOrNull(wifiUuid)) {
                                    Toast.makeText(mActivity, getString(R.string.tips_nike_name_can_not_empty),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                changeNickName(wifiUuid);
                            }
                        })
                .setPositiveBtn(getString(R.string.mine_dialog_edit_device_cancel), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .createEditDevice();
        // Back can dismiss this dialog, but a touch outside it cannot.
        mEditNiceNameDialog.setCancelable(true);
        mEditNiceNameDialog.setCanceledOnTouchOutside(false);
        mEditNiceNameDialog.show();
    }

    /**
     * 修改昵称
     *
     * @param nikeName 新昵称
     */
    private void changeNickName(String nikeName) {
        // Same loading dialog setup as in uploadAvatarFile.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.common_load_view_loading));
            }
        };
        UserModel userModel = new UserModel();
        // Sends only the nickname, passing null for the other two fields, with the token type and
        // access token taken from TokenUtils.
        userModel.updateUserInfo(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), null, nikeName, null,
                new TokenInterceptor(), new ProgressDialogCallBack<UserInfoBean>(iProgressDialog, true, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("Tag0508", ">---- updateUserInfo onStart");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.e("Tag0508", ">---- updateUserInfo onCompleted");
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Same error handling as the avatar upload: 1000010 leads to login, and
                        // other codes get a code-based toast.
                        if (e != null && e.getCode() == 1000010) {
                            Toast.makeText(mActivity, getString(R.string.tips_requst_error_long_time_no_operation),
                                    Toast.LENGTH_SHORT).show();
                            ActivityUtils.jumpLoginActivity(mActivity);
                        } else {
                            ToastUtils.showToastOfCode(mActivity, e.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        Log.e("Tag0508", ">---- updateUserInfo onSuccess:" + userInfoBean);
                        // On success the label is set from the requested nikeName rather than
                        // reloaded through initData, and subscribers are notified by
                        // UserInfoEvent; a null body is turned into error code 1000.
                        if (userInfoBean != null) {
                            LoginUtils.updateUserInfo(userInfoBean);
                            mTvUserInfoNickName.setText(nikeName);
                            EventBus.getDefault().post(new UserInfoEvent());
                        } else {
                            onError(new ApiException(null, 1000));
                        }
                    }
                });
    }

    /**
     * 展示注销账号弹框
     */
    public void showUnsubscribeDialog() {
        // 构建对话框
        if (mUnsubscribeDialog == null) {
            // The negative button holds the confirm action, which dismisses the dialog and then
            // calls unsubscribe; the positive button only dismisses.
            mUnsubscribeDialog = new CustomDialog.AlertBuilder(this)
                    .setNegativeBtn(getString(R.string.mine_dialog_unsubscribe_bt_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    unsubscribe();
                                }
                            })
                    .setPositiveBtn(getString(R.string.mine_dialog_unsubscribe_bt_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    //调用创建注销窗口方法
                    .createUnsubscribe();
            // Unlike the nickname dialog, this one closes both on back and on a touch outside it.
            mUnsubscribeDialog.setCancelable(true);
            mUnsubscribeDialog.setCanceledOnTouchOutside(true);
        }
        mUnsubscribeDialog.show();
    }

    private void unsubscribe() {
        // Deletion needs a valid login; without one the user is sent to login and no request is
        // made.
        if (!LoginUtils.legalLogin()) {
            ActivityUtils.jumpLoginActivity(mActivity);
            return;
        }

        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.mine_unsubscribe_loading));
            }
        };
        // The stored password is sent with the disable request, together with the token pair from
        // TokenUtils.
        String password = LoginUtils.getUserPassword();
        UserModel userModel = new UserModel();
        userModel.disable(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), password, new TokenInterceptor(),
                new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("Tag0508", ">---- disable onStart");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.e("Tag0508", ">---- disable onCompleted");
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Errors are handled as in the other two requests.
                        if (e != null && e.getCode() == 1000010) {
                            Toast.makeText(mActivity, getString(R.string.tips_requst_error_long_time_no_operation),
                                    Toast.LENGTH_SHORT).show();
                            ActivityUtils.jumpLoginActivity(mActivity);
                        } else {
                            ToastUtils.showToastOfCode(mActivity, e.getCode());
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The response string is only logged. Success then empties three cached
                        // login keys, calls LoginUtils.loginOut and opens the login screen.
                        Log.e("Tag0508", ">---- disable onSuccess:" + s);
                        // 账号注销成功，登录界面账号和密码清空
                        SpUtils.putString("login_cache_name", "");
                        SpUtils.putString("login_password", "");
                        SpUtils.putString("login_cache_password", "");
                        LoginUtils.loginOut();

                        ActivityUtils.jumpLoginActivity(mActivity);
                    }
                });
    }
}
