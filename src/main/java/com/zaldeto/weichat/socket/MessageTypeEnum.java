/*
 * Integer messageType codes for three message kinds, matching literals that ServiceDataAnalyse
 * tests.
 */
package com.zaldeto.weichat.socket;

public enum MessageTypeEnum {
    shareCard(28),//分享名片
    showlocation(29),//位置共享
    withdrawMessage(32);//撤回消息
    private int value;

    MessageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
