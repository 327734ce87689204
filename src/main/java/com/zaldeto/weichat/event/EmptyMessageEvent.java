package com.zaldeto.weichat.event;

/**
 * describe: 清空消息事件
 */

public class EmptyMessageEvent {
}
