// Stand-in for Novate (not served): a Retrofit 2 / OkHttp 3 / RxJava 1 client that adds fixed headers to every request.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tamic.novate.callback.RxFileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every request goes through one OkHttpClient whose first interceptor sets each header given to
 * the Builder, with Retrofit on top for create, call and the form post, while rxGet downloads
 * through OkHttp directly and posts its progress, file or error to the main thread; this stub
 * offers only these calls and Builder options, far fewer than Novate's own client.
 */
public final class Novate {
    private static final String TAG = "Novate";

    private final OkHttpClient client;
    private final Retrofit retrofit;
    private final HttpUrl baseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Novate(OkHttpClient client, Retrofit retrofit) {
        this.client = client;
        this.retrofit = retrofit;
        this.baseUrl = retrofit.baseUrl();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the request on an io thread; the subscriber hears the result on the main thread. */
    public <T> void call(Observable<T> observable, BaseSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** POSTs the map as a form body to url (absolute, or relative to the base URL). */
    public void post(String url, Map<String, Object> parameters, BaseSubscriber<ResponseBody> subscriber) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, Object> e : parameters.entrySet()) {
            fields.put(e.getKey(), String.valueOf(e.getValue()));
        }
        call(retrofit.create(FormPost.class).post(url, fields).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody body) {
                try {
                    return new BufferedBody(body.contentType(), body.bytes());
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        }), subscriber);
    }

    /** GETs url into callBack's dir/file name, reporting progress and the file on the main thread. */
    public void rxGet(final String url, Map<String, Object> parameters, final RxFileCallBack callBack) {
        HttpUrl resolved = baseUrl.resolve(url);
        if (resolved == null) {
            postError(callBack, url, new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = resolved.newBuilder();
        for (Map.Entry<String, Object> e : parameters.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        client.newCall(new Request.Builder().url(urlBuilder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final File file = save(response.body(), url, callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onNext(url, file);
                        }
                    });
                } catch (IOException e) {
                    postError(callBack, url, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, final Object tag, final RxFileCallBack callBack) throws IOException {
        File dir = new File(callBack.getDestFileDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, callBack.getDestFileName());
        final long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                int percent = total > 0 ? (int) (current * 100 / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final long done = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(tag, total > 0 ? (float) done / total : 0f, total, done);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void postError(final RxFileCallBack callBack, final Object tag, final java.lang.Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(tag, new Throwable(e));
            }
        });
    }

    interface FormPost {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> fields);
    }

    /** A fully read body; its fields are transient so a Gson round trip of it reads as "{}". */
    static final class BufferedBody extends ResponseBody {
        private final transient MediaType type;
        private final transient byte[] bytes;

        BufferedBody(MediaType type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return bytes.length;
        }

        @Override
        public BufferedSource source() {
            return new Buffer().write(bytes);
        }
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10;
        private String baseUrl;
        private final Map<String, Object> headers = new HashMap<>();
        private boolean log;
        private boolean cache;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Seconds. */
        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addHeader(Map<String, Object> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Novate build() {
            final Map<String, Object> fixed = new HashMap<>(headers);
            OkHttpClient.Builder http = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            for (Map.Entry<String, Object> e : fixed.entrySet()) {
                                request.header(e.getKey(), String.valueOf(e.getValue()));
                            }
                            return chain.proceed(request.build());
                        }
                    });
            if (log) {
                http.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d(TAG, "--> " + request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        Log.d(TAG, "<-- " + response.code() + " " + request.url());
                        return response;
                    }
                });
            }
            if (cache) {
                http.cache(new Cache(new File(context.getCacheDir(), "novate_cache"), 10 * 1024 * 1024));
            }
            OkHttpClient client = http.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return new Novate(client, retrofit);
        }
    }
}
