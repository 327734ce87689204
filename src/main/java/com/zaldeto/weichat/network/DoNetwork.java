/*
 * Holds one lazily created OkHttpClient, shared through getInstance. Building the client installs
 * an interceptor that adds a version header to every outgoing request. Once
 * AppConstants.cache.tokenAfterReady is non-empty, the interceptor also adds a token header; the
 * token is read per request, so later changes apply without rebuilding the client. execute sends
 * an asynchronous GET to a URL and passes the outcome to the given callback.
 */
package com.zaldeto.weichat.network;

import android.text.TextUtils;

import com.zaldeto.weichat.utils.AppConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DoNetwork {
    private DoNetwork() {
        initHttpClient();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two clients.
     */
    public static DoNetwork getInstance() {
        if (doNetwork == null) {
            synchronized (DoNetwork.class) {
                if (doNetwork == null) {
                    doNetwork = new DoNetwork();

                }
            }
        }
        return doNetwork;
    }

    public static DoNetwork doNetwork;
    private OkHttpClient okHttpClient;

    private void initHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request builder1;
                            if (!TextUtils.isEmpty(AppConstants.cache.tokenAfterReady)) {
                                builder1 = request.newBuilder().addHeader("version", "1.0").addHeader("token", AppConstants.cache.tokenAfterReady).build();
                            } else {
                                builder1 = request.newBuilder().addHeader("version", "1.0").build();
                            }
                            return chain.proceed(builder1);
                        }
                    });
            builder.retryOnConnectionFailure(true);
            // 300 seconds for connect, write and read, far above OkHttp's 10-second defaults.
            builder.connectTimeout(300, TimeUnit.SECONDS);
            builder.writeTimeout(300, TimeUnit.SECONDS);
            builder.readTimeout(300, TimeUnit.SECONDS);

            okHttpClient = builder.build();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Request.Builder defaults to GET with no body; enqueue returns at once, and OkHttp invokes
     * the callback on its own worker thread, not the UI thread.
     */
    public void execute(String url, Callback callback) {
        Request.Builder builder = new Request.Builder()
                .url(url);

        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(callback);
    }


}
