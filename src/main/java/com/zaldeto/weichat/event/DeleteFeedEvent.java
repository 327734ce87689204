/*
 * Carries one int position as the payload of a delete-feed event.
 */
package com.zaldeto.weichat.event;

/**
 * describe: 删除朋友圈
 */

public class DeleteFeedEvent {
    public DeleteFeedEvent(int position){
        this.position=position;
    }
    public int position;
}
