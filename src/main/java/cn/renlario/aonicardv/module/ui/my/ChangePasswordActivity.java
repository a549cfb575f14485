/*
 * Change-password screen: setListener finds the three password fields and wires the back and
 * submit clicks, and submit runs changePassword. That method checks the login, the network and the
 * inputs in a fixed order and stops at the first failure with a toast. It then sends the old and
 * new password with the stored token through UserModel. The callback shows a loading dialog from
 * BaseActivity.createLoadingDialog, sends the user to login when the token has expired, and on
 * success opens the login screen and closes this one.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.interceptor.TokenInterceptor;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.aonicardv.widget.ClearEditText;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only this view is bound through ButterKnife; the other fields are looked up in setListener.
     */
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Assigned in setListener, which BaseActivity.onCreate calls before initData, and read only in
     * changePassword.
     */
    private ClearEditText mEtChangeOldPassword; //旧密码输入框
    private ClearEditText mEtChangePassword; //密码输入框
    private ClearEditText mEtChangeAgainPassword; // 再次输入密码
    private TextView mTvChange; //确认修改

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that both the binding and the lookups in setListener find
        // the views.
        setContentView(R.layout.activity_change_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        titleTv.setText(R.string.mine_change_password_title);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_change_submit).setOnClickListener(this);
        mEtChangeOldPassword = (ClearEditText)findViewById(R.id.et_change_old_password);
        mEtChangePassword = (ClearEditText) findViewById(R.id.et_change_password);
        mEtChangeAgainPassword = (ClearEditText) findViewById(R.id.et_change_password_again);
        mTvChange = (TextView)findViewById(R.id.tv_change_submit);
        mTvChange.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // 确认修改
            case R.id.tv_change_submit:
                changePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // A user who fails the login check is sent to the login screen before any input is read.
        if (!LoginUtils.legalLogin()) {
            ActivityUtils.jumpLoginActivity(mActivity);
            return;
        }

        // Inputs are trimmed first, so leading or trailing spaces neither count toward the length
        // nor reach the server.
        String oldPassword = mEtChangeOldPassword.getText().trim();
        String newPassword = mEtChangePassword.getText().trim();
        String againPassword = mEtChangeAgainPassword.getText().trim();

        // 网络连接不可用
        if (!NetUtils.isNetworkConnected(mActivity)) {
            Toast.makeText(mActivity, getString(R.string.tips_network_connect_failed), Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmptyOrNull(oldPassword)) {
            Toast.makeText(mActivity, getString(R.string.tips_old_password_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        } else if (oldPassword.length() < 8 || oldPassword.length() > 16) {
            Toast.makeText(mActivity, getString(R.string.tips_old_password_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmptyOrNull(newPassword)) {
            Toast.makeText(mActivity, getString(R.string.tips_password_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        } else if (newPassword.length() < 8 || newPassword.length() > 16) {
            Toast.makeText(mActivity, getString(R.string.tips_password_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        } else if (!newPassword.equals(againPassword)) {
            Toast.makeText(mActivity, getString(R.string.tips_password_again_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each call to getDialog builds a fresh loading dialog and makes it the activity's current
        // one, so hideLoading acts on it.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.mine_login_register_loading));
            }
        };

        UserModel userModel = new UserModel();
        // The token type and access token come from TokenUtils, and a TokenInterceptor is passed
        // along with the request.
        userModel.changePassword(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), oldPassword, newPassword, new TokenInterceptor(), new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("ChangePwd0508", ">---- register onStart");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("ChangePwd0508", ">---- register onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // 1000010：长时间未操作，token失效
                if(e != null && e.getCode() == 1000010){
                    Toast.makeText(mActivity,getString(R.string.tips_requst_error_long_time_no_operation),Toast.LENGTH_SHORT).show();
                    ActivityUtils.jumpLoginActivity(mActivity);
                }else {
                    ToastUtils.showToastOfCode(mActivity, e.getCode());
                }
            }

            @Override
            public void onSuccess(String s) {
                // The success body is only logged; after the toast the login screen opens and this
                // activity finishes, so it is removed from the back stack.
                Log.e("ChangePwd0508", ">---- register onSuccess:" + s);
                Toast.makeText(mActivity, getString(R.string.tips_change_success), Toast.LENGTH_SHORT).show();
                ActivityUtils.jumpActivity(mActivity, LoginActivity.class);
                finish();
            }
        });
    }
}
