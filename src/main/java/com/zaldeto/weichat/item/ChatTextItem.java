/*
 * Chat message row that wraps one ImMessage and derives what the layout binds: the sender's header
 * URL, whether the row is a notice-style message, whether a time label shows, and the sender name.
 * Header and name lookups try the message itself, then the cached search result in
 * Constant.searchUserEntity, then AilianCommon's current friend record. isShowTime casts the
 * previous row in the shared adapter to ChatTextItem, so neighbouring rows must be this type.
 * setImMessage lets a row be rebound to another message without creating a new item.
 */
package com.zaldeto.weichat.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.socket.MessageTypeEnum;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.prividex.bqmm_lib.BqMessageBean;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.utils.UIHelper;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextItem extends BaseItem {

    ImMessage imMessage;

    public ChatTextItem(MultiTypeAdapter adapter, ImMessage imMessage) {
        this.adapter = adapter;
        this.imMessage = imMessage;
    }

    /**
     * Group messages use the message's own icon URL first. Otherwise the contact is the sender, or
     * the destination when the sender id equals the group id. Non-group messages, and group
     * messages whose lookup throws, fall to the friend record and then to the message icon.
     */
    public String getImageUrl() {
        if (imMessage.getFromType() == FromTypeEnum.GROUP.getValue()) {
            try {
                if (!TextUtils.isEmpty(imMessage.getImageIconUrl())) {
                    return imMessage.getImageIconUrl();
                }
                long contactId = imMessage.getFromid();
                // A sender id equal to the group id means the member id is found in destid
                // instead.
                if (contactId == imMessage.getGroupId()) {
                    contactId = imMessage.getDestid();
                }
                // The current user's own messages always use their own stored header, with no
                // cache lookup.
                if (contactId == ToolsUtils.getUserId()) {//本人的
                    return ToolsUtils.getHeaderUrl();
                } else {
                    if (Constant.searchUserEntity != null) {
                        // Stores the found URL on the message as its group image URL. A member
                        // missing from the cache gets no header; any other failure here is printed
                        // and falls through to the lookup below.
                        ImFriendBean imFriendBean = Constant.searchUserEntity.getData().getFriendEntivityById(contactId);
                        if (imFriendBean == null) {
                            return "";
                        }
                        imMessage.setGroupImageUrl(imFriendBean.getHeadUrl());
                        return imFriendBean.getHeadUrl();
                    } else {
                        return "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for non-group messages or after an exception above. A non-null friend record
        // overrides the message icon for every message not sent by the current user.
        if (AilianCommon.getInstance().friendEntivityById != null) {
            if (imMessage.getFromid() == ToolsUtils.getUserId()) {
                return ToolsUtils.getHeaderUrl();
            }
            return AilianCommon.getInstance().friendEntivityById.getHeadUrl();
        }
        return imMessage.getImageIconUrl();
    }

    public boolean isFile() {
        // Type codes 3 and 30 both count as file messages.
        return imMessage.getMessageType() == 3 || imMessage.getMessageType() == 30;
    }

    public boolean isMessageWithdraw() {
        JSONObject myJason = null;
        try {
            // These codes return true at once, whatever the content holds.
            if (imMessage.getMessageType() == 32
                    || imMessage.getMessageType() == 310 || imMessage.getMessageType() == 312) {
                return true;
            }
            if (imMessage.getMessageType() == 999) {
                return true;
            }
            if (imMessage.getMessageType() == 308) {
                return true;
            }
            if (imMessage.getMessageType() == 50) {
                return true;
            }
            // With empty content no JSON is parsed, so the withdraw-type check below is skipped.
            // Content that is not valid JSON throws here, which skips the remaining checks and
            // returns false, including for codes 163, 165 and 168.
            if (!TextUtils.isEmpty(imMessage.getContent())) {
                myJason = new JSONObject(imMessage.getContent());
            }
            if (myJason != null && !myJason.has("msgCodes")) {
                // The withdraw type counts only when its JSON content has no msgCodes key.
                if (imMessage.getMessageType() == MessageTypeEnum.withdrawMessage.getValue()) {
                    return true;
                }
            }
            if (imMessage.getMessageType() == 163
                    || imMessage.getMessageType() == 32
                    || imMessage.getMessageType() == 165 || imMessage.getMessageType() == 168) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public BqMessageBean getText() {
        // Packs the raw content together with the whole message serialised by Gson, so the view
        // can read both the text and every message field from one bean.
        BqMessageBean bean = new BqMessageBean();
        bean.content = imMessage.getContent();
        bean.text = new Gson().toJson(imMessage);
        return bean;
    }

    public String getTime() {
        return TimeUtil.getRecentlyTime(imMessage.getSendTime());
    }

    /**
     * The first row always shows its time. A later row shows it only when its formatted time text
     * differs from the previous row's, so consecutive messages that format to the same label share
     * one label.
     */
    public boolean isShowTime() {
        if (adapter.findPos(this) == 0) {
            return true;
        }
        return !((ChatTextItem) adapter.getItem(adapter.findPos(this) - 1)).getTime().equals(getTime());
    }

    public void toDetail() {
        // Passes the message icon URL, the sender id as a string, and the sender name to the
        // friend detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("headUrl", imMessage.getImageIconUrl());
        bundle.putString("contactId", imMessage.getFromid() + "");
        bundle.putString("nickName", imMessage.getFromname());
        UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
    }

    public void setImMessage(ImMessage imMessage) {
        this.imMessage = imMessage;
    }

    public boolean isShowMyUser() {
        return imMessage.getFromid() == ToolsUtils.getUserId();
    }

    public int showNickName() {
        // Names are shown only in group chats whose group id maps to true in the openNickNames
        // cache. A missing entry counts as off.
        if (imMessage.getFromType() == FromTypeEnum.GROUP.getValue()) {
            Boolean openNickNames = AppConstants.cache.openNickNames.get(imMessage.getGroupId() + "");
            if (openNickNames != null && openNickNames) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    public ImMessage getImMessage() {
        return imMessage;
    }

    public String getNickName() {
        ImFriendBean friendEntivityById = null;
        // A group member remark name from the cached search result takes priority over the name
        // carried in the message.
        if (Constant.searchUserEntity != null && Constant.searchUserEntity.getData() != null) {
            friendEntivityById = Constant.searchUserEntity.getData().getFriendEntivityById(imMessage.getFromid());
        }
        if (friendEntivityById != null && !TextUtils.isEmpty(friendEntivityById.getGroupMemberMarkName())) {
            return friendEntivityById.getGroupMemberMarkName();
        }
        return imMessage.getFromname();
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_text;
    }
}
