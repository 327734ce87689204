/*
 * Receives the WeChat SDK's result: onCreate lets the SDK parse the launch intent and dispatch it
 * to this handler, then finishes so the screen does not stay open. onResp posts a JSON event for
 * error code 0 and shows a toast for any other code; incoming requests are ignored.
 */
package com.zaldeto.weichat.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.norvezo.library.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Collections;

/**
 * The WeChat app hands a payment's result back to this screen; a paid one is posted for RechargeViewModel.onMessage.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            // EventBus delivers by event class, so subscribers must take a JSONObject; the map has
            // the single key rechargeSuccess set to true.
            EventBus.getDefault().post(new JSONObject(Collections.singletonMap("rechargeSuccess", true)));
        } else {
            ToastUtil.getInstance().showToast("支付未成功");
        }
    }
}
