/*
 * Runs the two network steps of an app update. checkVersionUpdate queries the server on a
 * background runnable and compares the reported version with the installed versionName. On a
 * mismatch it moves to the main thread to show VersionUpdateDialog with the release notes, URL,
 * size and number. downloadFile streams a URL into a local file with OkHttp and reports progress,
 * success or failure through OnDownloadListener. The two methods share no state.
 */
package com.zaldeto.weichat.network;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.dialog.VersionUpdateDialog;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.norvezo.library.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * App update: the version check at start (same request as Settings' "check for update"), which
 * offers VersionUpdateDialog, and the APK download that dialog runs.
 */
public class FileHandler {

    /**
     * In the background: POST system/systemApi/getVersion?device=1; when appVersionNumber differs
     * from the local versionName, the update dialog is shown. Failures pass silently.
     */
    public static void checkVersionUpdate(final FragmentActivity activity) {
        // HttpURLConnection blocks, and Android throws NetworkOnMainThreadException for network
        // calls on the main thread, so the whole request runs inside this runnable.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.Base_URL
                            + "system/systemApi/getVersion?device=1").openConnection();
                    // Nothing is written to the output stream, so the POST has an empty body; the
                    // device parameter travels in the query string.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    // getResponseCode is what actually sends the request. Any status other than
                    // 200 ends the check without a dialog.
                    if (connection.getResponseCode() != 200) {
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[1024];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // "data" may come as an object or as a JSON string.
                    final JSONObject data = new JSONObject(new JSONObject(body.toString("UTF-8")).getString("data"));
                    final String number = data.getString("appVersionNumber");
                    // This is an exact string match with no newer/older ordering. For example,
                    // server "1.2.0" against local "1.2" counts as different, and so does any
                    // server number lower than the local one.
                    if (number.equals(CommonUtils.getVersionName(activity))) {
                        return;
                    }
                    // The dialog is posted to the main looper because fragment transactions must
                    // run on the UI thread. data and number are final so that the inner runnable
                    // can capture them.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the request was in flight, and
                            // the dialog is skipped in that case.
                            if (!activity.isFinishing()) {
                                VersionUpdateDialog.getInstance(data.optString("appVersionContent"), data.optString("appVersionUrl"),
                                        data.optString("appVersionFileSize"), number)
                                        .show(activity.getSupportFragmentManager(), "VersionUpdateDialog");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Downloads url into the app's download folder; the listener is called on a background thread.
     */
    public static void downloadFile(String url, final OnDownloadListener listener) {
        final File file = new File(FileSaveUtil.getFilePath(AilianApp.getInstance()), FileSaveUtil.getFileNameByPath(url));
        // Each download uses a new OkHttpClient. enqueue returns at once, and both callbacks run
        // on OkHttp's own threads.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the output file, the stream and the response body,
                // including on the error paths below. FileOutputStream truncates any existing file
                // with the same name.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // This check runs after the file has been opened, so an error status still
                    // creates the file; the catch below deletes it.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the size is unknown, so progress is reported
                        // only when the size is known. For example, 3,000,000 of 12,000,000 bytes
                        // gives 300,000,000 / 12,000,000 = 25. Multiplying in long before dividing
                        // keeps integer division from rounding small fractions to 0.
                        if (total > 0) {
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial file is deleted, and the return keeps onDownloadSuccess from
                    // also being called on this path.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after all streams are closed, so the file is complete on disk when
                // the listener receives it.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
