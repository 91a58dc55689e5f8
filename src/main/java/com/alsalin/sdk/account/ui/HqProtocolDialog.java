/*
 * Shows a web page inside a dialog, with a progress bar in place of the WebView until the first
 * page finishes loading. initView sets up the WebView settings, installs the page and JavaScript
 * clients and starts loading the url. onStart sizes the dialog. onStop tears the WebView down and
 * sets the field to null, so a later stop skips the teardown.
 */
package com.alsalin.sdk.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.utils.HQUtils;

public final class HqProtocolDialog extends BaseDialog {
    /**
     * Passed unchanged to loadUrl and written to the log.
     */
    private final String url;
    private final String title;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * A null listener goes to BaseDialog here; the account dialogs pass their login callback in
     * this position.
     */
    public HqProtocolDialog(Context context, String url, String title) {
        super(context, null);
        this.url = url;
        this.title = title;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        setTitleClick(title);
        webView = findViewById(R.id.hq_sdk_web_view);
        // Hidden until onPageFinished swaps it with the progress bar, so a half-rendered page is
        // never shown.
        webView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.hq_sdk_web_progress);
        progressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // The smaller text size is combined with the default font size of 14 set below.
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webSettings.setJavaScriptEnabled(true);

        // 设置webview零碎选项
        webSettings.setDefaultFontSize(14);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        // 支持放大，缩小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // An https page loaded here cannot pull in plain http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.getSettings().setSafeBrowsingEnabled(true);

        // No callback is given, so the outcome of the safe browsing start-up is not observed.
        WebView.startSafeBrowsing(context, null);

        log("webView url: " + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The parameter shadows the field, so the outer instance is named to reach the
                // dialog's own WebView.
                HqProtocolDialog.this.webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
            }
        });
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Each of these three hooks only logs and then returns the default WebChromeClient
                // handling.
                HQUtils.log("onJsAlert: h5页面执行Alert对话框了");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                HQUtils.log("onJsConfirm: h5页面执行confirm对话框了");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                HQUtils.log("onJsPrompt: h5页面执行prompt对话框了");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_common_dialog_protocol;
    }

    @Override
    public void onStart() {
        super.onStart();
        setSizeDialog(0, 0.95);
    }

    @Override
    public void onStop() {
        // The field is null after a first teardown, so repeated stops skip this block.
        if (webView != null) {
            webView.stopLoading();
            // The clients are dropped before the blank page loads, so its onPageFinished no longer
            // reaches the dialog's views.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onStop();
    }
}
