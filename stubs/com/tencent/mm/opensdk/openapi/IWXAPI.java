// Stand-in for the WeChat open SDK's IWXAPI (served build lacks isWXAppSupportAPI): the calls the app makes to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Reads the result that the WeChat app handed back in the intent and gives it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
