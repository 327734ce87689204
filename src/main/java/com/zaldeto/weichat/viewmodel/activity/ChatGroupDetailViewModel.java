/*
 * Backs the group chat settings screen with observable fields bound to the layout: the member
 * grid, group name, avatar, nickname, introduction and the nickname, receive-tip and pin toggles.
 * update() is meant to run first with the group. It seeds the fields and the member grid from the
 * shared Constant.searchUserEntity and sets idGroupsInfo, which several actions read without a
 * null check. onResume and getGroupMember fetch the members again and rebuild the grid. Editing
 * actions start other screens or pickers for a result. onActivityResult matches the request code,
 * calls the server through ChatModule or UserModule, and on success updates the fields and the
 * shared caches, then posts EventBus events so other screens reload.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.DeleteGroupMemberActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.QRcodeActivity;
import com.zaldeto.weichat.activity.SearchChatHistoryActivity;
import com.zaldeto.weichat.activity.UpdateUserInformationActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupShowMemberActivity;
import com.zaldeto.weichat.activity.chat.GroupAnnouncementActivity;
import com.zaldeto.weichat.activity.chat.GroupIntroductActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddGroupMemberEvent;
import com.zaldeto.weichat.event.EmptyMessageEvent;
import com.zaldeto.weichat.event.LoadMessageEvent;
import com.zaldeto.weichat.item.ChatGroupDetailHeaderItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * adapter, gson, title, mContext and the toast, loading and finish helpers are not declared here;
 * they come from BaseViewModel.
 */
public class ChatGroupDetailViewModel extends BaseViewModel {

    /**
     * Request codes sent to startActivityForResult and matched in onActivityResult. They must
     * differ from each other and from PictureConfig.CHOOSE_REQUEST (188), 0x111 (273), 0x1111
     * (4369) and 0x2222 (8738).
     * GROUPHEADER is 101 and CHATGROUPDETAIL is 0x1190 (4496).
     */
    public static final int GROUPHEADER = 101;
    public static final int CHATGROUPDETAIL = 0X1190;

    /**
     * Set from the group in update() and again after a rename succeeds in onActivityResult.
     */
    public final ObservableField<String> groupName = new ObservableField<>();
    /**
     * Holds the group id as text once update() runs. It is then the id sent for the member list
     * fetch, pinning, the member background and receive-tip calls, and the announcement screen.
     */
    public final ObservableField<String> groupId = new ObservableField<>();
    /**
     * Holds the local cropped path right after an avatar pick as a preview, then the uploaded URL
     * once the server accepts it.
     */
    public final ObservableField<String> headerUrl = new ObservableField<>();
    /**
     * The user's own name in this group: the member mark name when the entry has one, otherwise
     * the account nickname.
     */
    public final ObservableField<String> nickname = new ObservableField<>();
    /**
     * Shows a default placeholder until onCreate or a successful introduction edit replaces it.
     */
    public final ObservableField<String> groupDetail = new ObservableField<>("群主很懒，什么都没有留下");
    /**
     * Label of the exit button; switched to the dismiss label when the current user created the
     * group.
     */
    public final ObservableField<String> exitOrDismiss = new ObservableField<>("退出群组");
    /**
     * Stays GONE until the member grid reaches its cap of 34 items, then becomes VISIBLE.
     */
    public final ObservableField<Integer> showSelect = new ObservableField<>(View.GONE);

    /**
     * The three toggle icons use radio_check for off and radio_checked for on. tip() and top()
     * read the current icon to choose which request to send, so the icon value decides what a tap
     * does.
     */
    public final ObservableField<Integer> openNickName = new ObservableField<>(R.mipmap.radio_check);
    public final ObservableField<Integer> tip = new ObservableField<>(R.mipmap.radio_check);
    public final ObservableField<Integer> top = new ObservableField<>(R.mipmap.radio_check);

    /**
     * The group shown; null until update() runs. updateGroupName, updateGroupAvatar, findMember,
     * openNickName, getGroupMember's callback and most onActivityResult cases dereference it, so
     * they expect update() to have run.
     */
    public ImGroupBean idGroupsInfo;

    /**
     * The current user's entry in the fetched member list, or the user's own info from
     * Constant.readyEntivity when the list has no entry. setIgonre and the background upload write
     * to it.
     */
    ImFriendBean friendEntivityById;

