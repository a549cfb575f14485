/*
 * Opens a website in a WebView with a load-progress bar. The title, WebView and bar are bound by
 * annotation. initData sets the title and enables JavaScript, a wide viewport and pinch zoom
 * without on-screen controls, then attaches both clients and loads the site. webViewClient keeps
 * every followed link inside the same WebView, and webChromeClient mirrors each page's load
 * progress on the bar.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;

public class WebSiteActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.wv_help)
    WebView helpWv;

    @BindView(R.id.pb_progress)
    ProgressBar progressClb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_website);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.about_website));

        WebSettings webSettings = helpWv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        helpWv.setWebViewClient(webViewClient);
        helpWv.setWebChromeClient(webChromeClient);
        // Loading starts only after both clients are attached, so progress from the first page
        // already reaches the bar.
        helpWv.loadUrl("https://www.vendor.example");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    // 设置进度条功能
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress reported while the bar field is null is ignored.
            if (progressClb == null) {
                return;
            }
            // At 100 the bar is hidden. It is shown again while later pages load.
            if (newProgress == 100) {
                progressClb.setVisibility(View.GONE);
            } else {
                // Any value below 100, for example 40, makes the bar visible and sets it to 40.
                progressClb.setVisibility(View.VISIBLE);
                progressClb.setProgress(newProgress);
            }
        }
    };
}
