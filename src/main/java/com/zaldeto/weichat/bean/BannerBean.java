package com.zaldeto.weichat.bean;

/**
 * Reply of the banner (rotation) call. Nothing reads its content; the envelope fields keep the
 * status check of AiLianBaseSubscriber working.
 */
public class BannerBean {

    private int statusCode;
    private String statusMsg;
}
