/*
 * Carries one int flag for a chat bottom button; the constructor stores any int without checking
 * it.
 */
package com.zaldeto.weichat.event;

/**
 * describe: im聊天框底部按钮收发广播
 */

public class ChatBottomEvent {
    /**
     * Codes are hex and not in order: VOICEINPUT is 0x2038, listed after COLLECTION's 0x2039, and
     * 0x203A to 0x203F are unused, so a new code must not repeat any listed value.
     */
    public static final int PICTURE = 0x2034;
    public static final int VIDEO = 0x2035;
    public static final int VIDEOOBEDIENT = 0x2036;
    public static final int LOCATION = 0x2037;
    public static final int COLLECTION = 0x2039;
    public static final int VOICEINPUT = 0x2038;
    public static final int SENDCARD = 0x2040;
    public static final int READDELETE = 0x2041;
    public static final int FILE = 0x2042;
    public static final int READPACK = 0x2043;
    public static final int TRANSFER = 0x2044;

    public ChatBottomEvent(int flag) {
        this.flag = flag;
    }

    /**
     * 0x2034---图片
     * 0x2035---视频
     * 0x2036---可选视频
     * 0x2037---位置信息
     * 0x2039---收藏
     */
    public int flag;
}
