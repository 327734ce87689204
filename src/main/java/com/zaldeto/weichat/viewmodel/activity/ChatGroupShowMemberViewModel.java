/*
 * Shows a group's members in pages of 50, with a trailing invite tile that opens AddGroupActivity;
 * tapping any other tile opens that member's detail screen. update() must supply the group before
 * load() runs, because both the member request and the invite request use its id. Each page is
 * appended to loadedMembers, which the search filter reads instead of the adapter. When
 * AddGroupActivity returns, the chosen friends are sent to the server as one comma-separated id
 * string.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.item.ChatGroupDetailHeaderItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupShowMemberViewModel extends BaseViewModel {
    public final ObservableField<String> searchText = new ObservableField<>();
    public SearchUserBean searchUserEntity;
    /**
     * Every member loaded so far, across pages; it is cleared when page 1 arrives.
     */
    private final List<ImFriendBean> loadedMembers = new ArrayList<>();
    ImGroupBean idGroupsInfo;

    public final static int CHATGROUPDETAIL = 4496;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("聊天成员");
        // Overrides the base page size, so each request asks for 50 members.
        pageSize = 50;

        adapter.setOnItemClickListener((view, position)->{
            ChatGroupDetailHeaderItem item = (ChatGroupDetailHeaderItem) adapter.getItem(position);
            // isAdd() separates the invite tile from member tiles, which carry an ImFriendBean.
            if(item.isAdd()){
                Bundle bundle = new Bundle();
                // An empty bundle is passed; CHATGROUPDETAIL routes the result to
                // onActivityResult.
                UIHelper.startActivityForResultWithData(getActivity(), AddGroupActivity.class, bundle, CHATGROUPDETAIL);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("headUrl", item.getImFriendBean().getHeadUrl());
                bundle.putString("contactId", item.getImFriendBean().getUserId()+"");
                bundle.putString("nickName", item.getImFriendBean().getNickname());
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
            }
        });

        refresh();
    }

    /**
     * 按用户ID或昵称拼音筛选成员
     * */
    public void onSearchText(CharSequence s, int start, int before, int count){
        // The list is emptied on each text change and rebuilt only from loadedMembers.
        adapter.clear();
        adapter.notifyDataSetChanged();
        String sname = CharacterUtils.trans2PinYin("" + s);

        // loadedMembers holds every page loaded so far, so the filter covers all loaded
        // members.
        for(ImFriendBean bean : loadedMembers){
            String cname = CharacterUtils.trans2PinYin(bean.getNickname());
            try {
                // parseLong acts as a test for a numeric query. For example "12" matches a member
                // whose id is 3124. Any non-numeric query, including an empty one, throws and
                // falls through to matching the pinyin of the nickname.
                Long.parseLong(s.toString());
                if((bean.getUserId()+"").contains(s)){
                    adapter.addItem(new ChatGroupDetailHeaderItem(bean));
                }
            }catch (Exception e){
                e.printStackTrace();
                if(cname.contains(sname)){
                    adapter.addItem(new ChatGroupDetailHeaderItem(bean));
                }
            }
        }
        // The invite tile is appended again only while the query is empty.
        if(TextUtils.isEmpty(s)){
            adapter.addItem(new ChatGroupDetailHeaderItem(null));
        }
        adapter.notifyDataSetChanged();
    }

    public void update(ImGroupBean idGroupsInfo){
        this.idGroupsInfo = idGroupsInfo;
    }

    /**
     * 拉人进群
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case CHATGROUPDETAIL:
                    // The picked friends arrive as a JSON array under "groupFriends".
                    List<ImFriendBean> groupFriends = gson.fromJson(data.getStringExtra("groupFriends"), new TypeToken<List<ImFriendBean>>(){}.getType());
                    StringBuilder sb = new StringBuilder();
                    for(ImFriendBean userBean :groupFriends){
                        sb.append(userBean.getUserId()+",");
                    }
                    // Ids are joined with commas and the last comma is dropped, so picks with ids
                    // 7 and 9 send "7,9".
                    ChatModule.addGroupMember(getActivity(), idGroupsInfo.getGroupsId()+"", sb.deleteCharAt(sb.length()-1).toString(), new CallBackListener<ValidateBean>() {
                        @Override
                        public void onSuccess(ValidateBean data) {
                            // The toast is shown for any reply that reaches onSuccess, whatever
                            // its status code.
                            showToast("邀请成功");
                        }

                        @Override
                        public void faile() {

                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void load() {
        super.load();
        // Uses the group id from update(), so update() must come before load().
        getGroupMember(idGroupsInfo.getGroupsId()+"");
    }

    public void getGroupMember(String groupId){
        // The current user's id, page and pageSize are all sent as strings.
        ChatModule.getGroupMemberList(getActivity(), groupId, ToolsUtils.getUserId()+"", page+"", pageSize+"", new CallBackListener<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean data) {
                searchUserEntity = data;
                // A first page starts the filter list over, so a refresh does not duplicate
                // members.
                if(page == 1){
                    loadedMembers.clear();
                }
                if(data.getData().getList() != null){
                    loadedMembers.addAll(data.getData().getList());
                }
                // On later pages the last adapter item, which is the invite tile appended by the
                // previous page, is removed so the tile ends up after the new members.
                if(page > 1){
                    adapter.removeItem(adapter.getItemCount() - 1);
                    adapter.notifyDataSetChanged();
                }
                parseData(adapter, data.getData().getList(), 3);

                // Each page ends with the invite tile, built with a null bean.
                adapter.addItem(new ChatGroupDetailHeaderItem(null));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void faile() {

            }
        });
    }

}
