/*
 * Models one conversation row on the message list, built from the latest ImMessage of that
 * conversation, and feeds the item_message_fragment layout with avatar URL, title, preview text,
 * time and unread badge. Each getter branches first on from-type and message type, then tries
 * group info from Constant.readyEntivity.getIdGroupsInfo, then friend lookups, and last falls back
 * to fields of the message itself. The unread count is computed once in the constructor and only
 * read afterwards. getParentView must run before clickMessage, because the click path reaches the
 * notification service through the context stored there.
 */
package com.zaldeto.weichat.item;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.NewFriendsActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.socket.MessageTypeEnum;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.utils.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 *  消息页面我item
 */

public class MessageFragmentItem extends BaseItem {
    /**
     * Set in getParentView from the bound view; clickMessage needs it to reach the notification
     * service.
     */
    Context context;
    /**
     * Fixed at construction and read by isShowMessageSize and getUnreadMessageSize; it stays 0 if
     * counting throws.
     */
    public int unreadSize = 0;
    private final ImMessage imMessage;

    public MessageFragmentItem(MultiTypeAdapter adapter, ImMessage imMessage) {
        this.adapter = adapter;
        this.imMessage = imMessage;
        try {
            // DISSOLUTIONGROUP with message type 300 counts unread rows in the local friend table.
            // DISSOLUTIONGROUP with any other type leaves the count at 0, and every other
            // from-type asks ToolsUtils for this conversation's count.
            if(imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()){
                if(imMessage.getMessageType() == 300){
                    unreadSize = getFriendUnReadSize();
                }
            }else
                unreadSize = getUnreadSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTop(){
        // getGeoId is a boxed value, and comparing it to 999 unboxes it, so this null check keeps
        // a missing value from throwing and reports it as not top.
        if(imMessage.getGeoId() == null)
            return false;
       return imMessage.getGeoId() == 999;
    }

    @Override
    public void getParentView(View view) {
        super.getParentView(view);
        context = view.getContext();
        // Non-top rows get press_selector and top rows get press_shape, so the two kinds look
        // different. The drawable is loaded through the application context, not the view's.
        if(!isTop()){
            view.setBackground(ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.drawable.press_selector));
        }else{
        view.setBackground(ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.drawable.press_shape));
        }

    }

