package com.zaldeto.weichat.event;

/**
 * describe: 朋友圈更新消息反馈
 */

public class UpdateFeedBackEvent {
}
