/*
 * Static settings shared across the app: the server host, URLs derived from it, status codes, a
 * channel label, the nonce alphabet, and the session Cache that exitClear replaces.
 */
package com.zaldeto.weichat.utils;

public class AppConstants {
    public static Cache cache;
    public static String PARENTURL = "api.example";
    /**
     * Built once when the class is initialised, so reassigning PARENTURL later leaves Base_URL,
     * NEWFIND and SOCKETCONNECT unchanged.
     */
    public static String Base_URL = "http://" + PARENTURL + "/";
    public static String NEWFIND = Base_URL + "/chainstate/html/liantai/html/chainstate.html?token=";
    public static String SOCKETCONNECT = PARENTURL;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_RECYCLE = -1;
    //登录渠道
    public static final String channelType = "应用宝";

    public static final String nonceRand = "qwertyuiopasdfghjklzxcvbnm1234567890QWERTYUIOPASDGHJKLZXCVBNM";
}
