/*
 * Backs the single-chat settings screen for one friend, and update() must run first because every
 * action reads the friend bean it stores. The mute and pin toggles call the server and flip their
 * icons only after a 200 reply, and pinning also keeps the shared AilianCommon topList in step.
 * Clearing history only posts an EventBus event after confirmation, while invite, detail and
 * history open other screens. A background change goes from the gallery picker through
 * onActivityResult, which uploads the file on a worker runnable and then sends the returned URL to
 * the server.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.SearchChatHistoryActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.event.EmptyMessageEvent;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单聊 修改
 *
 * */
public class ChatDetailViewModel extends BaseViewModel {
    /**
     * headerUrl and nickName are bound to the view and are filled only by update().
     */
    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    /**
     * tip and top hold a drawable id, not a boolean: radio_checked means on and radio_check means
     * off. Both start off, and tip() and top() decide what to do by comparing against radio_check.
     */
    public final ObservableField<Integer> tip = new ObservableField<>(R.mipmap.radio_check);
    public final ObservableField<Integer> top = new ObservableField<>(R.mipmap.radio_check);

    /**
     * Set by update() and read by every action and callback below, so calling any of them before
     * update() dereferences null.
     */
    ImFriendBean friendEntivityById;

    /**
     * Request code for AddGroupActivity. It must differ from the picture picker's
     * PictureConfig.CHOOSE_REQUEST (188) because onActivityResult switches on it.
     */
    public final static int CHATGROUPDETAIL = 4496;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("聊天信息");
    }

    /**
     * Copies the friend's avatar and nickname into the bound fields and turns the pin and mute
     * icons on when the saved state says so. It only switches icons on and never resets them to
     * off.
     */
    public void update(ImFriendBean friendEntivityById){
        this.friendEntivityById = friendEntivityById;
        headerUrl.set(friendEntivityById.getHeadUrl());//头像
        nickName.set(friendEntivityById.getNickname());//昵称

        // topList holds user ids as strings, so the numeric id is turned into a string before the
        // lookup.
        if(AilianCommon.getInstance().topList.contains(friendEntivityById.getUserId()+"")){
            top.set(R.mipmap.radio_checked);
        }
        // A receiveTip of "1" means mute is on; any other value, including null, leaves the icon
        // off.
        if("1".equals(friendEntivityById.getReceiveTip()) ){
            tip.set(R.mipmap.radio_checked);
        }
    }

    /**
     * Sends the state the switch goes to: "1" (mute) while the icon is unchecked, "0" while it is
     * checked. The icon flips only after the server answers 200.
     */
    public void tip(){
        if(tip.get() == R.mipmap.radio_check){
            setIgonre("1");
        }else{
            setIgonre("0");
        }
    }

    /**
     * The current icon decides the request: while it is off the chat is pinned, otherwise the pin
     * is removed.
     */
    public void top(){
        if(top.get() == R.mipmap.radio_check){
            setTop();
        }else {
            cancleTop();
        }
    }

    /**
     * 置顶
     * */

    public void setTop(){
        // Sends the friend id as a string with the fixed type string "个人". On 200 the icon turns
        // on and the id is added to topList, so a later update() sees the chat as pinned; any
        // other status only shows the server message.
        ChatModule.addGroupTop(getActivity(), friendEntivityById.getUserId() + "", "个人", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean data) {
                if(data.getStatusCode() == 200){
                    top.set(R.mipmap.radio_checked);
                    AilianCommon.getInstance().topList.add(friendEntivityById.getUserId()+"");
                }else{
                    showToast(data.getStatusMsg());
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * 取消置顶
     * */
    public void cancleTop(){
        // Mirrors setTop() with the same id and type string, but calls the cancel endpoint.
        ChatModule.cancelGroupTop(getActivity(), friendEntivityById.getUserId() + "", "个人", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean data) {
                // Only status 200 resets the icon and topList. Any other status shows the server
                // message and keeps the old state.
                if(data.getStatusCode() == 200){
                    top.set(R.mipmap.radio_check);
                    AilianCommon.getInstance().topList.remove(friendEntivityById.getUserId() + "");
                }else{
                    showToast(data.getStatusMsg());
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * 设置免打扰
     * */
    public void setIgonre(String flag){
        // The flag is passed through unchanged. A non-200 reply or a failure leaves both the icon
        // and the bean as they were, with no message.
        UserModule.setIgonre(getActivity(), friendEntivityById.getUserId() + "", flag, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean data) {
                if(data.getStatusCode() == 200){
                    // The icon follows the flag sent. receiveTip is then derived from the new icon.
                    tip.set("1".equals(flag) ? R.mipmap.radio_checked : R.mipmap.radio_check);
                    // For example, flag "1" sets the icon to radio_checked, so receiveTip becomes
                    // "1", and a later update() with this same bean restores the mute icon.
                    friendEntivityById.setReceiveTip(tip.get() == R.mipmap.radio_checked ? "1" : "0");
                }

            }

            @Override
            public void faile() {

            }
        });
    }

    public void clearEmpty(){
        // Only the confirm button posts EmptyMessageEvent, which carries no data. The clearing
        // itself is left to whichever EventBus subscriber handles that event.
        new CommonDialog(getActivity()).setLeft("取消").setRight("清空").setTitle("确定删除和" + friendEntivityById.getNickname() + "的聊天记录吗？").setCommonListener(new CommonDialog.CommonListener() {
            @Override
            public void ok() {
                EventBus.getDefault().post(new EmptyMessageEvent());
            }
        }).show();
    }

    public void invite(){
        Bundle bundle = new Bundle();
        // The friend id travels under "id". The screen is started for result with CHATGROUPDETAIL,
        // so a RESULT_OK return closes this screen in onActivityResult.
        bundle.putString("id", "" + friendEntivityById.getUserId());
        UIHelper.startActivityForResultWithData(getActivity(), AddGroupActivity.class, bundle, CHATGROUPDETAIL);
    }

    /**
     * 转换详情页面
     * */
    public void toFriendDetail(){
        Bundle bundle = new Bundle();
        bundle.putString("headUrl", friendEntivityById.getHeadUrl());
        bundle.putString("contactId", friendEntivityById.getUserId()+"");
        bundle.putString("nickName", friendEntivityById.getNickname());
        // Starts from the app's current activity rather than getActivity(), passing avatar, id and
        // nickname under the keys the detail screen reads.
        UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), FriendDetailActivity.class, bundle);
    }

    /**
     * 搜索聊天记录
     * */
    public void toChatHistory(){
        Bundle bundle = new Bundle();
        // The friend id is passed as "fromId" so the search is limited to this conversation.
        bundle.putString("fromId", friendEntivityById.getUserId()+"");
        UIHelper.startActivityWithData(getActivity(), SearchChatHistoryActivity.class, bundle);
    }

    /**
     * Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult. Only one
     * item can be picked, but the result is read as a list.
     */
    public void updateBackUrl(){
        // ofAll() lets videos be picked as well; they are turned away later in onActivityResult.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only a result with exactly one item is handled, and any other count does
                    // nothing.
                    if(selectList.size() == 1){
                        List<File> file = new ArrayList<>();
                        // isPictureType maps the item's mime string to a PictureConfig type. A
                        // video stops here with a toast and no upload.
                        int type = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                        if(type == PictureConfig.TYPE_VIDEO){
                            showToast("不能选择视频");
                        }else{
                            if (type != PictureConfig.TYPE_VIDEO){
                                String url = selectList.get(0).getPath();
                                try {
                                    file.add(new File(url));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The loading view is dismissed once the upload or the update ends.
                            showLoading();
                            // The upload runs inside a runnable handed to CommonUtils, and its
                            // String response is parsed with the view model's gson into an
                            // ImageBean.
                            CommonUtils.getInstance().startRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    String upload = HttpAssist.upload(file);
                                    ImageBean fileBean = gson.fromJson(upload, ImageBean.class);
                                    // A null bean, missing data or an empty list goes back to the
                                    // UI thread to end the loading view and report failure. The
                                    // return keeps get(0) from running on an empty list.
                                    if (fileBean == null || fileBean.getData() == null || fileBean.getData().isEmpty()) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dissmissLoading();
                                                showToast("上传失败");
                                            }
                                        });
                                        return;
                                    }
                                    // Only the first URL of the upload response is used as the new
                                    // background.
                                    String backgroundUrl = fileBean.getData().get(0);
                                    // Registers the URL for this friend; both callbacks end the
                                    // loading view. On 200 the bean keeps the new URL, and any
                                    // other status shows the server message.
                                    ChatModule.updateUserFriendChatImg(getActivity(), friendEntivityById.getUserId()  + "", backgroundUrl, new CallBackListener<ValidateBean>() {
                                        @Override
                                        public void onSuccess(ValidateBean data) {
                                            dissmissLoading();
                                            if(data.getStatusCode() == 200){
                                                friendEntivityById.setBackgroundUrl(backgroundUrl);
                                                showToast("修改成功");
                                            }else{
                                                showToast(data.getStatusMsg());
                                            }
                                        }

                                        @Override
                                        public void faile() {
                                            dissmissLoading();
                                            showToast("修改失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                    break;
                // AddGroupActivity returned RESULT_OK, so this settings screen is closed.
                case CHATGROUPDETAIL:
                    finish();
                    break;
            }
        }
    }
}
