package com.zaldeto.weichat.event;

/**
 * describe: 更新用户信息事件
 */

public class UserUpdateEvent {
}