    /**
     * Sets the title and, when the shared AilianCommon group bean carries a non-empty
     * introduction, shows it in place of the placeholder.
     */
    @Override
    public void onCreate() {
        title.set("聊天信息");
        if (AilianCommon.getInstance().imGroupBean != null &&
                !TextUtils.isEmpty(AilianCommon.getInstance().imGroupBean.getGroupDetail())) {
            groupDetail.set(AilianCommon.getInstance().imGroupBean.getGroupDetail());
        }
    }

    /**
     * Seeds the screen from a group. It returns at once for a null group or when no member list
     * has been stored in Constant.searchUserEntity. Otherwise it finds the current user's entry,
     * sets the toggles and text fields, fills the grid and installs the grid's click handler.
     */
    public void update(ImGroupBean item) {
        if (item == null || Constant.searchUserEntity == null) {
            return;
        }
        friendEntivityById = Constant.searchUserEntity
                .getData()
                .getFriendEntivityById(ToolsUtils.getUserId());
        if (friendEntivityById == null) {
            friendEntivityById = Constant.readyEntivity.getMyInfo();
        }
        // Pinned ids are kept as strings in the shared topList, so the numeric group id is turned
        // into text with "" + before the lookup.
        if (AilianCommon.getInstance().topList.contains("" + item.getGroupsId())) {
            top.set(R.mipmap.radio_checked);
        }

        this.idGroupsInfo = item;
        // The nickname switch is cached per group id string; a missing entry counts as off, so the
        // icon keeps its radio_check default.
        Boolean openNickNames = AppConstants.cache.openNickNames.get("" + item.getGroupsId());
        if (openNickNames != null && openNickNames) {
            openNickName.set(R.mipmap.radio_checked);
        }
        groupName.set(item.getGroupName());
        groupId.set("" + item.getGroupsId());
        headerUrl.set(item.getHeadUrl());
        // Only the exact value "不接收" turns the tip icon on; any other or empty value leaves the
        // default.
        if (friendEntivityById != null && !TextUtils.isEmpty(friendEntivityById.getReceiveTip())) {
            if ("不接收".equals(friendEntivityById.getReceiveTip())) {
                tip.set(R.mipmap.radio_checked);
            }
        }
        if (friendEntivityById != null && !TextUtils.isEmpty(friendEntivityById.getGroupMemberMarkName())) {
            nickname.set(friendEntivityById.getGroupMemberMarkName());
        } else {
            nickname.set(ToolsUtils.getNickname());
        }
        // Adds one tile per member until the adapter holds 34 items, counting anything already in
        // it. With 50 members and an empty adapter, tiles 0 to 33 are added, the next pass sees
        // 34, shows showSelect and stops.
        for (ImFriendBean friendBean : Constant.searchUserEntity.getData().getList()) {
            if (adapter.getItemCount() >= 34) {
                showSelect.set(View.VISIBLE);
                break;
            }
            adapter.addItem(new ChatGroupDetailHeaderItem(friendBean));
        }
        // After the members come one tile built with no friend and, for the group creator, a
        // second one marked as delete. The click handler tells them apart by isAdd() and
        // isDelete().
        adapter.addItem(new ChatGroupDetailHeaderItem(null));
        if (ToolsUtils.getUserId() == item.getCreaterUserId()) {
            adapter.addItem(new ChatGroupDetailHeaderItem(null).setDelete(true));
            exitOrDismiss.set("解散群组");
        }
        adapter.notifyDataSetChanged();

        // Routes a grid tap. An add tile opens AddGroupActivity for a result under
        // CHATGROUPDETAIL. A delete tile opens DeleteGroupMemberActivity with this group's id. A
        // member tile opens FriendDetailActivity with that member's avatar, id and nickname.
        adapter.setOnItemClickListener((v, position) -> {
            ChatGroupDetailHeaderItem item1 = (ChatGroupDetailHeaderItem) adapter.getItem(position);
            if (item1.isAdd()) {
                if (!item1.isDelete()) {
                    Bundle bundle = new Bundle();
                    // The bundle is empty; the picked friends come back in the "groupFriends"
                    // extra handled in onActivityResult.
                    UIHelper.startActivityForResultWithData(getActivity(), AddGroupActivity.class, bundle, CHATGROUPDETAIL);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", "" + item.getGroupsId());
                    UIHelper.startActivityWithData(getActivity(), DeleteGroupMemberActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("headUrl", item1.getImFriendBean().getHeadUrl());
                bundle.putString("contactId", "" + item1.getImFriendBean().getUserId());
                bundle.putString("nickName", item1.getImFriendBean().getNickname());
                UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Handles results from the screens and pickers started here. Only RESULT_OK is processed, so a
     * cancelled screen changes nothing; each case then reads that screen's extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHATGROUPDETAIL:
                // The picked friends arrive as a JSON array of ImFriendBean, and their user ids
                // are joined with commas. For ids 7 and 9 the builder holds "7,9,", and
                // deleteCharAt drops the last comma to send "7,9".
                String imFriendEntityList = data.getStringExtra("groupFriends");
                List<ImFriendBean> itemList = gson.fromJson(imFriendEntityList, new TypeToken<List<ImFriendBean>>() {
                }.getType());
                StringBuilder members = new StringBuilder();
                for (ImFriendBean imFriendEntity : itemList) {
                    members.append(imFriendEntity.getUserId() + ",");
                }
                ChatModule.addGroupMember(getActivity(), "" + idGroupsInfo.getGroupsId(), members.deleteCharAt(members.length() - 1).toString(), new CallBackListener<ValidateBean>() {
                    @Override
                    public void onSuccess(ValidateBean searchGroupEntity) {
                        showToast("邀请成功");
                        // On success other screens are told members were added, and the member
                        // list is fetched again so the grid shows the new members.
                        EventBus.getDefault().post(new AddGroupMemberEvent());
                        getGroupMember(groupId.get());
                    }

                    @Override
                    public void faile() {

                    }
                });
                break;
            case GROUPHEADER:
                // With crop enabled in updateGroupAvatar, getCutPath is the cropped square image,
                // shown at once as a local preview.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    final String choesimgpath = result.get(0).getCutPath();
                    headerUrl.set(choesimgpath);
                    // Compression and upload block, so they run in a Runnable handed to
                    // CommonUtils. The image is downsampled into a jpg named by the current time
                    // in milliseconds, under the ailianimage folder of the external cache dir,
                    // before upload.
                    CommonUtils.getInstance().startRunnable(new Runnable() {
                        @Override
                        public void run() {
                            File dirFile = new File(getActivity().getExternalCacheDir()
                                    + "/ailianimage", System.currentTimeMillis() + ".jpg");
                            BitmapUtils.compressBySample(choesimgpath, dirFile);
                            String s = HttpAssist.uploadFile(dirFile, "", false);
                            ImageBean imageBean = gson.fromJson(s, ImageBean.class);
                            // A null response bean or one without URLs ends the work here; the
                            // loading indicator is dismissed on the UI thread and the preview
                            // keeps the local path.
                            if (imageBean == null || imageBean.getData() == null || imageBean.getData().isEmpty()) {
                                getActivity().runOnUiThread(() -> dissmissLoading());
                                return;
                            }
                            // The uploaded URL goes in the eighth argument of updateGroup, the
                            // group id in the fourth, the rest empty. On success the field and the
                            // cached group in Constant.readyEntivity take the URL and a
                            // LoadMessageEvent is posted.
                            UserModule.updateGroup(getActivity(), "", "", "", "" + idGroupsInfo.getGroupsId(), "", "", "",
                                    imageBean.getData().get(0), new CallBackListener<ValidateBean>() {
                                        @Override
                                        public void onSuccess(ValidateBean validateBean) {
                                            headerUrl.set(imageBean.getData().get(0));
                                            Constant.readyEntivity.getIdGroupsInfo(idGroupsInfo.getGroupsId())
                                                    .setHeadUrl(imageBean.getData().get(0));
                                            EventBus.getDefault().post(new LoadMessageEvent());
                                        }

                                        @Override
                                        public void faile() {

                                        }
                                    });
                        }
                    });
                }
                break;
            case UPDATENAME:
                // The edited name comes back in "content" and is sent as the sixth argument. Only
                // status 200 updates the cached group and the field and posts LoadMessageEvent;
                // any other status shows the server's message.
                String content1 = data.getStringExtra("content");
                UserModule.updateGroup(getActivity(), "", "", "", "" + idGroupsInfo.getGroupsId(), "", content1, "", "",
                        new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean validateBean) {
                                if (validateBean.getStatusCode() == 200) {
                                    Constant.readyEntivity.getIdGroupsInfo(idGroupsInfo.getGroupsId())
                                            .setGroupName(content1);
                                    groupName.set(content1);
                                    EventBus.getDefault().post(new LoadMessageEvent());
                                } else {
                                    showToast(validateBean.getStatusMsg());
                                }
                            }

                            @Override
                            public void faile() {

                            }
                        });
                break;

            // background image picked in updateBackUrl
            case PictureConfig.CHOOSE_REQUEST:
                // Only a single pick is handled; any other count reaches break with nothing done.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 1) {
                    final List<File> imgpaths = new ArrayList<>();
                    // picture type 2 is a video
                    switch (PictureMimeType.isPictureType(selectList.get(0).getPictureType())) {
                        case 2:
                            showToast("不能选择视频");
                            return;
                    }
                    switch (PictureMimeType.isPictureType(selectList.get(0).getPictureType())) {
                        case 2:
                            break;
                        default:
                            // The picked file is uploaded from its path as it is, with no
                            // compression step, unlike the avatar case.
                            final String path1 = selectList.get(0).getPath();
                            try {
                                imgpaths.add(new File(path1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    // The loading indicator shown here is dismissed on each way out of the worker:
                    // an empty upload response, the success callback and the failure callback.
                    showLoading();
                    CommonUtils.getInstance().startRunnable(new Runnable() {
                        @Override
                        public void run() {
                            String imageBeanStr = HttpAssist.upload(imgpaths);
                            final ImageBean imageBean = gson.fromJson(imageBeanStr, ImageBean.class);
                            if (imageBean == null || imageBean.getData() == null || imageBean.getData().isEmpty()) {
                                getActivity().runOnUiThread(() -> dissmissLoading());
                                return;
                            }
                            final String path = imageBean.getData().get(0);
                            // The uploaded URL is sent as the member background, with null in the
                            // receive-tip position; status 200 also stores it on
                            // friendEntivityById.
                            ChatModule.updateGroupMember(getActivity(), groupId.get(), path, null,
                                    new CallBackListener<ValidateBean>() {
                                        @Override
                                        public void onSuccess(ValidateBean validateBean) {
                                            dissmissLoading();
                                            if (validateBean.getStatusCode() == 200) {
                                                friendEntivityById.setGroupMemberBgurl(path);
                                                showToast("修改成功");
                                            } else {
                                                showToast(validateBean.getStatusMsg());
                                            }
                                        }

                                        @Override
                                        public void faile() {
                                            dissmissLoading();
                                        }
                                    });
                        }
                    });
                }
                break;
            case UPDATEMEMBER:
                // In this case only status -1 counts as failure; any other status is handled as
                // success.
                String content = data.getStringExtra("content");
                UserModule.updateGroupMemberMarkName(getActivity(), "" + idGroupsInfo.getGroupsId(), content, "" + ToolsUtils.getUserId(),
                        new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean validateBean) {
                                if (validateBean.getStatusCode() == -1) {
                                    showToast(validateBean.getStatusMsg());
                                } else {
                                    // On success, each stored message row this raw SQL condition
                                    // matches gets the new name as its sender name and is saved
                                    // back one by one. The condition is built from the current
                                    // user id and the group id. Then the cached group and the
                                    // field take the name and a LoadMessageEvent is posted.
                                    String where = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId="
                                            + idGroupsInfo.getGroupsId() + " and destId="
                                            + ToolsUtils.getUserId() + ") or (destId="
                                            + idGroupsInfo.getGroupsId() + " and fromId="
                                            + ToolsUtils.getUserId() + ")";
                                    List<ImMessage> list = AilianApp.getInstance().getDaoSession().
                                            getImMessageDao().
                                            queryBuilder().
                                            where(new WhereCondition.StringCondition(where)).
                                            list();
                                    for (ImMessage imMessage : list) {
                                        imMessage.setFromname(content);
                                        AilianApp.getInstance().getDaoSession().getImMessageDao().update(imMessage);
                                    }
                                    Constant.readyEntivity.getIdGroupsInfo(idGroupsInfo.getGroupsId())
                                            .setGroupMemberMarkName(content);
                                    nickname.set(content);
                                    EventBus.getDefault().post(new LoadMessageEvent());
                                }
                            }

                            @Override
                            public void faile() {

                            }
                        });
                break;
            case GROUPDETAILINTRODUCTION:
                // The introduction text is the third argument of updateGroup. Status 200 updates
                // the field and the shared AilianCommon group bean that onCreate reads.
                final String detail = data.getStringExtra("content");
                UserModule.updateGroup(getActivity(), "", "", detail, idGroupsInfo.getGroupsId() + "", "",
                        "", "", "",
                        new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean validateBean) {
                                if (validateBean.getStatusCode() == 200) {
                                    groupDetail.set(detail);
                                    AilianCommon.getInstance().imGroupBean.setGroupDetail(detail);
                                } else {
                                    showToast(validateBean.getStatusMsg());
                                }
                            }

                            @Override
                            public void faile() {

                            }
                        });
                break;
        }
    }

