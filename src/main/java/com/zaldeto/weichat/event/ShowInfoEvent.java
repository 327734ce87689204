/*
 * Pairs an int flag with an Object content; both are stored unchecked, so content needs a cast.
 */
package com.zaldeto.weichat.event;

/**
 * @用途 : 显示信息
 */
public class ShowInfoEvent {

    public int flag;
    public Object content;

    public ShowInfoEvent(int flag, Object content) {
        this.flag = flag;
        this.content = content;
    }
}
