/*
 * Lets a user sign in with email and password, with links to registration, password reset, and the
 * user and privacy agreements. setListener looks up the views and builds the agreement text.
 * initData restores the remember-password checkbox, and onResume refills empty fields from the
 * cached account and password. login validates input in a fixed order, stores the password caches,
 * then sends the request. On success it caches the account and the user info JSON and opens the
 * main screen.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.interceptor.LoginInterceptor;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.widget.ClearEditText;

import com.google.gson.Gson;

/**
 * 登录页面
 **/
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText mEtLoginEmail;
    private ClearEditText mEtLoginPassword;
    private ImageView mIvLoginRememberPassword;
    private ImageView mIvCheckPact;
    private TextView mTvRegister;
    /**
     * Defaults to true until initData loads the stored "login_is_save_password" value. Each
     * checkbox click toggles it and stores it again.
     */
    private boolean isRememberPassword=true;
    /**
     * Not persisted, so the agreement box starts unchecked for each new instance and must be
     * ticked before login.
     */
    private boolean isCheckPact=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        // Views are looked up here, and initData uses them without null checks, so initData relies
        // on setListener having run first.
        mEtLoginEmail = findViewById(R.id.et_login_email);
        mEtLoginPassword = findViewById(R.id.et_login_password);
        mIvLoginRememberPassword = findViewById(R.id.iv_login_remember_password);
        mIvCheckPact = findViewById(R.id.iv_login_check_pact);
        findViewById(R.id.ll_login_remember_password).setOnClickListener(this);
        mTvRegister = findViewById(R.id.tv_register);
        mTvRegister.setText(getString(R.string.mine_login_register) + " >");
        mTvRegister.setOnClickListener(this);
        findViewById(R.id.tv_retrieve_password).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        mIvCheckPact.setOnClickListener(this);

        initPrivacy();
    }

    private void initPrivacy() {
        TextView tvPact = findViewById(R.id.tv_login_pact);
        SpannableString string = new SpannableString(getResources().getString(R.string.mine_login_pact));
        // The span offsets come from string resources, so each translation of the agreement text
        // can mark its own ranges. A non-numeric value makes parseInt throw NumberFormatException.
        int startUserPact = Integer.parseInt(getResources().getString(R.string.mine_login_user_pact_start));
        int endUserPact = Integer.parseInt(getResources().getString(R.string.mine_login_user_pact_end));
        int startPrivacyPact = Integer.parseInt(getResources().getString(R.string.mine_login_privacy_pact_start));
        int endPrivacyPact = Integer.parseInt(getResources().getString(R.string.mine_login_privacy_pact_end));

        //third:是否有下划线;
        MyClickSpan clickSpan = new MyClickSpan(this, getResources().getColor(R.color.color_text_primary), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (!PrivacyActivity.isFastClick())
                    ActivityUtils.jumpActivity(LoginActivity.this, UserProtocolDetailActivity.class);
            }
        };
        MyClickSpan clickSpan2 = new MyClickSpan(this, getResources().getColor(R.color.color_text_primary), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (!PrivacyActivity.isFastClick())
                    ActivityUtils.jumpActivity(LoginActivity.this, PrivacyDetailActivity.class);
            }
        };

        // INCLUSIVE_EXCLUSIVE covers characters from start up to end minus one. For example,
        // offsets 10 and 14 make characters 10 to 13 clickable.
        string.setSpan(clickSpan, startUserPact, endUserPact, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(clickSpan2, startPrivacyPact, endPrivacyPact, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        tvPact.setMovementMethod(LinkMovementMethod.getInstance());
        tvPact.setHintTextColor(getResources().getColor(R.color.transparent));
        tvPact.setText(string);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fields are filled only when blank, so text typed before visiting another screen survives
        // the return.
        if (mEtLoginEmail != null && StringUtils.isEmptyOrNull(mEtLoginEmail.getText().trim()))
            mEtLoginEmail.setText(LoginUtils.getAccountCache());
        if (mEtLoginPassword != null && StringUtils.isEmptyOrNull(mEtLoginPassword.getText().trim()))
            mEtLoginPassword.setText(LoginUtils.getUserPasswordCache());
    }

    @Override
    public void initData() {
        isRememberPassword = SpUtils.getBoolean("login_is_save_password", isRememberPassword);
        mIvLoginRememberPassword.setImageResource(isRememberPassword ? R.drawable.icon_common_checkbox_on : R.drawable.icon_common_checkbox_off);
        mIvCheckPact.setImageResource(isCheckPact ? R.drawable.icon_common_checkbox_on : R.drawable.icon_common_checkbox_off);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_remember_password:
                // The choice is written at once, so it persists even if no login is attempted.
                isRememberPassword = !isRememberPassword;
                mIvLoginRememberPassword.setImageResource(isRememberPassword ? R.drawable.icon_common_checkbox_on : R.drawable.icon_common_checkbox_off);
                SpUtils.putBoolean("login_is_save_password", isRememberPassword);
                break;
            case R.id.iv_login_check_pact:
                isCheckPact = !isCheckPact;
                mIvCheckPact.setImageResource(isCheckPact ? R.drawable.icon_common_checkbox_on : R.drawable.icon_common_checkbox_off);
                break;
            case R.id.tv_retrieve_password:
                ActivityUtils.jumpActivity(this, ResetPasswordActivity.class);
                break;
            case R.id.tv_register:
                ActivityUtils.jumpActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Paints its text in the given color and sets the underline from the flag. onClick does
     * nothing here, and the anonymous subclasses add the navigation. The color argument is a
     * resolved color value from getColor, not a resource id.
     */
    public class MyClickSpan extends ClickableSpan {
        private Context context;
        private boolean isUnderline;
        private int colorId;

        public MyClickSpan(Context context, int color, boolean isUnderline) {
            this.context = context;
            this.colorId = color;
            this.isUnderline = isUnderline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorId);//设置文字颜色
            ds.setUnderlineText(isUnderline);//是否添加下划线
        }

        @Override
        public void onClick(View widget) {
        }
    }

    private long lastTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // lastTime starts at 0, so the first press always shows the hint. Example: a press at
            // t records t, and another press at t+1000 is within 1500 ms, so it calls
            // System.exit(0).
            if (currentTime - lastTime > 1500) {
                Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                lastTime = currentTime;
            } else {
                System.exit(0);  //退出程序
            }
            // Consuming the key skips the default back handling, so the activity is never finished
            // by back alone.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void login() {
        String email = mEtLoginEmail.getText().trim();
        String pwd = mEtLoginPassword.getText().trim();

        // Checks run in this order: agreement, email present, email format, password present,
        // password length. The first failure shows its toast and returns.
        if (!isCheckPact) {
            Toast.makeText(this, getString(R.string.tips_agree_user_pact), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmptyOrNull(email)) {
            Toast.makeText(this, getString(R.string.tips_email_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.e("Dev0704", "-----------login:" + email);
        if (!StringUtils.checkEmail(email)) {
            Toast.makeText(this, getString(R.string.tips_email_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.e("Dev0704", "-----------login 1111:" + StringUtils.checkEmail(email));
        if (StringUtils.isEmptyOrNull(pwd)) {
            Toast.makeText(this, getString(R.string.tips_password_can_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is counted after trimming and must be 6 to 16 inclusive. For example, 5
        // characters are rejected and 16 accepted.
        if (pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(this, getString(R.string.tips_password_can_not_error), Toast.LENGTH_SHORT).show();
            return;
        }

        LogUtil.e("Dev0704", "-----------isRememberPassword:" + isRememberPassword);
        // Both caches are written before the request, so they hold this password even if the login
        // fails. The remembered copy is null when remember is off.
        LoginUtils.saveUserPasswordCache(isRememberPassword ? pwd : null);
        LoginUtils.saveUserPassword(pwd);

        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return createLoadingDialog(getString(R.string.common_load_view_loading));
            }
        };
        // The callback receives a factory that builds the loading dialog on request.
        new UserModel().login(email, pwd, new LoginInterceptor(), new ProgressDialogCallBack<UserInfoBean>(progressDialog, true, true) {
            @Override
            public void onStart() {
                super.onStart();
                Log.e("Dev0508", ">---- login onStart");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("Dev0508", ">---- login onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                Log.e("Dev0508", ">---- login onError:" + e.toString());
                ToastUtils.showToastOfCode(mActivity, e.getCode());
            }

            @Override
            public void onSuccess(UserInfoBean tokenBean) {
                Log.e("Dev0508", ">---- login onSuccess");
                // The account is stored only on success, so onResume prefills the last account
                // that logged in.
                LoginUtils.saveAccountCache(email);
                //缓存用户信息到本地
                try {
                    // The whole user info object is kept as Gson JSON under "login_info".
                    SpUtils.putString("login_info", new Gson().toJson(tokenBean));
                    //跳转页面
                    ActivityUtils.jumpActivity(mActivity, MainActivity.class);
                    LoginActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while caching or navigating is reported through the same
                    // onError path, with code 1009, so the user sees the toast for that code.
                    onError(new ApiException(null, 1009));
                }
            }
        });
    }
}