    /**
     * Request codes for the introduction, name and mark name editors, matched in onActivityResult.
     */
    static final int GROUPDETAILINTRODUCTION = 0x111;
    static final int UPDATENAME = 0x1111;
    static final int UPDATEMEMBER = 0x2222;


    public void groupManager() {
    }

    /**
     * Asks for confirmation, then leaves the group: the creator dismisses the whole group, anyone
     * else quits with their own user id. Does nothing before update() has set idGroupsInfo.
     */
    public void exitGroup() {
        if (idGroupsInfo == null) {
            return;
        }
        String content = "";
        if (idGroupsInfo != null && idGroupsInfo.getCreaterUserId() == ToolsUtils.getUserId()) {
            content = "请问是否要解散" + idGroupsInfo.getGroupName() + "群?";
        } else {
            content = "请问是否要退出" + idGroupsInfo.getGroupName() + "群?";
        }

        new CommonDialog(getActivity()).setLeft("取消").setRight("确定").setTitle(content).setCommonListener(new CommonDialog.CommonListener() {
            @Override
            public void ok() {
                // The creator check is repeated inside the callback, so the request sent matches
                // the question the dialog showed.
                if (idGroupsInfo != null && idGroupsInfo.getCreaterUserId() == ToolsUtils.getUserId()) {
                    UserModule.dismissGroup(getActivity(), idGroupsInfo == null ? "32" : "" + idGroupsInfo.getGroupsId(),
                            new CallBackListener<ValidateBean>() {
                                @Override
                                public void onSuccess(ValidateBean validateBean) {
                                    if (validateBean.getStatusCode() != 200) {
                                        showToast(validateBean.getStatusMsg());
                                    } else {
                                        // After a successful dismiss, the chat screen is closed.
                                        // Every stored message for this user whose fromId or
                                        // destId is the group is deleted in one transaction. The
                                        // group is removed from the cached group list and this
                                        // screen finishes.
                                        AilianApp.getInstance().closeActivity(ChatGroupActivity.class);
                                        String where = "USER_ID=" + ToolsUtils.getUserId()
                                                + " and (fromId=" + idGroupsInfo.getGroupsId()
                                                + " or destId=" + idGroupsInfo.getGroupsId() + ")";
                                        List<ImMessage> list = AilianApp.getInstance().getDaoSession()
                                                .getImMessageDao().
                                                        queryBuilder().
                                                        where(new WhereCondition.StringCondition(where)).list();
                                        AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(list);
                                        Constant.readyEntivity.getGroupsInfo().remove(idGroupsInfo);
                                        finish();
                                    }
                                }

                                @Override
                                public void faile() {

                                }
                            });
                } else {
                    UserModule.quitGroup(getActivity(), idGroupsInfo == null ? "32" : "" + idGroupsInfo.getGroupsId(),
                            "" + ToolsUtils.getUserId(), new CallBackListener<ValidateBean>() {
                                @Override
                                public void onSuccess(ValidateBean validateBean) {
                                    if (validateBean.getStatusCode() != 200) {
                                        showToast(validateBean.getStatusMsg());
                                    } else {
                                        // Quitting clears the same stored messages and closes the
                                        // same screens, but leaves the group in
                                        // Constant.readyEntivity's group list.
                                        AilianApp.getInstance().closeActivity(ChatGroupActivity.class);
                                        String where = "USER_ID=" + ToolsUtils.getUserId()
                                                + " and (fromId=" + idGroupsInfo.getGroupsId()
                                                + " or destId=" + idGroupsInfo.getGroupsId() + ")";
                                        List<ImMessage> list = AilianApp.getInstance().getDaoSession()
                                                .getImMessageDao().
                                                        queryBuilder().
                                                        where(new WhereCondition.StringCondition(where)).list();
                                        AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(list);
                                        finish();
                                    }
                                }

                                @Override
                                public void faile() {

                                }
                            });
                }

            }

        }).show();
    }

