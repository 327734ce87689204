/*
 * Backs the screen for an incoming group voice-call invitation. update() must be called first: it
 * stores the invitation message that every other method reads, fills the caller's avatar and name,
 * starts loading the group's members and registers for EventBus events. The member list is cached
 * in Constant.searchUserEntity and used to show an avatar for each invited user other than the
 * current one. answer() cannot proceed until that cache is filled. answer() opens the call screen,
 * while hangup() sends a reply message and clears the app-wide invite list.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.chat.AVchatActivity;
import com.zaldeto.weichat.activity.chat.AVchatInviteActivity;
import com.zaldeto.weichat.bean.AudioVideoContentBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.item.AVchatInviteItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AVchatInviteViewModel extends BaseViewModel {

    /**
     * Stays null until update() runs, so every other method depends on update() having been
     * called.
     */
    ImMessage imMessage;

    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> fromText = new ObservableField<>("邀请你加入语音通话");

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in update(); calling update() twice without this would make EventBus
        // throw, since a subscriber can be registered only once.
        EventBus.getDefault().unregister(this);
    }

    public void update(ImMessage imMessage){
        this.imMessage = imMessage;
        headerUrl.set(this.imMessage.getImageIconUrl());
        nickname.set(this.imMessage.getFromname());
        // The message content is JSON: getContent() gives the group id, and getInvite() gives the
        // list of invited user ids.
        AudioVideoContentBean audioVideoBean = gson.fromJson(imMessage.getContent(), AudioVideoContentBean.class);
        // The invite list is serialized back to a JSON string because getGroupMember parses it
        // again inside its callback.
        getGroupMember(audioVideoBean.getContent(),gson.toJson(audioVideoBean.getInvite()),imMessage);
        EventBus.getDefault().register(this);
    }

    public void showHeader(){
        AudioVideoContentBean audioVideoBean = gson.fromJson(imMessage.getContent(), AudioVideoContentBean.class);
        // An empty invite string makes getGroupMember fall back to the app-wide invite list.
        getGroupMember(audioVideoBean.getContent(),"",imMessage);
    }

    public void hangup(){
        // A new random id is generated for each reply message.
        String sessionId = UUID.randomUUID().toString();
        // The reply is addressed to the invitation's destid and carries the original content
        // unchanged; close() in onMessage sends the same kind of message to the group.
        ImMessage message = ToolsUtils.getImMessage(1, 1, 0, 168, sessionId, ToolsUtils.getUserId(), 2, imMessage.getDestid(), imMessage.getContent(), 168,
                System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + imMessage.getDestid(), 0, imMessage.getImageIconUrl());
        ToolsUtils.sendMessage(message);
        // The invite list is shared across the app, so clearing it here stops these ids from
        // leaking into the next invitation.
        AilianApp.getInstance().invites.clear();
        finish();
    }

    public void answer(){
        // The cache stays null until a member fetch succeeds. In that case the fetch is started
        // again and this returns, so the user has to tap answer again.
        if(Constant.searchUserEntity==null){
            showToast("稍等，正在加载人数");
            AudioVideoContentBean retryBean = gson.fromJson(imMessage.getContent(), AudioVideoContentBean.class);
            getGroupMember(retryBean.getContent(),gson.toJson(retryBean.getInvite()),imMessage);
            return;
        }
        AudioVideoContentBean audioVideoBean = gson.fromJson(imMessage.getContent(), AudioVideoContentBean.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId",audioVideoBean.getContent());
        bundle.putString("invite",gson.toJson(audioVideoBean.getInvite()));
        bundle.putLong("fromid",imMessage.getFromid());
        UIHelper.startActivityWithData(getActivity(), AVchatActivity.class,bundle);
        // The invite screen is finished after the call screen is started, so going back does not
        // return to it.
        finish();
    }

    public void getGroupMember(String groupId,String invite,ImMessage imMessage){
        ChatModule.getGroupMemberList(getActivity(),groupId, "" + ToolsUtils.getUserId(),"1","9999" ,new CallBackListener<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean searchUserEntity) {
                Constant.searchUserEntity =searchUserEntity;
                // The list is cleared first so that repeated fetches from update, answer,
                // showHeader or an event do not add duplicate avatars.
                adapter.clear();
                adapter.notifyDataSetChanged();
                // Gson returns null for an empty string, so for invite "" this is null and the
                // branch below replaces it with a copy of the shared invites; "[\"5\",\"8\"]"
                // would yield ids 5 and 8.
                List<String> invites = gson.fromJson(invite, new TypeToken<List<String>>(){}.getType());
                if(TextUtils.isEmpty(invite)){
                    invites = new ArrayList<>();
                    for(String id:AilianApp.getInstance().invites){
                        invites.add(id);
                    }
                }

                for(String id:invites){
                    // Each id must parse as a long, or parseLong throws and the remaining items
                    // are not added.
                    ImFriendBean friendEntivityById = searchUserEntity.getData().getFriendEntivityById(Long.parseLong(id));
                    // The current user's own avatar is skipped, so only the other invitees are
                    // shown.
                    if(friendEntivityById.getUserId()==ToolsUtils.getUserId())continue;
                    adapter.addItem(new AVchatInviteItem(adapter,friendEntivityById.getHeadUrl()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void faile() {
                // On failure the cache keeps its previous value, so answer() keeps blocking if no
                // fetch has ever succeeded.
                showToast("加载人数失败，请重试");
            }
        });
    }

    /**
     * Because the subscription is sticky, the last event posted before update() registers is
     * delivered as soon as registration happens, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessage(MessageEvent event) {
        switch (event.flag){
            case 163:
                // only the first invited id is checked against the current user
                Iterator<String> iterator = AilianApp.getInstance().invites.iterator();
                if(iterator.hasNext()){
                    if(Long.parseLong(iterator.next())!=ToolsUtils.getUserId()
                            || !(AilianApp.getInstance().getCurrentActivity() instanceof AVchatInviteActivity)){
                        // The invitation is also ignored unless the invite screen is in the
                        // foreground; an empty invite list skips the dialog entirely.
                        return;
                    }
                    new CommonDialog(getActivity())
                            .setTitle("\""+event.imMessage.getFromname()+"\"发起群组音频通话，是否连接通话")
                            .setLeft("取消")
                            .setRight("确定")
                            .setCommonListener(new CommonDialog.CommonListener() {
                                @Override
                                public void ok() {
                                    // The current invite screen closes before a new one may be
                                    // started for the new message.
                                    finish();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("imMessage",event.imMessage);
                                    AudioVideoContentBean audioVideoBean = gson.fromJson(event.imMessage.getContent(), AudioVideoContentBean.class);
                                    // The new invitees are added to the existing shared list
                                    // without clearing it first, so ids from earlier invitations
                                    // remain.
                                    AilianApp.getInstance().invites.addAll(audioVideoBean.getInvite());
                                    for(String id:AilianApp.getInstance().invites){
                                        if(Long.parseLong(id)==ToolsUtils.getUserId()){
                                            UIHelper.startActivityWithData(getActivity(), AVchatInviteActivity.class,bundle);
                                            break;
                                        }
                                    }
                                }
                            })
                            .setCloseListener(new CommonDialog.CloseListener() {
                                @Override
                                public void close() {
                                    String sessionId = UUID.randomUUID().toString();
                                    // This reply goes to the app's current groupMessage id with
                                    // empty content, not to the event's sender.
                                    ImMessage message = ToolsUtils.getImMessage(1, 1, 0, 168, sessionId, ToolsUtils.getUserId(), 2,  AilianApp.getInstance().groupMessage.getId(),"", 168,
                                            System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AilianApp.getInstance().groupMessage.getId(), 0,  ToolsUtils.getHeaderUrl());
                                    ToolsUtils.sendMessage(message);
                                }
                            })
                            .show();
                }
                break;
            case 65543:
                long fromid = event.imMessage.getFromid();
                // getFromid() returns a Long, so it is unboxed before the comparison. A message
                // from the original caller closes this screen; one from anyone else reloads the
                // avatars from the shared invite list.
                if(imMessage.getFromid().longValue()==fromid){
                    finish();
                }else{
                    showHeader();
                }
                break;
        }

    }
}
