/*
 * Hosts a support web page inside a WebView, with pull-to-refresh, a back button that shows only
 * when there is history, and handling for special links and SSL errors. The base class lifecycle
 * binds the views and then calls initData, which configures the WebView and loads the start page.
 * The WebViewClient sends dial, SMS and mail links to other apps instead of loading them. The
 * inner chrome client drives the progress bar and passes file-chooser requests back to this
 * fragment, which keeps the pending callback. onActivityResult later answers that callback.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OpenFileChooserCallBack;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.util.EmailUtil;
import cn.renlario.aonicardv.util.LogUtil;

import java.io.File;

public class SupportFragment extends BaseFragment implements OpenFileChooserCallBack {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.wv_support)
    WebView mWebView;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingProgressBar;

    /**
     * Start page loaded once by initWebViewAndLoadData; pull-to-refresh reloads whatever page is
     * current, not this one.
     */
    private String mUrl = "https://www.service-site.example/pages/service";

    /**
     * Pending single-file callback from openFileChooserCallBack; it is answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending multi-file callback from onShowFileChooser (Android 5.0+); it is answered with a
     * value or null in onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> mValueCallback;

    @BindView(R.id.layout_title_back)
    LinearLayout mLayoutTitleBack;

    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private SwipeRefreshLayout swipeLayout;//下拉刷新View

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation goes through the base class's initView with the support layout.
        return initView(R.layout.fragment_support);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViewById(View v) {
        // The swipe container is looked up by hand because it has no binding in the generated
        // ViewBinding.
        swipeLayout =  (SwipeRefreshLayout)v.findViewById(R.id.swipe_container);

        // 给刷新动作 回调.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading getUrl() keeps the user on the page they navigated to; the spinner is
                // stopped in onProgressChanged once progress reaches 100.
                mWebView.loadUrl(mWebView.getUrl());
            }
        });
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.support));
        // Back stays hidden until the WebView has history; shouldOverrideUrlLoading and
        // onProgressChanged show it again when canGoBack() is true.
        mLayoutTitleBack.setVisibility(View.GONE);
        initWebViewAndLoadData();
    }

    @Override
    public void setListener() {

    }

    /**
     * 初始化webView控件并且加载网页
     */
    private void initWebViewAndLoadData() {
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every load and refresh fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false); // 设置是否可以缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true); //允许添加JavaScript脚本

        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // Wide viewport plus overview mode fit the page width to the screen at first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Read before the checks; a null result at the end means the navigation did not
                // come from a tapped element.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                mLayoutTitleBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);

                // Schemes handed to other apps
                String firstDateStr = "scheme://";
                String secondDateStr = "tel:";
                String thirdDateStr = "sms:";
                String fourthDateStr = "smsto:";
                String fifthDateStr = "mms:";
                String sixthDateStr = "mmsto:";
                // Example: "tel:12345" becomes an ACTION_VIEW intent for the dialer. If no app
                // handles it, the exception is only logged, and true is still returned so the
                // WebView does not try to load the link itself.
                if (url.startsWith(firstDateStr) || url.startsWith(secondDateStr)
                        || url.startsWith(thirdDateStr) || url.startsWith(fourthDateStr)
                        || url.startsWith(fifthDateStr) || url.startsWith(sixthDateStr)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                String startWithEmail = "mailto:";
                if (url.startsWith(startWithEmail)) {
                    String email = url.replace(startWithEmail, "");
                    EmailUtil.sendEmail(getContext(), email);
                    return true;
                }

                // Navigations with no hit-test result are loaded into this same WebView and
                // reported as handled. Everything else falls through to the default behaviour.
                if(!TextUtils.isEmpty(url) && hitTestResult == null){
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * Tells the user of the SSL error; the page is not loaded, whichever button is tapped.
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String message = getContext().getString(R.string.tip_ssl_certificate_error);
                // Only these four primary errors get a specific message; any other error keeps the
                // generic text set above.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_EXPIRED:
                        message = getContext().getString(R.string.tip_ssl_certificate_has_expired);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = getContext().getString(R.string.tip_ssl_certificate_is_not_yet_valid);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getContext().getString(R.string.tip_ssl_certificate_hostname_mismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getContext().getString(R.string.tip_ssl_certificate_is_not_trusted);
                        break;
                }
                builder.setTitle(getContext().getString(R.string.tip_ssl_certificate_error_title));
                builder.setMessage(message);
                builder.setPositiveButton(getContext().getString(R.string.tip_ssl_certificate_bt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() abandons the paused load: an unverified certificate is never
                        // accepted.
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getContext().getString(R.string.tip_ssl_certificate_bt_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button also cancels, so both choices end the load the same
                        // way.
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        // The fragment passes itself as the OpenFileChooserCallBack, so the chooser requests from
        // the page arrive at openFileChooser5CallBack.
        mWebView.setWebChromeClient(new ReWebChomeClient(SupportFragment.this));
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        // The generated unbind also sets mWebView to null, so the WebView is destroyed only if it
        // is still bound.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_title_back})
    public void back() {
        // Does nothing when there is no history, which is also when the button is hidden.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    /**
     * Chrome client that updates the back button and progress UI. It forwards file-chooser
     * requests to the callback passed in.
     */
    private class ReWebChomeClient extends WebChromeClient {
        private OpenFileChooserCallBack mOpenFileChooserCallBack;

        public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
            mOpenFileChooserCallBack = openFileChooserCallBack;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Checked on every progress tick, so the back button also updates for navigations that
            // never pass through shouldOverrideUrlLoading.
            mLayoutTitleBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);

            // At 0 or 100 the bar is hidden and the swipe spinner stopped. In between, for example
            // at 40, the bar shows 40 unless a pull-to-refresh spinner is already showing, in
            // which case the bar stays hidden.
            if (newProgress == 0 || newProgress == 100) {
                mLoadingProgressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
            } else {
                if(!swipeLayout.isRefreshing()){
                    mLoadingProgressBar.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setProgress(newProgress);
                }
            }
        }

        // For Android  >= 5.0
        @Override
        public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be answered later;
            // onActivityResult must deliver a value or null to it.
            mOpenFileChooserCallBack.openFileChooser5CallBack(webView,filePathCallback,fileChooserParams);
            return true;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The callback is stored before the options are shown so a later activity result can
        // answer it.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        showOptions();
    }

    public void showOptions() {
    }

    /**
     * 选择图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("llcTest0301", "------onActivityResult----requestCode:" + requestCode);
        // Stays null unless a file is delivered, so every other path sends the page an empty
        // selection.
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909 || requestCode == 188) {
                try {
                    if (!TextUtils.isEmpty("")) {
                        File fl = new File("");
                        if (fl.exists()) {
                            if (mUploadMsg != null) {
                                result = Uri.fromFile(fl);
                                mUploadMsg.onReceiveValue(result);
                                mUploadMsg = null;
                            } else if (mValueCallback != null) {
                                Uri[] uris = new Uri[1];
                                uris[0] = Uri.fromFile(fl);
                                if (uris[0] != null) {
                                    mValueCallback.onReceiveValue(uris);
                                }

                                mValueCallback = null;
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // All other outcomes (cancelled, non-OK or other request codes) answer any pending
        // callback with null and clear it. A WebView file callback left unanswered stops the page
        // from opening another chooser.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(result);
            mUploadMsg = null;
        }
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

}
