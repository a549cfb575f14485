/*
 * Handles sign-up by email. The user asks for a verification code for their email, enters a
 * password twice and the code, ticks the agreement box and submits. setListener binds the views,
 * sets the click handler and prefills the email from the cached account. onClick sends each tap to
 * getRegisterCode, registerWithEmail, the agreement toggle or closing the screen. Both requests go
 * through UserModel with a loading dialog. A sent code starts a 60-second countdown that locks the
 * code button, and a successful sign-up caches the email, opens login and finishes this screen.
 * initPrivacy makes two ranges of the agreement sentence into links.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    private ClearEditText mEtRegisterEmail;
    private ClearEditText mEtRegisterPassword;
    private ClearEditText mEtRegisterAgainPassword;
    private ClearEditText mEtRegisterVCode;
    private TextView mTvVCode;
    private TextView mTvRegister;
    private ImageView mIvCheckPact;
    /**
     * Length in seconds of the code-resend countdown. The ticker shows countTime+1 values, from
     * countTime down to 0.
     */
    private int countTime = 60;
    /**
     * Agreement tick state. It starts unticked, so registerWithEmail refuses to submit until the
     * user taps the box, and each tap in onClick flips it.
     */
    private boolean isCheckPact = false;

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity's onCreate, so the view ids that setListener looks
        // up already exist from this point on.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            case R.id.iv_register_check_pact:
                // Flips the flag and swaps the checkbox icon to match, so the picture always
                // mirrors isCheckPact.
                isCheckPact = !isCheckPact;
                mIvCheckPact.setImageResource(isCheckPact?
                        R.drawable.icon_common_checkbox_on:R.drawable.icon_common_checkbox_off);
                break;
            case R.id.tv_v_code:
                getRegisterCode();
                break;
            case R.id.tv_register:
                registerWithEmail();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: agreement
     * ticked, network up, email present and well formed, password present, both passwords equal,
     * password length, code present. The register request is sent only when every check passes.
     */
    public void registerWithEmail() {
        // All four inputs are trimmed, so leading or trailing spaces never count toward the
        // password length or the match, and the trimmed values are what get sent.
        String email = mEtRegisterEmail.getText().trim();
        String password = mEtRegisterPassword.getText().trim();
        String againPassword = mEtRegisterAgainPassword.getText().trim();
        String vCode = mEtRegisterVCode.getText().trim();

        if(!isCheckPact) {
            Toast.makeText(this,getString(R.string.tips_agree_user_pact),Toast.LENGTH_SHORT).show();
            return;
        }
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
        // Equality is checked before length, so a short pair that also differs reports the
        // mismatch first.
        if(!password.equals(againPassword)) {
            Toast.makeText(mActivity, getString(R.string.tips_password_again_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Accepts 8 to 16 characters inclusive. A matching 7-character password such as "abc1234"
        // is rejected here, while an 8-character one goes on to the code check.
        if(password.length() < 8 || password.length() > 16) {
            Toast.makeText(mActivity, getString(R.string.tips_password_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmptyOrNull(vCode)) {
            Toast.makeText(mActivity, getString(R.string.tips_v_code_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Supplies the loading dialog, with the sign-up message, to the callback below through
        // getDialog.
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.mine_login_register_loading));
            }
        };
        new UserModel().register(email, password,
                vCode,new ProgressDialogCallBack<String>(progressDialog,true,true) {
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
                        // After the base error handling, the server's error code picks the toast
                        // text shown to the user.
                        ToastUtils.showToastOfCode(mActivity, e.getCode());
                    }

                    @Override
                    public void onSuccess(String o) {
                        Log.e("AccountFlow",">---- register onSuccess:"+o);
                        Toast.makeText(RegisterActivity.this, getString(R.string.tips_register_success),
                                Toast.LENGTH_SHORT).show();
                        // Stores the new account's email and an empty cached password, then opens
                        // login. The screen is finished so it does not stay under the login
                        // screen.
                        LoginUtils.saveAccountCache(email);
                        LoginUtils.saveUserPasswordCache("");
                        ActivityUtils.jumpActivity(mActivity, LoginActivity.class);
                        finish();
                    }
                });

        return;
    }

    /**
     * Asks the server for a sign-up code after checking that the email is present and well formed.
     * On success it runs the resend countdown on mTvVCode.
     */
    private void getRegisterCode() {
        String email = mEtRegisterEmail.getText().toString().trim();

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
        new UserModel().getRegisterCode(email, new ProgressDialogCallBack<String>(progressDialog,true,true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("AccountFlow",">---- getRegisterCode onStart");
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("AccountFlow",">---- getRegisterCode onCompleted");

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.showToastOfCode(mActivity, e.getCode());
            }

            @Override
            public void onSuccess(String o) {
                Log.e("AccountFlow",">---- getRegisterCode onSuccess:"+o);
                // Countdown: interval emits 0, 1, 2, … once a second starting now. take(61) keeps
                // 0 to 60, and map turns them into 60 down to 0 for onNext to show. bindUntilEvent
                // cuts the stream when the activity is destroyed, so no view is updated after
                // that.
                Observable.interval(0,1,TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .take(countTime+1)
                        .map(l -> countTime - l)
                        .doOnSubscribe(disposable -> {
                            // On subscribe the button is greyed and made unclickable, so no second
                            // code can be requested while counting.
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
                                // Runs after the 0 tick: makes the button clickable again and
                                // restores its normal colour and original label.
                                mTvVCode.setClickable(true);
                                mTvVCode.setTextColor(getResources().getColor(R.color.color_text_primary));
                                mTvVCode.setText(getString(R.string.mine_bt_get_v_code));
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Puts the remaining seconds into the resend label, for example 60
                                // on the first tick and 0 on the last.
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
        mIvCheckPact = findViewById(R.id.iv_register_check_pact);
        mTvVCode = findViewById(R.id.tv_v_code);
        mTvVCode.setOnClickListener(this);
        mEtRegisterEmail = findViewById(R.id.et_register_email);
        mEtRegisterPassword = findViewById(R.id.et_register_password);
        mEtRegisterAgainPassword = findViewById(R.id.et_register_password_again);
        mEtRegisterVCode = findViewById(R.id.et_register_v_code);
        mTvRegister = findViewById(R.id.tv_register);
        mTvRegister.setOnClickListener(this);
        // Prefills the email field with the cached account.
        mEtRegisterEmail.setText(LoginUtils.getAccountCache());
        mIvCheckPact.setOnClickListener(this);
        initPrivacy();
    }

    @Override
    public void initData() {

    }

    /**
     * Makes two parts of the agreement sentence clickable. Their start and end indexes are read
     * from string resources, so each must parse as an integer and lie inside the sentence.
     * Otherwise parseInt or setSpan throws.
     */
    private void initPrivacy(){
        TextView tvPact = findViewById(R.id.tv_register_pact);
        //设置一段字符串，要进行不同的操作
        String str =getResources().getString(R.string.mine_login_pact);
        SpannableString spannableString = new SpannableString(str);
        //设置部分点击事件
        int userAgreementStart = Integer.parseInt(getResources().getString(R.string.mine_login_user_pact_start));
        int userAgreementEnd = Integer.parseInt(getResources().getString(R.string.mine_login_user_pact_end));
        int privacyPolicyStart = Integer.parseInt(getResources().getString(R.string.mine_login_privacy_pact_start));
        int privacyPolicyEnd = Integer.parseInt(getResources().getString(R.string.mine_login_privacy_pact_end));
        //第二个参数是开始字符的索引，第三个参数是结束的索引，最后一个参数表示的是标识符。当最后一个参数是来自 Spanned 类中的 SPAN_INCLUSIVE_EXCLUSIVE(包含开始) 的时候，表示已包含该起始索引，而不包含这个结束索引
        spannableString.setSpan(new MyClickSpan(
                this,getResources().getColor(R.color.color_text_primary),false){
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // isFastClick filters quick repeat taps, so one tap opens a single agreement page.
                if (!PrivacyActivity.isFastClick()) {
                    ActivityUtils.jumpActivity(RegisterActivity.this, UserProtocolDetailActivity.class);
                }
            }
        }, userAgreementStart, userAgreementEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickSpan(
                this,getResources().getColor(R.color.color_text_primary),false){
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (!PrivacyActivity.isFastClick()) {
                    ActivityUtils.jumpActivity(RegisterActivity.this, PrivacyDetailActivity.class);
                }
            }
        }, privacyPolicyStart, privacyPolicyEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod passes touches on the TextView to the ClickableSpans; without it the
        // links would not respond.
        tvPact.setMovementMethod(LinkMovementMethod.getInstance());
        tvPact.setHintTextColor(getResources().getColor(R.color.transparent));
        tvPact.setText(spannableString);
    }
    /**
     * Clickable span with a fixed look. colorId holds a resolved colour value, since callers pass
     * the result of getColor, and it is applied directly to the paint. isUnderline turns the
     * underline on or off. Its onClick does nothing, so each use overrides it.
     */
    public class MyClickSpan extends ClickableSpan {

        private Context context;
        private int colorId;
        private boolean isUnderline;

        public MyClickSpan(Context context,int colorId,boolean isUnderline){
            this.context = context;
            this.colorId = colorId;
            this.isUnderline = isUnderline;
        }

        /**
         * Does not call super, so the default link colour and underline are replaced by the values
         * given to the constructor.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //颜色更新
            ds.setColor(colorId);
            ds.setUnderlineText(isUnderline);
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