    /**
     * Only the creator may rename; the editor opens with the current name and the result returns
     * under UPDATENAME.
     */
    public void updateGroupName() {
        if (ToolsUtils.getUserId() != idGroupsInfo.getCreaterUserId()) {
            showToast("非群主无法修改群名");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "群组名称");
        bundle.putString("content", groupName.get());
        UIHelper.startActivityForResultWithData(getActivity(), UpdateUserInformationActivity.class, bundle, UPDATENAME);
    }

    /**
     * Opens the QR code screen, passing the group's id, avatar, name and qrType 1 when the group
     * is known.
     */
    public void toGroupQRcode() {
        Intent intent = new Intent(getActivity(), QRcodeActivity.class);

        // The group extras are added only when the group info is set. Otherwise
        // QRcodeActivity starts with no extras.
        if (idGroupsInfo != null) {
            intent.putExtra("id", "" + idGroupsInfo.getGroupsId());
            intent.putExtra("img", idGroupsInfo.getHeadUrl());
            intent.putExtra("name", idGroupsInfo.getGroupName());
            intent.putExtra("qrType", 1);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Avatar change for the creator only. FastClick drops repeated taps. The gallery takes one
     * image, offers the camera and forces a 1:1 crop without rotation, with the result under
     * GROUPHEADER.
     */
    public void updateGroupAvatar() {
        if (ToolsUtils.getUserId() != idGroupsInfo.getCreaterUserId()) {
            showToast("非群主无法修改头像");
            return;
        }
        if (!FastClick.isFastClick()) {
            PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(GROUPHEADER);
        }
    }

    /**
     * Opens the editor with the current group nickname; the new value comes back under
     * UPDATEMEMBER.
     */
    public void updateNickName() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "群组昵称");
        bundle.putString("content", nickname.get());
        UIHelper.startActivityForResultWithData(getActivity(), UpdateUserInformationActivity.class, bundle, UPDATEMEMBER);
    }

