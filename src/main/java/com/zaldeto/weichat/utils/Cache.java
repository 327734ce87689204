/*
 * Holds the session state (login flags, user and ready data, circle data, token, IM address and
 * phone) in public mutable fields, and persists it as Gson JSON in preferences.
 */
package com.zaldeto.weichat.utils;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.ReadyBean;
import com.norvezo.library.utils.PrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cache {
    public boolean first;
    public boolean isLogin;
    public boolean hasPayPwd;
    public ImFriendBean imFriendEntivity;
    public ReadyBean.DataBean readyEntivity;
    public MyCircleBean.DataBean myCircleData;
    public MyCircleBean.DataBean ownCircleData;
    public String tokenAfterReady;
    public String imIpAfterReady;
    public String phone;
    /**
     * Being transient keeps the password out of the JSON written by saveCache, since Gson skips
     * transient fields.
     */
    public transient String password;
    public Map<String, Boolean> openNickNames = new HashMap<>();
    public List<MyCircleBean.DataBean.ListBean> publishListBeans = new ArrayList<>();
    public String Base_URL = AppConstants.PARENTURL;

    public Cache() {
    }

    /**
     * Serialises the shared AppConstants.cache instance, not necessarily this object, under the
     * preference key "Cache".
     */
    public void saveCache() {
        Gson gson = new Gson();
        PrefUtils.getInstance().set("Cache", gson.toJson(AppConstants.cache));
    }

    public ImFriendBean getUserEntivity() {
        return imFriendEntivity;
    }

}
