// Stand-in for the SuperWebX5 WebCommon helper (not served: X5 core is native): drives the page's WebCommonView (a plain WebView).
package com.fanneng.android.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class WebCommon {
    private static final WebCommon INSTANCE = new WebCommon();

    /** The WebCommonView inflated last; the layout that shows the page holds it. */
    private WebView webView;

    public static WebCommon getInstance() {
        return INSTANCE;
    }

    void attach(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        if (webView != null) webView.loadUrl(url);
    }

    /** Exposes object to the page's scripts as window.name, then (re)loads url so the page sees it. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascript(Object object, String name, String url) {
        if (webView == null) return;
        webView.addJavascriptInterface(object, name);
        webView.loadUrl(url);
    }

    /** Steps back in the page history unless the page shown is homeUrl; false when it did not step back. */
    public boolean goBack(String homeUrl) {
        if (webView == null || !webView.canGoBack() || homeUrl.equals(webView.getUrl())) return false;
        webView.goBack();
        return true;
    }
}
