package com.zaldeto.weichat.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;

/**
 * Routes a scanned QR text or a link's info: "a_<userId>" (or a bare user id, as the qrcode
 * endpoint resolves it) opens the user's card, "b_<groupId>" joins the group, a web address opens
 * in the app; other text is shown.
 */
public class ScanResultManager {

    public static void ScanResultLogic(AppCompatActivity activity, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        if (info.startsWith("a_") || info.matches("\\d+")) {
            Bundle bundle = new Bundle();
            bundle.putString("contactId", info.startsWith("a_") ? info.substring(2) : info);
            UIHelper.startActivityWithData(activity, FriendDetailActivity.class, bundle);
        } else if (info.startsWith("b_")) {
            AilianCommon.getInstance().whetherInGroup(activity, info.substring(2));
        } else if (info.startsWith("http://") || info.startsWith("https://")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", info);
            bundle.putString("url", info);
            UIHelper.startActivityWithData(activity, AiLianWebActivity.class, bundle);
        } else {
            ToastUtil.getInstance().showToast(info);
        }
    }
}
