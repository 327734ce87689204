// Stand-in for the renamed vendor SDK's transport callback (vendor SDK not available).
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ApiResponse;

public interface RequestCallback {
    void onSuccess(ApiResponse response);

    void onError(Throwable e);
}
