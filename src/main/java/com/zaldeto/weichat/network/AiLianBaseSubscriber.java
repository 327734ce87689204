/*
 * Base Novate subscriber that wraps each request with a loading dialog, an offline check and a
 * status-code check before handing results to subclasses. When connected, onStart shows the
 * loading dialog on the UI thread. When offline, it toasts, then calls onCompleted and onFail.
 * onNext converts the response to ValidateBean to read its status code: code 15 outside
 * LoginActivity toasts and calls exitClear instead of success. onError and the offline path both
 * end in onFail, which does nothing unless a subclass overrides it; success is the one method
 * subclasses must supply.
 */
package com.zaldeto.weichat.network;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.utils.AilianCommon;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;

public abstract class AiLianBaseSubscriber<T> extends BaseSubscriber<T> {
    public BaseActivity baseActivity;
    /**
     * Defaults to true, so the one-argument constructor shows and dismisses the loading dialog;
     * pass false to run the request without it.
     */
    public boolean showLoadding = true;

    public AiLianBaseSubscriber(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public AiLianBaseSubscriber(BaseActivity baseActivity, boolean showLoadding) {
        this.baseActivity = baseActivity;
        this.showLoadding = showLoadding;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (MyUtils.getInstance().isNetworkConnected(baseActivity)) {

            if (showLoadding) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.showLoading();
                    }
                });
            }
        } else {
            ToastUtil.getInstance().showToast(baseActivity.getResources().getString(R.string.network));
            // Routes the offline case through onCompleted as well, so completion handling runs
            // before onFail receives the network message.
            onCompleted();
            onFail(baseActivity.getResources().getString(R.string.network));
        }
    }

    @Override
    public void onError(com.tamic.novate.Throwable e) {
        onFail(e.getMessage());
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

        if (showLoadding) {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseActivity.dissmissLoading();
                }
            });
        }
    }

    @Override
    public void onNext(T t) {
        Gson gson = new Gson();
        // Round-trips t through JSON so any response type can be read as a ValidateBean; fields
        // ValidateBean lacks are dropped, and only the status code is used.
        ValidateBean validateBean = gson.fromJson(gson.toJson(t),ValidateBean.class);
        //重新登录
        if (validateBean.getStatusCode() == 15
                && !(AilianApp.getInstance().getCurrentActivity() instanceof LoginActivity)) {
            ToastUtil.getInstance().showToast("你的账号已在其它地方被登录");
            AilianCommon.getInstance().exitClear();
        }else {
            success(t);
        }
    }

    public abstract void success(T t);

    public void onFail(String msg) {
    }
}
