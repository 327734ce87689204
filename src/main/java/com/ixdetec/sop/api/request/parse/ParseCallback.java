/*
 * Adapts a request callback to a ResultListener. On success the ApiService parses the response and
 * then judges the parsed result: an accepted result goes to onResult, while a rejected result, a
 * JSONException from parsing, or a transport error from onError each go to onFailure.
 */
package com.ixdetec.sop.api.request.parse;

import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.request.RequestCallback;
import com.ixdetec.sop.api.request.ResultListener;

import org.json.JSONException;

class ParseCallback implements RequestCallback {
    final ApiService request;
    final ResultListener listener;

    ParseCallback(ApiService request, ResultListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            ApiResult result = request.parseResponse(response);
            // A parsed but rejected result is reported as a plain Exception, not as the
            // JSONException case.
            if (request.isResultResponseOk(result))
                listener.onResult(result);
            else listener.onFailure(new Exception("response is empty or not right"));
        } catch (JSONException e) {
            listener.onFailure(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(e);
    }
}
