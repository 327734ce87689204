// Stand-in for the renamed vendor SDK's ApiClient (vendor SDK not available): a request that parses and checks its own response.
package com.ixdetec.sop.api.request.respond;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ApiResult;

import org.json.JSONException;

public interface ApiClient {
    ApiResult parseResponse(ApiResponse response) throws JSONException;

    boolean isResultResponseOk(ApiResult result);
}