    public String getHeaderUrl() {
        try {
            // For the type-300 entry the avatar comes from the headUrl key of the JSON content. A
            // missing key makes getString throw, which lands in the catch and returns the message
            // icon URL.
            if(imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()){
                if(imMessage.getMessageType() == 300){
                    String json = imMessage.getContent();
                    return new JSONObject(json).getString("headUrl");
                }
            }

            // Group rows use the group's head URL when the group is known; an unknown group drops
            // through to the friend lookup below.
            if(imMessage.getFromType() == FromTypeEnum.GROUP.getValue()){
                ImGroupBean imGroupBean = getGroupEntivity();
                if(imGroupBean!=null){
                    return imGroupBean.getHeadUrl();
                }
            }

            ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getFromid());
            // When the current user sent the message, the avatar is the destination friend's.
            // Otherwise the sender's friend record is used, with its head URL first replaced by
            // the message's icon URL.
            if (imMessage.getFromid() == ToolsUtils.getUserId()) {
                friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getDestid());
            }else {
                if(friendBean != null)
                    friendBean.setHeadUrl(imMessage.getImageIconUrl());
            }
            // With no friend record found, the method ends at the message's own icon URL.
            if(friendBean != null)
                return friendBean.getHeadUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imMessage.getImageIconUrl();
    }

    public String getTitle() {
        try {
            // Titles resolve in this order: the fixed new_friend string for type 300, then the
            // group name, then a friend nickname, and finally the sender name stored on the
            // message.
            if(imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()){
                if(imMessage.getMessageType() == 300){
                    return getString(R.string.new_friend);
                }
            }

            if(imMessage.getFromType() == FromTypeEnum.GROUP.getValue()){
                ImGroupBean imGroupBean = getGroupEntivity();
                if(imGroupBean!=null){
                    return imGroupBean.getGroupName();
                }
            }

            // For own messages the friend is looked up by the group id. For incoming ones it is
            // looked up by sender id, then by destination id if the sender is not a known friend.
            if (imMessage.getFromid() == ToolsUtils.getUserId()) {
                ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getGroupId());
                if(friendBean != null)
                    return friendBean.getNickname();
            }else {
                ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getFromid());
                if(friendBean != null)
                    return friendBean.getNickname();
                else {
                    friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getDestid());
                    if(friendBean != null)
                        return friendBean.getNickname();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imMessage.getFromname();
    }

    public String getContent() {
        try {
            String fromName = imMessage.getFromname();

            // Each check returns at once, so the specific types below win over the generic JSON
            // text parsing at the end.
            if(imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()){
                if(imMessage.getMessageType() == 300){
                    String json = imMessage.getContent();
                    return new JSONObject(json).getString("fromName")+"添加您为好友";
                }
            }

            // Types 50, 17, 18 and the withdraw type word the text from the current user's side
            // when the cached user id equals the sender id, and name the sender otherwise.
            if(imMessage.getMessageType() == 50){
                if(AppConstants.cache.imFriendEntivity.getUserId() == imMessage.getFromid())
                    return "您领取了"+fromName+"的红包";
                else
                    return "您的红包已被"+fromName+"领取";
            }

            if(imMessage.getMessageType() == 17){
                if(AppConstants.cache.imFriendEntivity.getUserId() == imMessage.getFromid())
                    return "您发了一个红包";
                else
                    return fromName+"发了一个红包";
            }

            if(imMessage.getMessageType() == 18){
                if(AppConstants.cache.imFriendEntivity.getUserId() == imMessage.getFromid())
                    return "您发了一个转账";
                else
                    return fromName+"给您发了一个转账";
            }

            if(imMessage.getMessageType() == MessageTypeEnum.withdrawMessage.getValue()){
                if(AppConstants.cache.imFriendEntivity.getUserId() == imMessage.getFromid())
                    return "您撤回了一条消息";
                else
                    return fromName+":\"撤回了一条消息\"";
            }

            // Types 310, 308 and 312 read the nickname key from the JSON content. A missing key
            // throws and falls through to the image fallback.
            if(imMessage.getMessageType() == 310){
                String json = imMessage.getContent();
                return new JSONObject(json).getString("nickname")+"申请加入群组";
            }

            if(imMessage.getMessageType() == 308){
                String json = imMessage.getContent();
                return new JSONObject(json).getString("nickname")+"加入群组";
            }

            if(imMessage.getMessageType() == 312){
                String json = imMessage.getContent();
                return new JSONObject(json).getString("nickname")+"退出群组";
            }

            // Card, location, 30, 4 and 16 show the sender name plus a bracketed tag; 163, 165 and
            // 168 return fixed texts.
            if(imMessage.getMessageType() == MessageTypeEnum.shareCard.getValue()){
                return fromName+":[名片]";
            }

            if(imMessage.getMessageType() == MessageTypeEnum.showlocation.getValue()){
                return fromName+":[位置]";
            }
            if(imMessage.getMessageType() == 30){
                return fromName+":[视频]";
            }
            if(imMessage.getMessageType() == 4){
                return fromName+":[文件]";
            }
            if(imMessage.getMessageType() == 16){
                return fromName+":[语音]";
            }
            if(imMessage.getMessageType() == 163){
                return  fromName+"发起了一个音视频通话";
            }
            if(imMessage.getMessageType() == 165){
                return  "语音结束";
            }
            if(imMessage.getMessageType() == 168){
                return  fromName+"挂断语音通话";
            }
            // Any other type must carry JSON content. Text that does not parse throws into the
            // catch and ends at the image fallback.
            JSONObject jsonObject = new JSONObject(imMessage.getContent());

            // In a known group the preview is prefixed with the sender name; for example, sender
            // Ann with msg "hi" gives "Ann:hi". msgString is preferred over msg.
            if(imMessage.getFromType() == FromTypeEnum.GROUP.getValue() && getGroupEntivity()!=null){
                if(jsonObject.has("msgString"))
                    return fromName+":"+jsonObject.getString("msgString");
                else if(jsonObject.has("msg"))
                    return fromName+":"+jsonObject.getString("msg");
            }

           if(jsonObject.has("msgString"))
                return jsonObject.getString("msgString");
            else if(jsonObject.has("msg"))
               return jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached when any step throws or the JSON has neither msgString nor msg, so such messages
        // show as an image preview.
        return imMessage.getFromname()+":[图片]";
    }

    public String getTime() {
        try {
            // TimeUtil formats the send time; any exception there yields an empty string rather
            // than breaking the row.
            return TimeUtil.getRecentlyTime(imMessage.getSendTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void clickMessage() {
        try {
            // Taps that FastClick reports as fast are ignored entirely.
            if (!FastClick.isFastClick()) {
                if(imMessage.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()){
                    if(imMessage.getMessageType() == 300){
                        Bundle bundle = new Bundle();
                        // The type-300 entry opens NewFriendsActivity with the group id as fromId
                        // and returns before the chat branches.
                        bundle.putString("fromId",""+imMessage.getGroupId());
                        UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), NewFriendsActivity.class, bundle);
                        NotificationManager nm = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel((int) imMessage.getGroupId().longValue());
                        return;
                    }
                }

                if (imMessage.getFromType() == FromTypeEnum.CHAT.getValue()) {
                    Bundle bundle = new Bundle();
                    // In one-to-one chats the partner id is the group id, unless that equals the
                    // current user's id, in which case the sender id is used.
                    if (imMessage.getGroupId() != ToolsUtils.getUserId()) {
                        bundle.putString("fromId", "" + imMessage.getGroupId());
                    } else {
                        bundle.putString("fromId", "" + imMessage.getFromid());
                    }
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatActivity.class, bundle);
                    NotificationManager nm = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // After opening the chat, the notification whose id is the group id narrowed
                    // to int (its low 32 bits) is cancelled.
                    nm.cancel((int) imMessage.getGroupId().longValue());

                } else {
                    // Every from-type other than CHAT opens the group chat screen, including
                    // DISSOLUTIONGROUP with a type other than 300.
                    Bundle bundle = new Bundle();
                    bundle.putString("fromId", imMessage.getGroupId() + "");
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatGroupActivity.class, bundle);
                    NotificationManager nm = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel((int) imMessage.getGroupId().longValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUnreadMessageSize() {
        return "" + unreadSize;
    }

    /**
     * Delegates to ToolsUtils with the from-type and conversation id; a thrown exception gives 0.
     */
    public int getUnreadSize() {
        try {
            return ToolsUtils.getUnreadMessageSize(imMessage.getFromType(), imMessage.getGroupId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Loads every row of the friend table through the DAO session and counts those whose isRead is
     * false; an empty table gives 0.
     */
    public int getFriendUnReadSize(){
        int size = 0;
        List<ImFriend> imFriendList = AilianApp.getInstance().getDaoSession().getImFriendDao().loadAll();
        for(ImFriend imFriend : imFriendList){
            if(!imFriend.getIsRead()){
                size++;
            }
        }
        return size;
    }

    /**
     * A count of 0 hides the badge with INVISIBLE, which keeps its layout space; any other value
     * shows it.
     */
    public int isShowMessageSize() {
        if (unreadSize == 0)
            return View.INVISIBLE;
        else return View.VISIBLE;
    }

    /**
     * Looks up group info by the message's group id. getHeaderUrl, getTitle and getContent treat a
     * null result as an unknown group.
     */
    public ImGroupBean getGroupEntivity() {
        return Constant.readyEntivity.getIdGroupsInfo(imMessage.getGroupId());
    }

    public ImMessage getImMessage() {
        return imMessage;
    }

    @Override
    public int getLayout() {
        return R.layout.item_message_fragment;
    }
}
