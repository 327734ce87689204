/*
 * Represents one conversation in the forward-to-friend picker, built from its latest ImMessage,
 * with a selection flag toggled on tap. Title and avatar resolve much as on the message list:
 * group info from Constant.readyEntivity first, then friend lookups, then the message's own
 * fields. The selection flag drives the checked icon through getImageId.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;

/**
 *  转发给好友弹出 好友图标 item(逻辑同MessageFragmentItem)
 */

public class TransfertoFriendItem extends BaseItem {
    /**
     * Selection state, false at start; isCheck and getImageId read it.
     */
    private boolean check;
    private final ImMessage imMessage;
    public TransfertoFriendItem(MultiTypeAdapter adapter , ImMessage imMessage){
        this.adapter = adapter;
        this.imMessage = imMessage;
    }

    public int getImageId(){
        return check ? R.mipmap.member_checked : R.mipmap.member_check_blue;
    }

    public void check(){
        // Flips the flag and asks the adapter to redraw only this row's position, so its icon
        // switches between member_checked and member_check_blue.
        check = !check;
        adapter.notifyItemChanged(adapter.findPos(this));
    }

    public String getTitle(){
        if(imMessage.getFromType() == FromTypeEnum.GROUP.getValue()){
            ImGroupBean imGroupBean = getGroupEntivity();
            if(imGroupBean!=null){
                return imGroupBean.getGroupName();
            }
        }

        // For own messages the friend is found by the group id. For incoming ones it is found by
        // sender id, then by destination id, and the stored sender name is the last resort.
        if(imMessage.getFromid() == ToolsUtils.getUserId()){
            ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById(""+imMessage.getGroupId());
            if(friendBean != null)
                return friendBean.getNickname();
        }else {
            ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById(""+imMessage.getFromid());
            if(friendBean != null)
                return friendBean.getNickname();
            else {
                friendBean = Constant.readyEntivity.getFriendEntivityById("" + imMessage.getDestid());
                if(friendBean != null)
                    return friendBean.getNickname();
            }
        }
        return imMessage.getFromname();
    }

    public String getHeaderUrl() {
        if(imMessage.getFromType() == FromTypeEnum.GROUP.getValue()){
            ImGroupBean imGroupBean = getGroupEntivity();
            if(imGroupBean!=null){
                return imGroupBean.getHeadUrl();
            }
        }

        // The sender's record is fetched first. If the current user sent the message, it is
        // replaced by the destination friend; otherwise its head URL is overwritten with the
        // message's icon URL before being returned.
        ImFriendBean friendBean = Constant.readyEntivity.getFriendEntivityById(""+imMessage.getFromid());
        if (imMessage.getFromid() == ToolsUtils.getUserId()) {
            friendBean = Constant.readyEntivity.getFriendEntivityById(""+imMessage.getDestid());
        }else {
            if(friendBean != null)
                friendBean.setHeadUrl(imMessage.getImageIconUrl());
        }
        if(friendBean != null)
            return friendBean.getHeadUrl();
        return imMessage.getImageIconUrl();
    }

    /**
     * A null result means the group is unknown, and both getters then fall through to the friend
     * lookups.
     */
    public ImGroupBean getGroupEntivity(){
        return Constant.readyEntivity.getIdGroupsInfo(imMessage.getGroupId());
    }

    public boolean isCheck(){
        return check;
    }

    public ImMessage getImMessage() {
        return imMessage;
    }

    @Override
    public int getLayout() {
        return R.layout.item_transferto_friend;
    }
}
