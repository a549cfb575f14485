/*
 * Shows the app's help page inside a WebView, loading a bundled HTML asset chosen by the saved app
 * language. initData picks the URL, then initWebViewAndLoadData configures the WebView, installs
 * the page and progress clients, and starts the load. The back button moves through the WebView
 * history before leaving the screen. onDestroy destroys the WebView and clears its field.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;

/**
 * PageDescribe 帮助页
 */
public class HelpActivity extends BaseActivity {

    /**
     * These views are assigned by id from activity_help by the companion binding class.
     */
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.wv_help)
    WebView helpWv;
    @BindView(R.id.tv_back)
    TextView backTv;

    @BindView(R.id.pb_loading)
    ProgressBar mLoadingProgressBar;

    private String mLanguage;
    /**
     * Holds the asset URL built in initData; it stays empty until then.
     */
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void initData() {
        titleTv.setText(R.string.my_help);
        mLanguage = SpUtils.getString("app_lanuage", "en");
        // Adding a comma makes the lookup match a whole listed code. For example, "zh" finds "zh,"
        // and loads help_zh.html, while "fr" finds no "fr," and falls back to help_en.html.
        if ("en,zh,ja,".contains(mLanguage + ",")) {
            mUrl = "file:///android_asset/" + "help_" + mLanguage + ".html";
        } else {
            mUrl = "file:///android_asset/" + "help_en" + ".html";
        }
        initWebViewAndLoadData();
    }

    @Override
    public void setListener() {

    }

    private void initWebViewAndLoadData() {
        WebSettings webSettings = helpWv.getSettings();
        //LOAD_NO_CACHE，不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        /* 设置是否允许访问ContentProvider */
        webSettings.setAllowContentAccess(false);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        helpWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with a non-empty URL and no hit-test result is loaded directly in this
                // WebView and reported as handled. Any other link falls back to the default
                // handling.
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && result == null) {
                    view.loadUrl(url);// 如果获取不到响应，则直接打开该URL
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog message names the certificate problem, and error codes not listed
                // below keep the generic message. Both buttons cancel the request, so neither
                // choice loads the page.
                AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this);
                String message = getString(R.string.tip_ssl_certificate_error);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.tip_ssl_certificate_is_not_yet_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.tip_ssl_certificate_has_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.tip_ssl_certificate_hostname_mismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.tip_ssl_certificate_is_not_trusted);
                        break;
                    default:
                        break;
                }
                builder.setTitle(getString(R.string.tip_ssl_certificate_error_title));
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.tip_ssl_certificate_bt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 证书有误时不加载页面内容
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getString(R.string.tip_ssl_certificate_bt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消加载页面内容
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        helpWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible only for progress from 1 to 99. At 0 and at 100 it is hidden,
                // so for example 45 shows the bar at 45 and a finished load hides it.
                if (newProgress != 0 && 100 != newProgress) {
                    mLoadingProgressBar.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setProgress(newProgress);
                } else {
                    mLoadingProgressBar.setVisibility(View.GONE);
                }
            }
        });
        helpWv.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Back first steps through pages inside the WebView. The activity finishes only when there
        // is no history, or when onDestroy has already set helpWv to null.
        if (helpWv != null && helpWv.canGoBack()) {
            helpWv.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is set to null, so the
        // null check in back prevents any later use.
        if (null != helpWv) {
            helpWv.destroy();
            helpWv = null;
        }
        super.onDestroy();
    }

}
