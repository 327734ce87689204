package com.zaldeto.weichat.event;

/**
 * describe: 加载群事件
 */

public class LoadGroupEvent {
}
