// Stand-in for the renamed vendor SDK's ApiService (vendor SDK not available): a request that parses and checks its own response.
package com.ixdetec.sop.api.request.parse;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ApiResult;

import org.json.JSONException;

public interface ApiService {
    ApiResult parseResponse(ApiResponse response) throws JSONException;

    boolean isResultResponseOk(ApiResult result);
}
