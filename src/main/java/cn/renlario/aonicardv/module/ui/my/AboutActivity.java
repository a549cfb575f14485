/*
 * About screen: after BaseActivity binds the views, initData sets which views are visible and
 * fills the title and version labels from the package info. Click handlers open the web site, user
 * agreement and privacy pages, and the back button finishes the activity.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.WiFiUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.tv_only_version)
    TextView OnlyVersionTv;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.ll_web_site)
    LinearLayout mLlWebSite;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_logo_1)
    ImageView mIvLogo1;

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate because BaseActivity binds the views and runs
        // initData inside its onCreate.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        mIvLogo.setVisibility(View.VISIBLE);
        mIvLogo1.setVisibility(View.GONE);
        // The app-name-and-version label is filled below but stays hidden; the version the user
        // sees is in versionTv.
        OnlyVersionTv.setVisibility(View.GONE);
        mLlAbout.setVisibility(View.VISIBLE);
        mLlWebSite.setVisibility(View.VISIBLE);

        try {
            String appName = getResources().getText(R.string.app_name).toString();
            // Looks up this app's own package; the API requires catching NameNotFoundException,
            // which is only logged, leaving the label as the layout defines it.
            String appVersion = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            OnlyVersionTv.setText(appName + " V" + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        titleTv.setText(getString(R.string.my_about));
        try {
            // Example: versionName "1.2.0" shows as "V 1.2.0", with a space that the hidden label
            // does not have.
            versionTv.setText("V " + getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tv_back)
    public void back(){
        finish();
    }

    /**
     * 进入网址
     */
    @OnClick(R.id.rl_enter_web_site)
    public void enterWebSite() {
        // Wi-Fi is closed only when NetUtils.isConnectedDevices returns true and the API level is
        // below 29; otherwise the page opens with connectivity unchanged.
        if (NetUtils.isConnectedDevices(this)) {
            if(Build.VERSION.SDK_INT < 29){
                WiFiUtil.getInstance(this).closeWifi();
            }
        }
        ActivityUtils.jumpActivity(this, WebSiteActivity.class);
    }

    /**
     * 进入用户协议
     */
    @OnClick(R.id.rl_enter_user)
    public void enterUser() {
        ActivityUtils.jumpActivity(this, UserProtocolDetailActivity.class);
    }

    /**
     * 进入隐私协议
     */
    @OnClick(R.id.rl_enter_privacy)
    public void enterPrivacy() {
        ActivityUtils.jumpActivity(this, PrivacyDetailActivity.class);
    }
}
