package com.zaldeto.weichat.event;

/**
 * describe: im朋友圈消息提醒
 */

public class FriendCircleRemindEvent {
}
