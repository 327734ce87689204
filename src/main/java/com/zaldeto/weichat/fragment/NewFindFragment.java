/*
 * Hosts the discover page in a shared WebCommon instance. onActivityCreated loads
 * AppConstants.NEWFIND plus the cached tokenAfterReady and exposes this fragment to that page as
 * android. Page script then calls groupClick to have AilianCommon check group membership for a
 * chat id, or intentToWeb to open AiLianWebActivity with a title and url.
 */
package com.zaldeto.weichat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.databinding.FragmentNewFindBinding;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.viewmodel.fragment.NewFindViewModel;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.fanneng.android.web.WebCommon;

/**
 * @用途 : 发现
 */

public class NewFindFragment extends BaseFragment<FragmentNewFindBinding> {

    private NewFindViewModel newFindViewModel = new NewFindViewModel();

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_find;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseViewModel createBaseModel() {
        return newFindViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusHeight();
        // loadUrl and addJavascript get the same URL string, so both target the page built from
        // the token cached at this moment.
        WebCommon.getInstance().loadUrl(AppConstants.NEWFIND + AppConstants.cache.tokenAfterReady);
        WebCommon.getInstance().addJavascript(this, "android", AppConstants.NEWFIND + AppConstants.cache.tokenAfterReady);
    }

    @JavascriptInterface
    public void groupClick(String chatId) {
        // Returns early when FastClick.isFastClick(2000) reports a repeat, or when chatId is null
        // or empty, since TextUtils.isEmpty covers both.
        if (FastClick.isFastClick(2000) || TextUtils.isEmpty(chatId)) {
            return;
        }
        AilianCommon.getInstance().whetherInGroup((AppCompatActivity) getActivity(), chatId);
    }

    @JavascriptInterface
    public void intentToWeb(String title, String url) {
        // Uses 1000 instead of 2000 for the repeat check; title and url are passed on without
        // checks.
        if (FastClick.isFastClick(1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class, bundle);
    }
}
