// Stand-in for the renamed vendor SDK's ValidatingApiService (vendor SDK not available): a request that parses and checks its own response.
package com.ixdetec.sop.api.request.validate;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ApiResult;

import org.json.JSONException;

public interface ValidatingApiService {
    ApiResult parseResponse(ApiResponse response) throws JSONException;

    boolean isResultResponseOk(ApiResult result);
}