    /**
     * Opens the full member list of this group, started from mContext rather than getActivity().
     */
    public void findMember() {
        Bundle bundle = new Bundle();
        bundle.putString("fromId", "" + idGroupsInfo.getGroupsId());
        UIHelper.startActivityWithData(mContext, ChatGroupShowMemberActivity.class, bundle);
    }

    /**
     * Flips the per-group nickname switch. A missing entry counts as off, so a first tap turns it
     * on: null gives radio_checked and stores true. The cache is saved, and a JSONObject with an
     * "openNickName" key is posted on EventBus.
     */
    public void openNickName() {
        Boolean openNickNames = AppConstants.cache.openNickNames.get("" + idGroupsInfo.getGroupsId());
        openNickName.set(openNickNames == null || !openNickNames ? R.mipmap.radio_checked : R.mipmap.radio_check);
        AppConstants.cache.openNickNames.put("" + idGroupsInfo.getGroupsId(), (openNickNames == null || !openNickNames));
        saveCache();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openNickName", "");
            EventBus.getDefault().post(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The current icon picks the value sent: while the icon is off a tap sends "不接收", otherwise
     * "接收". The icon itself only changes after a 200 answer in setIgonre.
     */
    public void tip() {
        if (tip.get() == R.mipmap.radio_check) {
            setIgonre("不接收");
        } else {
            setIgonre("接收");
        }
    }

    /**
     * Same pattern for pinning: an off icon calls setTop, an on icon calls cancleTop.
     */
    public void top() {
        if (top.get() == R.mipmap.radio_check) {
            setTop();
        } else {
            cancleTop();
        }
    }

    /**
     * Pins the group on the server. On 200 the icon turns on and the group id string joins the
     * shared topList that update() reads; other statuses show the server's message.
     */
    public void setTop() {
        ChatModule.addGroupTop(getActivity(), "" + groupId.get(), "群组", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                if (validateBean.getStatusCode() == 200) {
                    top.set(R.mipmap.radio_checked);
                    AilianCommon.getInstance().topList.add("" + idGroupsInfo.getGroupsId());
                } else {
                    showToast(validateBean.getStatusMsg());
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Reverse of setTop: on 200 the icon turns off and the id string is removed from topList.
     */
    public void cancleTop() {
        ChatModule.cancelGroupTop(getActivity(), "" + groupId.get(), "群组", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                if (validateBean.getStatusCode() == 200) {
                    top.set(R.mipmap.radio_check);
                    AilianCommon.getInstance().topList.remove("" + idGroupsInfo.getGroupsId());
                } else {
                    showToast(validateBean.getStatusMsg());
                }
            }

            @Override
            public void faile() {

            }
        });
    }


    /**
     * Fetches the member list each time the screen resumes, which also rebuilds the grid after the
     * add or delete member screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGroupMember("" + groupId.get());
    }

    /**
     * Requests the member list for the group id given as text, passing "1" and "50" as the last
     * two query values. On success the result replaces the shared Constant.searchUserEntity and
     * the grid is rebuilt with the same 34-item cap, trailing tiles and creator check as update().
     * idGroupsInfo must already be set for that check.
     */
    public void getGroupMember(String content) {
        ChatModule.getGroupMemberList(getActivity(), content, ToolsUtils.getUserId() + "", "1", "50",
                new CallBackListener<SearchUserBean>() {
                    @Override
                    public void onSuccess(SearchUserBean searchUserEntity) {
                        Constant.searchUserEntity = searchUserEntity;
                        // Clearing first means the rebuild starts from an empty adapter, so the
                        // 34-item cap counts members only.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        for (ImFriendBean friendBean : Constant.searchUserEntity.getData().getList()) {
                            if (adapter.getItemCount() >= 34) {
                                showSelect.set(View.VISIBLE);
                                break;
                            }
                            adapter.addItem(new ChatGroupDetailHeaderItem(friendBean));
                        }
                        adapter.addItem(new ChatGroupDetailHeaderItem(null));
                        if (ToolsUtils.getUserId() == idGroupsInfo.getCreaterUserId()) {
                            adapter.addItem(new ChatGroupDetailHeaderItem(null).setDelete(true));
                            exitOrDismiss.set("解散群组");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void faile() {

                    }
                });
    }

    /**
     * After confirmation only an EmptyMessageEvent is posted; clearing the messages is left to its
     * subscribers.
     */
    public void clearChatRecord() {
        new CommonDialog(getActivity()).setLeft("取消").setRight("清空").setTitle("是否清空当前群聊的聊天信息").setCommonListener(new CommonDialog.CommonListener() {
            @Override
            public void ok() {
                EventBus.getDefault().post(new EmptyMessageEvent());
            }
        }).show();
    }

    /**
     * Opens chat history search with type 2. The group id comes from the current user's member
     * entry and is left out when update() found none.
     */
    public void findChatRecord() {
        Bundle bundle = new Bundle();
        if (friendEntivityById != null) {
            bundle.putString("fromId", "" + friendEntivityById.getGroupId());
        }
        bundle.putInt("type", 2);
        UIHelper.startActivityWithData(getActivity(), SearchChatHistoryActivity.class, bundle);
    }

    /**
     * One item at a time, camera allowed.
     */
    public void updateBackUrl() {
        // ofAll lets videos be picked. The PictureConfig.CHOOSE_REQUEST branch rejects them with a
        // toast.
        PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * On status 200 the tip icon follows the state sent, and the member entry's receive-tip text
     * is set to match the new icon.
     */
    public void setIgonre(String type) {
        // Sends an empty background and the chosen tip value. A non-200 answer leaves the icon
        // unchanged and shows no message.
        ChatModule.updateGroupMember(getActivity(), groupId.get(), "", type, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                if (validateBean.getStatusCode() == 200) {
                    tip.set("不接收".equals(type) ? R.mipmap.radio_checked : R.mipmap.radio_check);
                    friendEntivityById.setReceiveTip(tip.get() == R.mipmap.radio_checked ? "不接收" : "接收");
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Opens the announcement screen with the group id text.
     */
    public void groupAnnouncement() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId.get());
        UIHelper.startActivityWithData(getActivity(), GroupAnnouncementActivity.class, bundle);
    }

    /**
     * Only the creator can open the introduction editor. For other users, for rapid repeat taps,
     * or before update(), a tap does nothing. The result returns under GROUPDETAILINTRODUCTION.
     */
    public void groupIntroduce() {
        if (idGroupsInfo != null) {
            if (FastClick.isFastClick()) {
                return;
            }
            if (ToolsUtils.getUserId() == idGroupsInfo.getCreaterUserId()) {
                UIHelper.startActivityForResult(getActivity(), GroupIntroductActivity.class, GROUPDETAILINTRODUCTION);
            }
        }
    }
}
