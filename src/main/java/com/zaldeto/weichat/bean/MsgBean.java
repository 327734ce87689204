/*
 * Carries one message's codes, text, type, bubble name and a list of Long ids, with plain getters
 * and setters and a toString that prints most of them.
 */
package com.zaldeto.weichat.bean;

import java.util.List;

public class MsgBean {
    private String msgCodes;
    private String msgString;
    private String msgType;
    private String MessageBubbleName;

    public String getMessageBubbleName() {
        return MessageBubbleName;
    }

    public void setMessageBubbleName(String messageBubbleName) {
        // Assigns without this., which works because the parameter name starts in lower case and
        // the field in upper case.
        MessageBubbleName = messageBubbleName;
    }

    private List<Long> aiteId;



    /**
     * Prints msgCodes, msgString, msgType and aiteId on one line; MessageBubbleName is left out.
     */
    @Override
    public String toString() {
        return "MsgBean{" +
                "msgCodes='" + msgCodes + '\'' +
                ", msgString='" + msgString + '\'' +
                ", msgType='" + msgType + '\'' +
                ", aiteId=" + aiteId +
                '}';
    }

    public List<Long> getAiteId() {
        return aiteId;
    }

    public void setAiteId(List<Long> aiteId) {
        this.aiteId = aiteId;
    }

    public String getMsgCodes() {
        return msgCodes;
    }

    public void setMsgCodes(String msgCodes) {
        this.msgCodes = msgCodes;
    }

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
