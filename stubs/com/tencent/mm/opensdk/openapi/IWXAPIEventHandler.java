// Stand-in for the WeChat open SDK's IWXAPIEventHandler (served build lacks isWXAppSupportAPI): takes the WeChat app's results.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
