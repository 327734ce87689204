package com.zaldeto.weichat.event;

/**
 * describe: 群添加成员事件
 */

public class AddGroupMemberEvent {
}
