// Stand-in for the renamed vendor SDK's result listener (vendor SDK not available).
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiResult;

public interface ResultListener {
    void onResult(ApiResult result);

    void onFailure(Throwable e);
}
