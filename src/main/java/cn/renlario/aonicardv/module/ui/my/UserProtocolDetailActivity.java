/*
 * Shows the user agreement page in a WebView. onCreate sets the layout, then finds the title and
 * WebView by id. It configures the page for a wide, single-column layout with JavaScript on and
 * zoom support off. It then loads a bundled HTML asset chosen by the saved app language.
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

public class UserProtocolDetailActivity extends BaseActivity {

    TextView titleTv;

    WebView privacyWv;

    private String mLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_detail);

        super.onCreate(savedInstanceState);

        titleTv = (TextView) findViewById(R.id.tv_title);
        privacyWv = (WebView) findViewById(R.id.wv_privacy);

        titleTv.setText(getString(R.string.user_detail_title));

        WebSettings webSettings = privacyWv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        privacyWv.setWebViewClient(webViewClient);
        mLanguage = SpUtils.getString("app_lanuage", "en");
        // The saved language, defaulting to en, picks the page only when it matches an entry in
        // the comma list. For example, zh loads the zh page, while fr falls back to the English
        // page.
        if ("en,zh,".contains(mLanguage + ",")) {
            privacyWv.loadUrl("file:///android_asset/user_" + mLanguage + ".html");
        } else {
            privacyWv.loadUrl("file:///android_asset/user_en.html");
        }
    }

    /**
     * As a field initialiser it already exists when onCreate hands it to the WebView. Every link
     * followed is loaded inside this same WebView, and returning true marks the navigation as
     * handled.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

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
    }
}
