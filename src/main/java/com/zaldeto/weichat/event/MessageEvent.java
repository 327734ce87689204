/*
 * Pairs an int flag with an ImMessage; the constructor stores both as given, without checks.
 */
package com.zaldeto.weichat.event;

import com.zaldeto.weichat.entities.ImMessage;

/**
 * describe: im消息变化
 */

public class MessageEvent {
    public int flag;
    public ImMessage imMessage;
    public MessageEvent(int flag,ImMessage imMessage){
        this.flag=flag;
        this.imMessage=imMessage;
    }
}
