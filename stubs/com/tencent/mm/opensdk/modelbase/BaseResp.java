// Stand-in for the WeChat open SDK's BaseResp (SDK build lacks isWXAppSupportAPI): a result from the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    /** 0 when the request went through (a payment was paid); anything else when it failed or was cancelled. */
    public int errCode;
}
