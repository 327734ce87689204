/*
 * Pairs an int flag with an ImFriend; the constructor stores both as given, without checks.
 */
package com.zaldeto.weichat.event;

import com.zaldeto.weichat.entities.ImFriend;

/**
 * describe: im朋友变化
 */

public class ImFriendEvent {
    public int flag;
    public ImFriend imFriend;
    public ImFriendEvent(int flag,ImFriend imFriend){
        this.flag=flag;
        this.imFriend=imFriend;
    }
}
