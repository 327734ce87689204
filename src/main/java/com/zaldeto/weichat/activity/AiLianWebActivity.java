package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.norvezo.library.databinding.ActivityAilianWebBinding;
import com.norvezo.library.viewmodel.AiLianWebViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * In-app web page: loads "url" and shows "title", or the page's own title when none is given.
 */
public class AiLianWebActivity extends BaseActivity<ActivityAilianWebBinding> {
    AiLianWebViewModel aiLianWebViewModel = new AiLianWebViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        showTitle(title);
        WebSettings settings = mBinding.wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        mBinding.wvWeb.setWebViewClient(new WebViewClient());
        mBinding.wvWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    showTitle(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mBinding.wvWeb.loadUrl(url);
        }
    }

    /**
     * AiLianWebViewModel's own title hides the inherited one a shared title bar reads: both are set.
     */
    private void showTitle(String text) {
        aiLianWebViewModel.title.set(text);
        ((BaseViewModel) aiLianWebViewModel).title.set(text);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (mBinding.wvWeb.canGoBack()) {
            mBinding.wvWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mBinding.wvWeb.destroy();
        super.onDestroy();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return aiLianWebViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ailian_web;
    }
}
