package com.zaldeto.weichat.event;

/**
 * describe: 群删除成员事件
 */

public class DeleteGroupMemberEvent {
}
