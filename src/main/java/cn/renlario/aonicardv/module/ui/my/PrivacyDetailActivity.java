/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, chosen by the stored app
 * language, and keeps followed links inside that WebView. Views are found with findViewById after
 * the base onCreate, while PrivacyDetailActivity_ViewBinding wires only the back button.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;

public class PrivacyDetailActivity extends BaseActivity {
    TextView titleTv;

    WebView privacyWv;

    private String mLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_detail);
        super.onCreate(savedInstanceState);
        titleTv = findViewById(R.id.tv_title);
        privacyWv = findViewById(R.id.wv_privacy);
        titleTv.setText(getString(R.string.privacy_detail_title));
        // These settings fit wide pages to the screen width, enable JavaScript for the loaded page
        // and keep zoom buttons hidden.
        WebSettings webSettings = privacyWv.getSettings();
        //这里设置使网页可以自适应屏幕
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        /**
         * 用WebView显示图片，可使用这个参数 设置网页布局类型：
         * 1、LayoutAlgorithm.NARROW_COLUMNS ：适应内容大小
         * 2、LayoutAlgorithm.SINGLE_COLUMN:适应屏幕，内容将自动缩放 按照手机Phone内容的比例大小显示页面
         */

        webSettings.setJavaScriptEnabled(true);     //支持js
        webSettings.setSupportZoom(false);           //不支持缩放
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);  //缩小至屏幕的大小

        // webViewClient is a field initializer, so it already exists when onCreate runs even
        // though it is declared below.
        privacyWv.setWebViewClient(webViewClient);

        /*
          处理加载的文件是哪一种,中文还是英语
         */
        mLanguage = SpUtils.getString("app_lanuage", "en");
        // The stored code is matched with a trailing comma: "zh" becomes "zh," and loads
        // privacy_zh.html, while "fr" gives "fr,", which is absent, so privacy_en.html loads; with
        // nothing stored, the default is "en".
        if ("en,zh,".contains(mLanguage + ",")) {
            privacyWv.loadUrl("file:///android_asset/privacy_" + mLanguage + ".html"); //加载网页
        } else {
            privacyWv.loadUrl("file:///android_asset/privacy_en.html"); //加载网页
        }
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
    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }
    // 在当前WebView中打开链接，不跳转到系统浏览器
    public WebViewClient webViewClient = new WebViewClient() {
        // Loading the URL here and returning true keeps each navigation in this view instead of
        // passing it to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

}
