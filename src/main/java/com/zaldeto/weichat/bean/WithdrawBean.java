package com.zaldeto.weichat.bean;

/**
 * Recall payload (messageType 32): the msgId of the recalled message.
 */
public class WithdrawBean {

    private String msgid;

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
