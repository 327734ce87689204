/*
 * Carries a single user id as the payload of an add-black event.
 */
package com.zaldeto.weichat.event;

public class AddBlackEvent {


    public AddBlackEvent(String userId){
        this.userId=userId;
    }
    public String userId;
}
