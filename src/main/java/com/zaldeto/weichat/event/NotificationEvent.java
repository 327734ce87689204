/*
 * Pairs an int type with an ImMessage for a friend-request notification; both are stored as given.
 */
package com.zaldeto.weichat.event;

import com.zaldeto.weichat.entities.ImMessage;

/**
 * describe: im朋友申请消息
 */

public class NotificationEvent {
    public int type;
    public ImMessage imMessage;

    public NotificationEvent(int type, ImMessage imMessage) {
        this.type = type;
        this.imMessage = imMessage;
    }
}
