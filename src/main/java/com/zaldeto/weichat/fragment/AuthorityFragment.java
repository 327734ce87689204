/*
 * Runs an authorization flow across two WebViews. When the fragment first becomes visible, wvWeb
 * loads a remote page and exposes this fragment to it as the JavaScript object android. The page's
 * authorize call stores actionUrl and opens AuthorityActivity with request code 0x1111. A
 * RESULT_OK answer hides wvWeb and loads a bundled asset page into wvAuthorityWeb. That page's
 * onPageFinished then sends the decoded user id, a fixed from value and the stored actionUrl to
 * its submit function, while any other result for 0x1111 shows a failure toast.
 */
package com.zaldeto.weichat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AuthorityActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.databinding.FragmentAuthorityBinding;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.fragment.AuthorityFragmentViewModel;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @用途 : 授权
 */
public class AuthorityFragment extends BaseFragment<FragmentAuthorityBinding> {

    /**
     * Returned to the base class by createBaseModel and also used here to show the failure toast.
     */
    AuthorityFragmentViewModel authorityFragmentViewModel = new AuthorityFragmentViewModel();
    /**
     * Setting up the remote page happens only while this is 0, so later visibility changes neither
     * reload wvWeb nor register the interface again.
     */
    int count = 0;
    /**
     * Written by authorize and read in onPageFinished, so it holds the latest actionUrl the remote
     * page passed.
     */
    public String authorityUrl;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
        initWeb();
        initAuthority();
    }

    /**
     * Called by page script through the android object; it has to run before the asset page loads,
     * because onPageFinished reads authorityUrl.
     */
    @JavascriptInterface
    public void authorize(String actionUrl, String requestId) {
        this.authorityUrl = actionUrl;
        // 0x1111 is the request code onActivityResult checks; changing it here needs the same
        // change there.
        UIHelper.startActivityForResult(getActivity(), this, AuthorityActivity.class, 0x1111);
    }

    /**
     * Turns on script, DOM storage, wide viewport and multiple windows, turns zoom support off,
     * and sets a fixed user agent string.
     */
    public void initWeb() {
        WebSettings settings = mBinding.wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString("YWNoYWluJTBB");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Returning the default from shouldOverrideUrlLoading keeps link navigation inside this
        // WebView instead of handing it to another app.
        mBinding.wvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
    }

    /**
     * Applies the same settings as initWeb to wvAuthorityWeb, whose client pushes data into each
     * page it finishes loading.
     */
    public void initAuthority() {

        WebSettings settings = mBinding.wvAuthorityWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString("YWNoYWluJTBB");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        mBinding.wvAuthorityWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                JSONObject jsonObject = new JSONObject();

                try {
                    // The puts run in order, so if decoding throws, from and actionUrl are skipped
                    // and submit still receives the partly built object.
                    jsonObject.put("userId", Base64Util.decode(ToolsUtils.getUserId() + ""));
                    jsonObject.put("from", "achain");
                    jsonObject.put("actionUrl", authorityUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Every backslash is stripped from the JSON text before it is inlined as submit's
                // argument, so escapes lose their prefix; an escaped slash \/ becomes /.
                mBinding.wvAuthorityWeb.loadUrl("javascript:submit(" + jsonObject.toString().replace("\\", "") + ")");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x1111) {
                // The WebView calls are posted to the fragment's handler and wrapped in a try, so
                // a failure is only printed and wvAuthorityWeb stays unloaded.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mBinding.wvWeb.setVisibility(View.GONE);
                            mBinding.wvAuthorityWeb.loadUrl("file:///android_asset/web/authority_web.html");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // A cancelled or failed AuthorityActivity leaves wvWeb visible and only shows a toast.
            if (requestCode == 0x1111) {
                authorityFragmentViewModel.showToast("授权不成功");
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_authority;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return authorityFragmentViewModel;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call gets through; count then becomes 1, so each fragment
        // instance loads the remote page and adds the interface once.
        if (isVisibleToUser && count == 0) {
            mBinding.wvWeb.loadUrl("https://auth.example/web/authroize.html");
            mBinding.wvWeb.addJavascriptInterface(this, "android");
            count++;
        }
    }
}
