/*
 * Carries a single user id as the payload of a delete-friend event.
 */
package com.zaldeto.weichat.event;

/**
 * describe: 删除好友
 */

public class DeleteFriendEvent {

    public DeleteFriendEvent(String userId){
        this.userId=userId;
    }
    public String userId;
}
