/*
 * Handles resetting a password by email. The user asks for a reset code, then enters a new
 * password twice with the code and submits. setListener binds the views and prefills the email
 * from the cached account. onClick sends taps to getResetCode, resetWithEmail or closing the
 * screen. Both requests go through UserModel with a loading dialog. A sent code starts a 60-second
 * countdown that locks the code button, and a successful reset caches the email, opens login and
 * finishes this screen.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.widget.ClearEditText;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{

    private ClearEditText mEtResetEmail;
    private ClearEditText mEtResetPassword;
    private ClearEditText mEtResetAgainPassword;
    private ClearEditText mEtResetVCode;
    private TextView mTvVCode;
    private TextView mTvReset;
    /**
     * Length in seconds of the resend countdown. countTime+1 ticks are shown, from countTime down
     * to 0.
     */
    private int countTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, so the views setListener looks up already
        // exist.
        setContentView(R.layout.activity_reset_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            case R.id.tv_reset_v_code:
                getResetCode();
                break;
            case R.id.tv_reset_submit:
                resetWithEmail();
                break;
            default:
                break;
        }
    }

    /*
    重置密码
    * */
    public void resetWithEmail() {
        // Inputs are trimmed before any check, so edge spaces never count toward the length rule
        // and the trimmed values are what get sent.
        String email = mEtResetEmail.getText().trim();
        String password = mEtResetPassword.getText().trim();
        String againPassword = mEtResetAgainPassword.getText().trim();
        String vCode = mEtResetVCode.getText().trim();

        // Checks run in order and stop at the first failure with a toast: network, email present
        // and valid, password present, passwords equal, length, code present. This screen has no
        // agreement tick to check.
        if (!NetUtils.isNetworkConnected(mActivity)) {
            Toast.makeText(mActivity, getString(R.string.tips_network_connect_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyOrNull(email)) {
            Toast.makeText(mActivity, getString(R.string.tips_email_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if(!StringUtils.checkEmail(email)) {
            Toast.makeText(mActivity, getString(R.string.tips_email_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyOrNull(password)) {
            Toast.makeText(mActivity, getString(R.string.tips_password_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if(!password.equals(againPassword)) {
            Toast.makeText(mActivity, getString(R.string.tips_password_again_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Inclusive 8 to 16 range: a 17-character password is rejected here, while a 16-character
        // one passes on to the code check.
        if(password.length() < 8 || password.length() > 16) {
            Toast.makeText(mActivity, getString(R.string.tips_password_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyOrNull(vCode)) {
            Toast.makeText(mActivity, getString(R.string.tips_v_code_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Supplies the generic loading dialog to the callback below through getDialog.
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.common_load_view_loading));
            }
        };
        new UserModel().resetPassword(email,password,vCode,new ProgressDialogCallBack<String>(progressDialog,true,true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("AccountFlow",">---- register onStart");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("AccountFlow",">---- register onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                Log.e("AccountFlow",">---- register onError:"+e.toString());
                // After the base error handling, the server's error code picks the toast text.
                ToastUtils.showToastOfCode(mActivity, e.getCode());
            }

            @Override
            public void onSuccess(String o) {
                Log.e("AccountFlow",">---- register onSuccess:"+o);
                Toast.makeText(mActivity, getString(R.string.tips_change_success),
                        Toast.LENGTH_SHORT).show();
                // Caches the email and moves to login, finishing this screen so back does not
                // return to it. Unlike sign-up, the cached password is left as it is.
                LoginUtils.saveAccountCache(email);
                ActivityUtils.jumpActivity(mActivity, LoginActivity.class);
                finish();
            }
        });
        return;
    }

    /*
    获取重置验证码
    * */
    private void getResetCode() {
        // Checks the network, then that the email is present and valid, before asking for a reset
        // code. On success it runs the resend countdown.
        String email = mEtResetEmail.getText().toString().trim();

        if (!NetUtils.isNetworkConnected(mActivity)) {
            Toast.makeText(mActivity, getString(R.string.tips_network_connect_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyOrNull(email)) {
            Toast.makeText(mActivity, getString(R.string.tips_email_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.checkEmail(email)) {
            Toast.makeText(mActivity, getString(R.string.tips_email_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }

        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.common_load_view_loading));
            }
        };
        new UserModel().getResetPasswordCode(email,new ProgressDialogCallBack<String>(progressDialog,true,true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("AccountFlow",">---- getResetPasswordCode onStart");
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("AccountFlow",">---- getResetPasswordCode onCompleted");

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                Log.e("AccountFlow",">---- getResetPasswordCode onError:"+e.toString());
                ToastUtils.showToastOfCode(mActivity, e.getCode());
            }

            @Override
            public void onSuccess(String o) {
                Log.e("AccountFlow",">---- getResetPasswordCode onSuccess:"+o);
                // Same countdown as sign-up: interval ticks 0, 1, 2, … each second, take(61) keeps
                // 0 to 60, and map gives 60 down to 0 for the label. The stream ends when the
                // activity is destroyed.
                Observable.interval(0,1,TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .take(countTime+1)
                        .map(l -> countTime - l)
                        .doOnSubscribe(disposable -> {
                            // While counting, the button is greyed and unclickable to block repeat
                            // code requests.
                            mTvVCode.setTextColor(getResources().getColor(R.color.color_text_hint));
                            mTvVCode.setClickable(false);
                        })
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                                // After the final 0 tick the button becomes clickable again, with
                                // its normal colour and label.
                                mTvVCode.setClickable(true);
                                mTvVCode.setTextColor(getResources().getColor(R.color.color_text_primary));
                                mTvVCode.setText(getString(R.string.mine_bt_get_v_code));
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Fills the remaining seconds into the resend label on each tick.
                                mTvVCode.setText(getString(R.string.mine_bt_get_v_code_again,aLong));
                            }
                        });
                return;
            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.layout_title_back).setOnClickListener(this);
        mTvVCode = findViewById(R.id.tv_reset_v_code);
        mTvVCode.setOnClickListener(this);
        mEtResetEmail = findViewById(R.id.et_reset_email);
        mEtResetPassword = findViewById(R.id.et_reset_password);
        mEtResetAgainPassword = findViewById(R.id.et_reset_password_again);
        mEtResetVCode = findViewById(R.id.et_reset_v_code);
        mTvReset = findViewById(R.id.tv_reset_submit);
        mTvReset.setOnClickListener(this);
        // Prefills the email from the cached account, which successful sign-up and reset both
        // store.
        mEtResetEmail.setText(LoginUtils.getAccountCache());
    }

    @Override
    public void initData() {

    }
}
