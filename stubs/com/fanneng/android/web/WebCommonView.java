// Stand-in for the SuperWebX5 web view (not served): a WebView with scripts on that registers itself with WebCommon when inflated.
package com.fanneng.android.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebCommonView extends WebView {

    public WebCommonView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        WebCommon.getInstance().attach(this);
    }
}
