/*
 * Pairs a String flag with an untyped Object payload, so reading data needs a cast.
 */
package com.zaldeto.weichat.event;

/**
 * @用途 : 事件传递
 */
public class ObserverEvent {
    public String flag;
    public Object data;

    public ObserverEvent(String flag, Object data) {
        this.flag = flag;
        this.data = data;
    }
}
