// Stand-in for Novate's RxFileCallBack (not served): where a download is saved, and its progress/result callbacks.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

import java.io.File;

/**
 * Says where rxGet saves a download; rxGet calls onProgress, onNext and onError on the main
 * thread.
 */
public abstract class RxFileCallBack {
    final String destFileDir;
    final String destFileName;

    public RxFileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);

    public abstract void onNext(Object tag, File file);

    public abstract void onProgress(Object tag, float fraction, long total, long current);
}
