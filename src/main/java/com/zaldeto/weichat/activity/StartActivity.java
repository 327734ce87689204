/*
 * Entry page that decides where the app goes on launch. onCreate handles a relaunch that brought
 * this page to the front from a link: it base64-decodes the link's info parameter and either
 * rebuilds MainActivity with it or leaves the work to onResume. onResume reads scope, package and
 * info from the link and sends a login-scope request to AuthorityActivity. Otherwise it hands info
 * to ScanResultManager when a main page is alive, or calls initViews. initViews picks MainActivity
 * or LoginActivity from the cached login state and the network status, passing info along.
 */
package com.zaldeto.weichat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.Cache;
import com.zaldeto.weichat.utils.ScanResultManager;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.UnsupportedEncodingException;

public class StartActivity extends BaseActivity {
    /**
     * Starts empty, so the isEmpty checks skip link handling until a link supplies info;
     * getQueryParameter can also leave it null when the parameter is absent.
     */
    private String info = "";

    @Override
    protected View getStatusBarView() {
        // This page supplies no status bar view, bottom view or view model of its own.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 从协议直接点击进入，到二级页面，二级页面点击返回，返回到本页面，需要finish()掉主页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Only reached when the launch brought an existing task to the front; the decoded info
            // decides whether MainActivity is rebuilt.
            Uri uriData = getIntent().getData();
            if (uriData != null) {
                info = uriData.getQueryParameter("info");
                try {
                    // The decoded bytes become a String using the platform default charset.
                    info = new String(Base64Util.decode(info));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(info)) {
                if (AilianApp.getInstance().getMainActivity() == null) {
                    // no main page to replace: a plain start, where onResume logs in and opens the link
                    AilianCommon.getInstance().setAppStatus(1);
                    return;
                }
                AilianApp.getInstance().getMainActivity().finish();// 把主页面finish
                Bundle bundle = new Bundle();
                bundle.putString("info", info);
                // The new MainActivity receives the decoded link text under the key "info".
                UIHelper.startActivityWithData(getActivity(), MainActivity.class, bundle);
            }
            // Also reached when info is empty, so a bring-to-front with no link just closes this
            // page.
            finish();
            return;
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                // 分享文本
            } else if (type.startsWith("image/")) {
                // 分享图片
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // 分享多图
            }
        }
        // Every path that keeps this page open sets app status 1, either here or in the
        // no-main-page branch above.
        AilianCommon.getInstance().setAppStatus(1);// 进入应用
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 调用协议跳转
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String scope = uriData.getQueryParameter("scope");
            String packageStr = uriData.getQueryParameter("package");
            info = uriData.getQueryParameter("info");
            if (!TextUtils.isEmpty(info)) {
                try {
                    info = new String(Base64Util.decode(info));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // A scope of "scope_login" hands the calling package to AuthorityActivity and stops.
            // Any other non-empty scope finishes this page but does not return, so the main-page
            // check below still runs.
            if (!TextUtils.isEmpty(scope)) {
                if ("scope_login".equals(scope)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package", packageStr);
                    UIHelper.startActivityWithData(mContext, AuthorityActivity.class, bundle);
                    finish();
                    return;
                }
                finish();
            }
        }
        if (AilianApp.getInstance().getMainActivity() == null) { // 主页面被回收,登录或者启动
            initViews();
        } else { // 主页面还活着
            if (!TextUtils.isEmpty(info)) {
                // With a main page alive, the decoded link text goes to ScanResultManager instead
                // of a fresh login flow.
                ScanResultManager.ScanResultLogic(this, info);
            }
            // A plain resume with no link replaces the old main page with a new one; a link leaves
            // the existing one in place.
            if (uriData == null) {
                AilianApp.getInstance().closeActivity(MainActivity.class);// 关闭上个主页面
                UIHelper.startActivity(mContext, MainActivity.class);
            }
            finish();
        }
    }

    public void initViews() {
        // The shared cache is created here if absent, so isLogin can be read even when nothing has
        // set it up earlier.
        if (AppConstants.cache == null) {
            AppConstants.cache = new Cache();
        }
        if (AppConstants.cache.isLogin) {
            // Offline with a saved login: after 3000 ms, a cached readyEntivity restores the
            // session and opens MainActivity with info; without it the user is sent to
            // LoginActivity.
            if (!MyUtils.getInstance().isNetworkConnected(getActivity())){
                handler.postDelayed (()->{
                    if (AppConstants.cache.readyEntivity != null){
                        Constant.readyEntivity = AppConstants.cache.readyEntivity;
                        AppConstants.cache.imFriendEntivity = AppConstants.cache.readyEntivity.getMyInfo();
                        Bundle bundle = new Bundle();
                        bundle.putString("info", info);
                        UIHelper.startActivityWithData(getActivity(), MainActivity.class, bundle);
                        finish();
                    }else {
                        AilianApp.getInstance().closeActivity(LoginActivity.class);
                        UIHelper.startActivity(mContext, LoginActivity.class);
                        finish();
                    }
                },3000);

            }else {
                // Online, the login flow continues through UserModule.ready, which is given the
                // pending link info.
                UserModule.ready(getActivity(),false,info);
            }
        } else {

            // Not logged in: after 3000 ms, LoginActivity opens only if
            // FastClick.isFastClick(3000) returns false.
            handler.postDelayed(() -> {
                if (!FastClick.isFastClick(3000)) {
                    AilianApp.getInstance().closeActivity(LoginActivity.class);
                    UIHelper.startActivity(mContext, LoginActivity.class);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    protected View getBottomView() {
        return null ;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
