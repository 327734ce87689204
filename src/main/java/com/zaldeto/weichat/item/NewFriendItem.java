/*
 * Wraps one stored friend-request record for the item_new_friend row. The record's content is
 * parsed as JSON once in the constructor. The avatar, nickname and verify-message getters prefer
 * keys from that JSON and fall back to the record's own fields. Accepting or refusing does no work
 * here: each posts an ImFriendEvent on the default EventBus for a subscriber to handle.
 */
package com.zaldeto.weichat.item;

import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.event.ImFriendEvent;
import com.norvezo.library.item.BaseItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
*  新的朋友我item
*/

public class NewFriendItem extends BaseItem {
    ImFriend imFriend;
    JSONObject jsonObject;

    public NewFriendItem(ImFriend imFriend) {
        this.imFriend = imFriend;
        try {
            // A parse failure is only logged, leaving jsonObject unset.
            jsonObject = new JSONObject(imFriend.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHeaderUrl(){
        if(jsonObject.has("headUrl")) {
            try {
                return jsonObject.getString("headUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return imFriend.getImageIconUrl();
    }

    public String getNickName(){
        if(jsonObject.has("fromName")) {
            try {
                return jsonObject.getString("fromName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return imFriend.getFromname();
    }

    public ImFriend getImFriend(){
        return imFriend;
    }

    public void agree(){
        // agree posts code 1 and refuse posts code 2, each with the same record, so subscribers
        // tell the two apart only by that code.
        ImFriendEvent imFriendEvent = new ImFriendEvent(1,imFriend);
        EventBus.getDefault().post(imFriendEvent);
    }
    public void refuse(){
        ImFriendEvent imFriendEvent = new ImFriendEvent(2,imFriend);
        EventBus.getDefault().post(imFriendEvent);
    }

    public boolean isRead(){
        return imFriend.getIsRead();
    }

    public int isShowMessage(){
        // The verify line is GONE, taking no space, when the JSON has no verifyMsg key;
        // getVerifyMsg then returns an empty string.
        if(jsonObject.has("verifyMsg"))
            return View.VISIBLE;
        return View.GONE;
    }

    public String getVerifyMsg(){
        if(jsonObject.has("verifyMsg")) {
            try {
                return "消息："+jsonObject.getString("verifyMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public int getLayout() {
        return R.layout.item_new_friend;
    }
}
