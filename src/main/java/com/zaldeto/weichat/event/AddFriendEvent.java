package com.zaldeto.weichat.event;

/**
 * describe: 通讯录添加好友事件
 */

public class AddFriendEvent {
}
