/*
 * Backs a settings screen that shows the installed version name, opens other screens, logs out and
 * checks a server for a newer version. getVersion runs the HTTP request on a worker thread through
 * CommonUtils.startRunnable. It compares the server's appVersionNumber with getLocalVersionName
 * and posts either an update dialog or a toast back through handler, because dialogs and toasts
 * have to be shown on the main thread. Pressing the dialog's right button passes the
 * server-supplied URL to openBrowser.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zaldeto.weichat.activity.AccountSafeActivity;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.MessageNotificationActivity;
import com.zaldeto.weichat.activity.PrivacyActivity;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingViewModel extends BaseViewModel {

    /**
     * Bound version label, set once in onCreate as a fixed prefix plus the version name. If the
     * name lookup fails, getLocalVersionName returns an empty string and only the prefix shows.
     */
    public final ObservableField<String> versionStr = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("设置");
        versionStr.set("版本号："+getLocalVersionName(getActivity()));
    }

    public void logout() {
        AilianCommon.getInstance().logout();
    }

    public void toPrivacySetting() {
        UIHelper.startActivity(getActivity(), PrivacyActivity.class);
    }

    public void aboutAilian() {
        Bundle bundle = new Bundle();
        // Passes the page address and the page title to AiLianWebActivity in a Bundle, under the
        // keys url and title.
        bundle.putString("url","https://app.example/");
        bundle.putString("title","关于爱链");
        UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class,bundle);
    }

    public void updateVersion() {

       getVersion();
    }

    public void toMessageSetting() {
        UIHelper.startActivity(getActivity(), MessageNotificationActivity.class);
    }

    public void toAccountSafe() {
        UIHelper.startActivity(getActivity(), AccountSafeActivity.class);
    }
    public void getVersion(){
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    // The query string carries every request parameter. The response must be JSON
                    // with a data field that getString can read and that re-parses as a JSON
                    // object.
                    url = new URL(AppConstants.Base_URL + "system/systemApi/getVersion?device=1");
                    HttpURLConnection urlConnection = (HttpURLConnection) url
                            .openConnection();
                    // No body is written, so connect sends the POST with only the query string.
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.connect();
                    // Any status other than 200 falls through silently, with no dialog and no
                    // toast.
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream in = urlConnection.getInputStream();
                        String result = streamToString(in);
                        final JSONObject jsonobject = new JSONObject(result);
                        final JSONObject dataJson = new JSONObject(jsonobject.getString("data"));
                        String appVersionNumber = dataJson.getString("appVersionNumber");
                        String localVersionName = getLocalVersionName(getActivity());
                        // The check is exact string equality, not an ordering. A local "1.2.0"
                        // against a server "1.1.9" still shows the update dialog, and an empty
                        // local name never matches.
                        if (!localVersionName.equals(appVersionNumber)){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // dataJson is final so the nested callbacks can read it. A
                                        // missing appVersionContent key is caught here, and then
                                        // no dialog is shown.
                                        new CommonDialog(getActivity()).setLeft("取消").setRight("下载").setTitle(dataJson.getString("appVersionContent")).setCommonListener(new CommonDialog.CommonListener() {
                                            @Override
                                            public void ok() {
                                                try {
                                                    // appVersionUrl is read only when the user confirms,
                                                    // so if it is missing the confirm does nothing
                                                    // except print a stack trace.
                                                    String appVersionUrl = dataJson.getString("appVersionUrl");
                                                    openBrowser(getActivity(),appVersionUrl);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("已经是最新版本了");
                                }
                            });
                        }

                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This catch-all also absorbs JSONException from parsing the response, so a
                    // malformed reply ends with only a stack trace.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes the bytes with the platform
     * default charset. It returns null if any read or close throws.
     */
    public String streamToString(InputStream is){
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
            byte[] byteArray = baos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            Log.e("json", e.toString());
            return null;
        }
    }

    public static void openBrowser(Context mContext,String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity is checked first, so a toast is shown instead of calling startActivity
        // when no app handles ACTION_VIEW for this URI. The chooser asks the user to pick a
        // handler each time.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(mContext.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Looks up the app's own package and returns its versionName. If NameNotFoundException is
     * thrown, it returns an empty string instead.
     */
    public static String getLocalVersionName(Context ctx) {
        // 获取包管理器
        PackageManager pm = ctx.getApplicationContext().getPackageManager();
// 获取包信息
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
