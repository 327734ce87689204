/*
 * Builds the Novate HTTP client for server requests, turns it into the BaseApiService endpoint
 * proxy, and downloads files to local storage. The header map is rebuilt on each getNovate call,
 * so a client reflects the token cached at the moment it is built. Callers obtain a client from
 * getNovate and pass that same instance to create.
 */
package com.zaldeto.weichat.model;

import android.content.Context;
import android.text.TextUtils;

import com.zaldeto.weichat.network.BaseApiService;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.RxFileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:项目数据请求的封装
 */
public class BaseModule {

    /**
     * Static field computed once when the class loads, so every client built later in the process
     * sends this same value in its cookie header.
     */
    static String noce = AilianCommon.getInstance().productNonce();

    public static Novate getNovate(Context context) {
        Map<String, Object> header = new HashMap<>();
        header.put("version", "1.0");
        // Token and cookie headers are added only once a token is cached; a client built before
        // that sends only the version header and never gains the token later.
        if (!TextUtils.isEmpty(AppConstants.cache.tokenAfterReady)) {
            header.put("token", AppConstants.cache.tokenAfterReady);
            header.put("cookie", noce + ";" + noce);
        }

        return new com.tamic.novate.Novate.Builder(context)
                .connectTimeout(20/*set time out*/)
                .baseUrl(AppConstants.Base_URL)
                .addHeader(header)
                .addLog(true)//Whether to add logs in the log
                .addCache(false)
                .build();
    }

    public static BaseApiService create(Novate novate) {
        return novate.create(BaseApiService.class);
    }

    /**
     * 下载任何类型的文件
     *
     * @param context
     * @param url
     * @param backCall 下载成功后的回调
     */
    public static void downloadFile(Context context, String url, final DownloadBackCall backCall) {

        // The file is saved into the directory from FileSaveUtil.getFilePath under a name taken
        // from the URL; the empty map adds no query parameters.
        getNovate(context).rxGet(url, new HashMap(), new RxFileCallBack(FileSaveUtil.getFilePath(context), FileSaveUtil.getFileNameByPath(url)) {

            // Error, cancel and progress handlers are empty, so the caller is notified only when a
            // downloaded file arrives.
            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onNext(Object tag, File file) {
                // A null backCall is allowed; the file is still saved, but no one is notified.
                if (backCall != null) backCall.onSucess(file);
            }

            @Override
            public void onProgress(Object tag, float fraction, long total, long current) {

            }
        });

    }

    public interface DownloadBackCall {
        public void onSucess(File file);
    }
}
