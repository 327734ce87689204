/*
 * Backs a member picker filled from the cached friend list in Constant.readyEntivity and filtered
 * as the user types. Tapping an item toggles it and adds or removes its friend in the shared
 * Constant.groupFriends list, which ok reads. If canAdd is false, ok asks for a group name and
 * creates the group. On success the group is cached, its chat screen opens, a greeting message is
 * saved and sent, and the picker closes. If canAdd is true, the selection is returned to the
 * caller as JSON instead.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.bean.CreateGroupBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.item.ChooseGroupMemberItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.dialog.CreateGroupNameDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddGroupViewModel extends BaseViewModel {
    public final ObservableField<String> searchText = new ObservableField<>();
    public ImFriendBean imFriendBean;
    /**
     * False makes ok create a new group; true makes it return the selected friends to the calling
     * screen.
     */
    public boolean canAdd;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("创建群");
        showOk.set(View.VISIBLE);
        refresh();
        adapter.setOnItemClickListener((view, position) -> {
            ChooseGroupMemberItem chooseGroupMemberItem = (ChooseGroupMemberItem) adapter.getItem(position);
            // The item is toggled first, so isCheck already holds the new state when deciding
            // whether to add or remove.
            chooseGroupMemberItem.check();
            if (chooseGroupMemberItem.isCheck()) {
                Constant.groupFriends.add(chooseGroupMemberItem.getImFriendEntivity());
            } else {
                Constant.groupFriends.remove(chooseGroupMemberItem.getImFriendEntivity());
            }
        });
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
        // Only a first-page load with an empty search box rebuilds the full list, so a load while
        // text is entered keeps the filtered results.
        if (page == 1 && TextUtils .isEmpty(searchText.get())) {
            loadMember();
        }
    }

    /**
     * 搜索
     */
    public void onSearchText(CharSequence s, int start, int before, int count) {
        String searchPinYin = CharacterUtils. trans2PinYin(s + "");
        List<ImFriendBean> realList = new ArrayList<>();
        for (ImFriendBean imFriendBean : Constant.readyEntivity.getFriendsInfo()) {
            String pinyin = CharacterUtils. trans2PinYin(imFriendBean.getNickname());
            // Text that parses as a whole number is matched as a substring of each user id, so
            // "12" matches id 3125. Otherwise the parse throws, and the catch matches the
            // nickname's pinyin against the pinyin of the text. In both cases the current user is
            // left out.
            try {
                Long.parseLong(s.toString());
                if ((imFriendBean.getUserId() + "").contains(s.toString()) && imFriendBean.getUserId() != ToolsUtils.getUserId()) {
                    realList.add(imFriendBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (pinyin.contains(searchPinYin) && imFriendBean.getUserId() != ToolsUtils.getUserId()) {
                    realList.add(imFriendBean);
                }
            }
        }
        // With text entered, the list is replaced even when nothing matched, which leaves it
        // empty; an empty box with no matches leaves the list as it was.
        if (realList.size() > 0 || !TextUtils .isEmpty(s.toString())) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (ImFriendBean imFriendBean : realList) {
                adapter.addItem(new ChooseGroupMemberItem(adapter, imFriendBean));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMember() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        for (ImFriendBean imFriendBean : Constant.readyEntivity.getFriendsInfo()) {
            adapter.addItem(new ChooseGroupMemberItem(adapter, imFriendBean));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ok() {
        if (Constant.groupFriends.size() == 0) {
            showToast("请选择成员");
            return;
        }
        if (!canAdd) {
            new CreateGroupNameDialog(getActivity()).setCreateGroupListener(new CreateGroupNameDialog.CreateGroupListener() {
                @Override
                public void show(String groupName) {
                    StringBuilder userIds = new StringBuilder();
                    for (ImFriendBean imFriendBean : Constant.groupFriends) {
                        userIds.append(imFriendBean.getUserId() + ",");
                    }
                    // Each id is followed by a comma, so the last character is dropped: ids 5 and
                    // 9 give "5,9". The size check above ensures there is a comma to drop.
                    createGroup(groupName, userIds.deleteCharAt(userIds.length() - 1).toString());
                }
            }).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("groupFriends", gson.toJson(Constant.groupFriends));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public void createGroup(String groupName, String userIds) {
        ChatModule.createGroup(getActivity(), groupName, userIds, new CallBackListener<CreateGroupBean>() {
            @Override
            public void onSuccess(CreateGroupBean createGroupBean) {
                Constant.readyEntivity.getGroupsInfo().add(createGroupBean.getData());
                Bundle bundle = new Bundle();
                bundle.putString("fromId", "" + createGroupBean.getData().getGroupsId());
                UIHelper. startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatGroupActivity.class, bundle);
                MsgBean msgBean = new MsgBean();
                msgBean.setMessageBubbleName("");
                msgBean.setMsgString("我创建群组了，欢迎大家交流");
                // The greeting is addressed to the new group with the current user as sender, and
                // its conversation key joins user id and group id with an underscore, so user 7
                // and group 42 give "7_42".
                ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 34, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 2, createGroupBean.getData().getGroupsId(), gson.toJson(msgBean), 34, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + createGroupBean.getData().getGroupsId(), 0f, ToolsUtils.getHeaderUrl());
                imMessage.setSendState(1);
                imMessage.setUserId(ToolsUtils.getUserId());
                imMessage.setGroupId(createGroupBean.getData().getGroupsId());
                ToolsUtils.sendMessageSave(imMessage);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}
