/*
 * Handles a scanned QR code's text. If the text is an address on AppConstants.Base_URL containing
 * the user/userApi/qrcode path, the URL is fetched with the current user id appended, and the
 * response's data field becomes the destid result. Any other text goes back as destid unchanged.
 * Either way the screen finishes with RESULT_OK; if the request fails or the response cannot be
 * parsed, a toast is shown and the screen stays open.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.network.DoNetwork;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ScanViewModel extends BaseViewModel {

    @Override
    public void onCreate() {
        super.onCreate();
        title.set(getString(R.string.scan_qrcode_title));
    }

    public void scan(String data) {
        // Both tests must hold; a server URL with any other path is returned as a plain destid.
        if (data.startsWith(AppConstants.Base_URL) && data.contains("user/userApi/qrcode")) {
            analysis(data);
        } else {
            Intent intent = new Intent();
            intent.putExtra("destid", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public void analysis(String url) {
        // The current user id is appended with &, so the scanned URL is joined as if it already
        // has a query string.
        DoNetwork.getInstance().execute(url + "&userId=" + ToolsUtils.getUserId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.getInstance().showToast("后台奔溃了，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full and decoded as UTF-8 before Gson parses it.
                String result = new String(response.body().bytes(), "utf-8");
                ValidateBean validateBean = null;
                try {
                    validateBean = gson.fromJson(result, ValidateBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // validateBean is null when parsing threw, and also when the body parses to
                // nothing, such as an empty body.
                if (validateBean == null) {
                    ToastUtil.getInstance().showToast("后台奔溃了，请稍后重试");
                } else {
                    Intent intent = new Intent();
                    // The data field is turned into a string, so whatever type Gson gave it
                    // becomes the destid text.
                    intent.putExtra("destid", "" + validateBean.getData());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
    }
}
