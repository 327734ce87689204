/*
 * Drives the recharge screen. As the user types, it previews the amount in GATT. On pay it checks
 * the amount and the WeChat client, then asks the server for an order through UserModule.rechange
 * and passes the returned fields to the WeChat SDK as a PayReq. It registers with EventBus in
 * onCreate and unregisters in onDestroy. In between, a posted JSONObject with the rechargeSuccess
 * key opens RechargeSuccessActivity with the typed amount and the header URL, then closes this
 * screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.zaldeto.weichat.activity.money.RechargeSuccessActivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.StringUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RechargeViewModel extends BaseViewModel {

    public final ObservableField<String> headerUrl = new ObservableField<>();
    /**
     * Set only through update(); the same value is later sent to the server as the recharge kind.
     */
    public final ObservableField<String> kind = new ObservableField<>("");
    public final ObservableField<String> exchangeValue = new ObservableField<>("（1CNY兑换100GATT）");
    public final ObservableField<String> conversionValue = new ObservableField<>("= 0.000000 GATT");
    public final ObservableField<String> money = new ObservableField<>("");
    /**
     * Starts at 1, and exchangeType(int) stores no other value; pay reads it to choose the mode
     * label.
     */
    public final ObservableField<Integer> exchangeType = new ObservableField<>(1);
    @Override
    public void onCreate() {
        super.onCreate();
        title.set("充值");
        EventBus.getDefault().register(this);
    }


    /**
     * Only type 1 is stored. Any other value shows a toast and leaves exchangeType unchanged.
     */
    public void exchangeType(int type){

        if (type != 1){
            showToast("暂不支持该服务");
        }else{
            exchangeType.set(type);
        }
    }

    public void update(String kind,String headUrl){

        this.headerUrl.set(headUrl);
        this.kind.set(kind);
    }

    /**
     * Runs on each text change. The text is parsed as a double and multiplied by 100, the 1 to 100
     * rate shown in exchangeValue.
     */
    public void onSearchText(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        try {
            double value = Double.parseDouble(text + "");
            DecimalFormat df = new DecimalFormat("#.000000");
            value *= 100;
            String valueStr = df.format(value);
            // The #.000000 pattern drops the zero before the point: input 0.005 becomes 0.5, which
            // formats as .500000, so the prefix makes it show = 0.500000 GATT.
            if (value < 1){
                conversionValue.set("= 0" + valueStr + " GATT");
            }else{
                conversionValue.set("= " + valueStr + " GATT");
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Text that cannot be parsed, such as an empty field or a lone dot, resets the preview
            // to zero.
            conversionValue.set("= 0.000000 GATT");
        }

    }

    public void pay(){

        // The amount must be present and parse as a double before anything else happens; the
        // parsed value here only serves as a check and is parsed again below.
        if (StringUtil.isEmpty(money.get())) {
            showToast("请输入金额");
            return;
        } else {
            try {
                double temp = Double.parseDouble(money.get());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToast("请输入正确的金额");
                return;
            }
        }

        // The amount is sent as the input times 100, rounded to a whole number. For example, "1.5"
        // is sent as "150".
        long temp = Math.round(Double.parseDouble(money.get()) * 100);
        String rechargeMode = "微信";
        if (exchangeType.get() == 2){
            rechargeMode = "支付宝";
        }

        // The API is created and registered with the app id before the client checks. The callback
        // captures this same instance to send the PayReq.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");


        // Payment stops with a toast only when the client is reported as neither installed nor
        // API-supported.
        boolean isPaySupported = mWxApi.isWXAppInstalled()||mWxApi.isWXAppSupportAPI();
        if(!isPaySupported){
            showToast("请您先安装微信客户端！");
            return;
        }

        // Sends the scaled whole-number amount as a string, the kind from update() and the mode
        // label. A failed call does nothing.
        UserModule.rechange(getActivity(), "" + temp, kind.get(), rechargeMode, new CallBackListener<ValidateBean>() {

            @Override
            public void onSuccess(ValidateBean data) {

                // The response data is read as a Gson LinkedTreeMap. Each value is cast straight
                // to String and copied into the PayReq field of the same meaning.
                LinkedTreeMap dataMap = (LinkedTreeMap) data.getData();

                PayReq request = new PayReq();

                request.packageValue = (String) dataMap.get("package");

                request.appId = (String) dataMap.get("appid");


                request.sign = (String) dataMap.get("sign");

                request.partnerId = (String) dataMap.get("partnerid");

                request.prepayId = (String) dataMap.get("prepayid");

                request.nonceStr = (String) dataMap.get("noncestr");

                request.timeStamp = (String) dataMap.get("timestamp");

                mWxApi.sendReq(request);
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Called on the main thread for every posted JSONObject; only objects with the rechargeSuccess
     * key act. payMoney is the raw typed text, not the value scaled by 100, and the type label is
     * always 微信.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(JSONObject jsonObject) {
        if (jsonObject.has("rechargeSuccess")){
            Bundle fundData = new Bundle();
            fundData.putString("type", "微信");
            fundData.putString("payMoney", ""+money.get());
            fundData.putString("walletIcon", headerUrl.get());
            UIHelper.startActivityWithData(getActivity(), RechargeSuccessActivity.class, fundData);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
