/*
 * Privacy consent screen. The body text has two clickable ranges that open the user-agreement and
 * privacy detail pages; an agree button stores consent and moves on, and a disagree button shows a
 * dialog. Agreeing writes three consent flags, starts the AMap SDK, then opens
 * InitGoogleMapActivity, MainActivity or LoginActivity and finishes. Every click, spans included,
 * goes through the static isFastClick, so all taps on the screen share one 800 ms window. Views
 * are built directly in onCreate, leaving the three base hooks empty.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.widget.CustomDialog;

import com.amap.api.maps.MapsInitializer;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    private DialogUtils dialogUtils;
    public Dialog progressDialog;
    private Handler handler = new Handler();
    private CustomDialog PrivaceDialog;
    private static final int MIN_DELAY_TIME = 800;  // 两次点击间隔不能少于800ms
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // setStatusBarColor runs only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.com_background));
        }
        TextView textView = findViewById(R.id.tv_privacy_title);
        textView.getPaint().setFakeBoldText(true);
        findViewById(R.id.tv_privacy_no_agree).setOnClickListener(this);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(this);
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);

        TextView tv_privacy_content = findViewById(R.id.tv_privacy_content);
        SpannableString spannableStringUserContent = new SpannableString(getResources().getString(R.string.privacy_content));
        // The span offsets are string resources parsed as integers, so they can vary per locale
        // along with privacy_content. A non-numeric value throws NumberFormatException, and
        // offsets outside the text make setSpan throw.
        int startUser = Integer.parseInt(getResources().getString(R.string.user_start));
        int endUser = Integer.parseInt(getResources().getString(R.string.user_end));
        int startPrivacy = Integer.parseInt(getResources().getString(R.string.privacy_start));
        int endPrivacy = Integer.parseInt(getResources().getString(R.string.privacy_end));
        // SPAN_INCLUSIVE_EXCLUSIVE covers start up to but not including end: with startUser 10 and
        // endUser 16, characters 10 to 15 open UserProtocolDetailActivity.
        spannableStringUserContent.setSpan(new MyClickSpan(this, getResources().getColor(R.color.privacy_content_special_color), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (!isFastClick()) {
                    startActivity(new Intent(PrivacyActivity.this, UserProtocolDetailActivity.class));
                }
            }
        }, startUser, endUser, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringUserContent.setSpan(new MyClickSpan(this, getResources().getColor(R.color.privacy_content_special_color), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (!isFastClick()) {
                    startActivity(new Intent(PrivacyActivity.this, PrivacyDetailActivity.class));
                }
            }
        }, startPrivacy, endPrivacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());//必须设置，否则文字中的点击事件无效
        tv_privacy_content.setHintTextColor(getResources().getColor(R.color.transparent));
        tv_privacy_content.setText(spannableStringUserContent);
    }


    @Override
    public void initVariable() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_agree:
                if (!isFastClick()) {
                    boolean isAgree = true;
                    // The three flags are stored before the SDK starts, and the screen change
                    // waits for a later main-thread message, after this click has returned.
                    SpUtils.putBoolean("is_agree_privacy", isAgree);
                    SpUtils.putBoolean("is_agree_map_privacy", isAgree);
                    SpUtils.putBoolean("is_agree_mob_privacy", isAgree);
                    MyApplication.initAMapSDK();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // While is_init_google_map is false, InitGoogleMapActivity comes
                            // first; after that, LoginUtils.legalLogin picks MainActivity or
                            // LoginActivity. finish removes this screen so back does not return to
                            // it.
                            if (!Boolean.valueOf(SpUtils.getBoolean("is_init_google_map", false))) {
                                ActivityUtils.jumpActivity(mActivity, InitGoogleMapActivity.class);
                            } else {
                                ActivityUtils.jumpActivity(mActivity, LoginUtils.legalLogin() == true ? MainActivity.class : LoginActivity.class);
                            }
                            finish();
                        }
                    });
                }
                break;
            case R.id.tv_privacy_no_agree:
                // This runs before the fast-click test, so every tap on disagree reports no
                // consent to MapsInitializer, even when the dialog is skipped.
                MapsInitializer.updatePrivacyAgree(this, false);
                if (!isFastClick()) {
                    // The dialog is built on first use and then reused; back can cancel it but a
                    // touch outside cannot, and its positive button only dismisses it.
                    if (PrivaceDialog == null) {
                        PrivaceDialog = new CustomDialog.AlertBuilder(this)
                                .setCanceled(true)
                                .setPositiveBtn("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setDialogInOutAnimResId(-2).setDialogWindowBgDimAcount(0.6f)
                                .setCanceledOnTouchOutside(false)
                                .createPrivaceDialog();
                    }
                    PrivaceDialog.show();
                }
                break;
        }
    }

    /**
     * 连续点击判断
     *
     * @return
     */
    public static boolean isFastClick() {
        // lastClickTime is static and is updated on every call, fast or not, so steady tapping
        // keeps being rejected. Example: after an idle spell, taps at 1000, 1500 and 2400 ms give
        // false, true (500 < 800) and false (900 ≥ 800).
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        lastClickTime = currentTime;
        return isFastClick;
    }

    /**
     * Draws its range in the given color, underlined or not, and does nothing on click; each use
     * overrides onClick. colorId holds the color value from getColor, since it is passed straight
     * to setColor.
     */
    public class MyClickSpan extends ClickableSpan {

        private Context context;
        private int colorId;
        private boolean isUnderline;

        public MyClickSpan(Context context, int colorId, boolean isUnderline) {
            this.context = context;
            this.colorId = colorId;
            this.isUnderline = isUnderline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorId);
            ds.setUnderlineText(isUnderline);
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
