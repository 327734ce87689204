package com.norvezo.library.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking multipart upload to the app server (CommonUtils.getAppUrl() + UPLOAD_PATH); run it off
 * the main thread. Each file is a part named "file"; the reply is the server's JSON text,
 * {"statusCode":200,"data":["url", ...]} with one URL per file, or "" when the request fails.
 */
public class HttpAssist {
    public static final String UPLOAD_PATH = "system/systemApi/upload";
    private static final String TAG = "HttpAssist";
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Uploads one file. A non-empty msgId (the chat message the file belongs to) is sent as the form
     * field "msgId". Every caller passes false for the last argument; it changes nothing here.
     */
    public static String uploadFile(File file, String msgId, boolean unused) {
        return post(Collections.singletonList(file), msgId);
    }

    public static String upload(List<File> files) {
        return post(files, null);
    }

    private static String post(List<File> files, String msgId) {
        if (files.isEmpty()) {
            return "";
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(msgId)) {
            body.addFormDataPart("msgId", msgId);
        }
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        try {
            Request request = new Request.Builder()
                    .url(CommonUtils.getInstance().getAppUrl() + UPLOAD_PATH)
                    .post(body.build())
                    .build();
            try (Response response = client().newCall(request).execute()) {
                return response.body() == null ? "" : response.body().string();
            }
        } catch (Exception e) {
            Log.e(TAG, "upload failed", e);
            return "";
        }
    }
}
