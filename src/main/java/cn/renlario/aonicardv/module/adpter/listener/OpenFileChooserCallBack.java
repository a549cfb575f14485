/*
 * Hands WebView file-chooser requests to the implementer: one form passes a single-Uri callback
 * with an accept type, the other a multi-Uri callback with chooser parameters.
 */
package cn.renlario.aonicardv.module.adpter.listener;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface OpenFileChooserCallBack {
    void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType);

    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
