/*
 * Runs one group audio/video call screen: it builds one tile per participant, joins the RTC
 * channel, and keeps the tiles in step with remote events. update() fills headers from the invite
 * list, appends the local user last, joins the channel named by groupId, and registers this object
 * for engine callbacks. After that, tile state changes through three paths: the toolbar toggles,
 * the engine's first-video callback, and EventBus messages carrying flags 163, 168, 169, 170 and
 * 65543. AVchatAdapter reads headers and count on every bind, so each change to them is followed
 * by a notify call. exit() undoes the shared app state the call set up.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.AVchatInviteActivity;
import com.zaldeto.weichat.bean.AudioVideoContentBean;
import com.zaldeto.weichat.bean.MyAudioVideoBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.sound.AGEventHandler;
import com.zaldeto.weichat.utils.sound.MyEngineEventHandler;
import com.prividex.bqmm_lib.ScreenUtil;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the engine event listener, so callbacks can update tiles directly.
 */
public class AVchatViewModel extends BaseViewModel implements AGEventHandler {
    /**
     * One entry per call participant, in display order. update() appends the local user last, and
     * openCamera depends on that by editing the final entry.
     */
    public List<MyAudioVideoBean> headers = new ArrayList<>();
    /**
     * These three fields hold drawable ids, and each id also serves as its toggle's on/off state:
     * the toggle methods compare the current id to decide which way to flip.
     */
    public final ObservableField<Integer> mute = new ObservableField<>(R.mipmap.sp_laba_bai);
    public final ObservableField<Integer> handsfree = new ObservableField<>(R.mipmap.sp_laba);
    public final ObservableField<Integer> openCamera = new ObservableField<>(R.mipmap.sp_shexiang);
    public AVchatAdapter aVchatAdapter = new AVchatAdapter();
    String groupId;
    long fromid;
    /**
     * Divisor applied to screen width to get each tile's height: 2 for up to six tiles, 3 above
     * that.
     */
    public int count = 2;
    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here means the sticky MessageEvent, if one is posted, is delivered right
        // away on the main thread.
        EventBus.getDefault().register(this);
    }
    /**
     * invite is a JSON array of user-id strings. Example with self=20, fromid=5, invite
     * ["10","20","30"]: the tiles become 10, 5 (the caller takes the slot where self's id
     * appeared), 30, then 20 appended, giving 4 tiles and count 2. If self is the caller (self=5,
     * invite ["5","10","20"]), the result is 10, 20, then 5. An entry that isn't numeric makes
     * Long.parseLong throw.
     */
    public void update(String groupId, String invite, long fromid) {
        this.groupId = groupId;
        this.fromid = fromid;
        List<String> strings = gson.fromJson(invite, new TypeToken<List<String>>() {}.getType());
        // Shared app-wide invite list. hangup, onMessage and exit all read or change it.
        AilianApp.getInstance().invites.addAll(strings);
        for (int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            // The caller's own id is skipped so the local user is not listed twice; the appended
            // tile below covers it.
            if (fromid == ToolsUtils.getUserId()) {
                if (Long.parseLong(s) != ToolsUtils.getUserId()){
                    MyAudioVideoBean myAudioVideoBean = new MyAudioVideoBean();
                    myAudioVideoBean.imageUrl = Constant.searchUserEntity.getData().getFriendEntivityById(Long.parseLong(s)).getHeadUrl();
                    myAudioVideoBean.uid = Long.parseLong(s);
                    headers.add(myAudioVideoBean);
                }
            }else{
                if (Long.parseLong(s) == ToolsUtils.getUserId()){
                    MyAudioVideoBean myAudioVideoBean = new MyAudioVideoBean();
                    myAudioVideoBean.imageUrl = Constant.searchUserEntity.getData().getFriendEntivityById(fromid).getHeadUrl();
                    myAudioVideoBean.uid = fromid;
                    headers.add(myAudioVideoBean);
                }else {
                    MyAudioVideoBean myAudioVideoBean = new MyAudioVideoBean();
                    myAudioVideoBean.imageUrl = Constant.searchUserEntity.getData().getFriendEntivityById(Long.parseLong(s)).getHeadUrl();
                    myAudioVideoBean.uid = Long.parseLong(s);
                    headers.add(myAudioVideoBean);
                }
            }

        }
        // The local user's tile is always added last.
        MyAudioVideoBean myAudioVideoBean = new MyAudioVideoBean();
        myAudioVideoBean.imageUrl = ToolsUtils.getHeaderUrl();
        myAudioVideoBean.uid = ToolsUtils.getUserId();
        headers.add(myAudioVideoBean);
        if (headers.size() <= 6) {
            count = 2;
        } else {
            count = 3;
        }
        // The int cast must match the cast applied to remote uids in onBindViewHolder, or local
        // and remote ids will not line up.
        AilianApp.getInstance().getWorkerThread().joinChannel(groupId, (int) ToolsUtils.getUserId());
        AilianApp.getInstance().getWorkerThread().getRtcEngine().enableVideo();
        // Registered only after headers is filled, because onFirstRemoteVideoDecoded searches
        // headers for the sender.
        AilianApp.getInstance().getWorkerThread().eventHandler().addEventHandler(this);
        // The two camera switches run only while the app-wide flag is false, and they set it to
        // true.
        if (!AilianApp.getInstance().switchCamera){
            AilianApp.getInstance().getWorkerThread().getRtcEngine().switchCamera();
            AilianApp.getInstance().getWorkerThread().getRtcEngine().switchCamera();
            AilianApp.getInstance().switchCamera = true;
        }
    }
    //声音-关闭，正在使用
    public void mute() {
        // Selects the branch by comparing the current icon id. The icon must therefore be updated
        // along with the engine call, or the toggle would get out of step.
        if (mute.get() == R.mipmap.sp_laba_bai) {
            mute.set(R.mipmap.sp_jingyingkai);
            getRtcEngine().muteLocalAudioStream(true);
        } else {
            mute.set(R.mipmap.sp_laba_bai);
            getRtcEngine().muteLocalAudioStream(false);
        }
    }

    //声音-听筒，正在使用
    public void handsfree() {
        // Starts from sp_laba, meaning speakerphone is on. The first tap turns it off.
        if (handsfree.get() == R.mipmap.sp_laba_no){
            handsfree.set(R.mipmap.sp_laba);
            getRtcEngine().setEnableSpeakerphone(true);
        }else{
            handsfree.set(R.mipmap.sp_laba_no);
            getRtcEngine().setEnableSpeakerphone(false);
        }
    }

    //开启摄像头
    public void openCamera(){
        // Turning the camera on sets the local tile (the last one) to isAudio 1, which makes its
        // video surface visible, and sends code 169 to the group. Turning it off sets isAudio 2
        // and sends code 170. Other members process these same two codes in onMessage.
        if (openCamera.get() == R.mipmap.sp_shexiang){
            openCamera.set(R.mipmap.sp_shexiangkai);
            headers.get(headers.size() - 1).isAudio = 1;
            aVchatAdapter.notifyItemChanged(headers.size() - 1);
            ToolsUtils.sendMessage(ToolsUtils.getImMessage(1, 1, 0, 169, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                    2, Long.parseLong(groupId), "", 169,
                    System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + groupId, 0, ToolsUtils.getHeaderUrl()));
        }else{
            openCamera.set(R.mipmap.sp_shexiang);
            headers.get(headers.size() - 1).isAudio = 2;
            aVchatAdapter.notifyItemChanged(headers.size() - 1);
            ToolsUtils.sendMessage(ToolsUtils.getImMessage(1, 1, 0, 170, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                    2, Long.parseLong(groupId), "", 170, System.currentTimeMillis(),
                    System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + groupId, 0, ToolsUtils.getHeaderUrl()));
        }
    }

    //挂断电话
    public void hangup(){
        // Tells the group this user left (code 168), then saves a call record message. The record
        // type depends on whether this user started the call and whether the invite list is empty.
        ToolsUtils.sendMessage(ToolsUtils.getImMessage(1, 1, 0, 168, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                2, Long.parseLong(groupId), "", 168, System.currentTimeMillis(),
                System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + groupId, 0, ToolsUtils.getHeaderUrl()));
        // Sends record 41/165 only when the caller hangs up and no invites remain. Every other
        // case saves 40/168.
        if ((ToolsUtils.getUserId() == fromid) && (AilianApp.getInstance().invites.size() ==0)){
            ToolsUtils.sendMessageSave(ToolsUtils.getImMessage(0, 1, 0, 41, "2-"+ToolsUtils.getUserId() + "-" + fromid + "-" + System.currentTimeMillis(),
                    ToolsUtils.getUserId(), 2, Long.parseLong(groupId), gson.toJson(new AudioVideoContentBean(groupId,new ArrayList<>())), 165,
                    System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId()+"__"+groupId, 0, ToolsUtils.getHeaderUrl()));
        }else{
            ToolsUtils.sendMessageSave(ToolsUtils.getImMessage(0, 1, 0, 40, "2-"+ToolsUtils.getUserId() + "-" + fromid + "-" + System.currentTimeMillis(),
                    ToolsUtils.getUserId(), 2, Long.parseLong(groupId), gson.toJson(new AudioVideoContentBean(groupId,new ArrayList<>())), 168,
                    System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId()+"__"+groupId, 0, ToolsUtils.getHeaderUrl()));
        }
        // Closes the screen. Leaving the channel is handled separately by exit().
        finish();
    }

    public void switchCamera(){
        AilianApp.getInstance().getWorkerThread().getRtcEngine().switchCamera();
        // Keeps the app-wide flag in step with each real switch. update() reads this flag.
        AilianApp.getInstance().switchCamera = !AilianApp.getInstance().switchCamera;
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
    }

    @Override
    public void onExtraCallback(int type, Object... data) {

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
    }

    /**
     * Fires once per remote uid. The int uid is widened and compared with the long stored in each
     * tile, and the first matching tile is set to state 2, which hides its video surface.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).uid == uid) {
                headers.get(i).isAudio = 2;
                aVchatAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Renders headers. Each bind builds a new renderer view and attaches it to the engine, so
     * rebinding a tile also rebinds its video.
     */
    public class AVchatAdapter extends RecyclerView.Adapter<AVchatAdapter.AVHolder> {
        @NonNull
        @Override
        public AVHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_av_chat_header, viewGroup, false);
            return new AVHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AVHolder viewHolder, int i) {
            // The local user's surface binds with setupLocalVideo and uid 0. Remote users bind
            // with setupRemoteVideo and their uid cast to int.
            if (headers.get(i).uid == ToolsUtils.getUserId()){
                SurfaceView s = RtcEngine.CreateRendererView(getActivity());
                // Existing children are cleared first so a recycled holder never keeps a stale
                // surface.
                viewHolder.fl_header.removeAllViews();
                viewHolder.fl_header.addView(s);
                s.setZOrderOnTop(false);
                // Media-overlay order puts this surface above other SurfaceViews in the window, so
                // stacked tiles can still show their video.
                s.setZOrderMediaOverlay(true);
                getRtcEngine().setupLocalVideo(new VideoCanvas(s, VideoCanvas.RENDER_MODE_HIDDEN, 0));
                BindingUtil.loadImageNoTransform(viewHolder.iv_header,headers.get(i).imageUrl,getError(),getPlaceHolder());
                viewHolder.tv_load.setVisibility(View.GONE);
            }else {
                SurfaceView s = RtcEngine.CreateRendererView(getActivity());
                viewHolder.fl_header.removeAllViews();
                viewHolder.fl_header.addView(s);
                s.setZOrderOnTop(false);
                s.setZOrderMediaOverlay(true);
                getRtcEngine().setupRemoteVideo(new VideoCanvas(s, VideoCanvas.RENDER_MODE_HIDDEN, (int) headers.get(i).uid));
            }
            int width = ScreenUtil.getScreenWidth(getActivity());
            ViewGroup.LayoutParams layoutParams = viewHolder.rlRoot.getLayoutParams();
            // Tiles are square-sized from width: a 1080-px screen gives 540 px at count 2 and 360
            // px at count 3.
            layoutParams.height = (width) / count;
            viewHolder.rlRoot.setLayoutParams(layoutParams);
            // isAudio 1 shows the video surface, 2 hides it and shows the avatar, and 0 hides it.
            // For a remote user in state 0, a blurred avatar and a loading label are also shown.
            if (headers.get(i).isAudio == 1){
                viewHolder.tv_load.setVisibility(View.GONE);
                viewHolder.fl_header.setVisibility(View.VISIBLE);
                BindingUtil.loadImageNoTransform(viewHolder.iv_header,headers.get(i).imageUrl,getError(),getPlaceHolder());
            }else if (headers.get(i).isAudio == 2){
                viewHolder.tv_load.setVisibility(View.GONE);
                viewHolder.fl_header.setVisibility(View.GONE);
                BindingUtil.loadImageNoTransform(viewHolder.iv_header,headers.get(i).imageUrl,getError(),getPlaceHolder());
            }else if (headers.get(i).isAudio == 0){
                viewHolder.fl_header.setVisibility(View.GONE);
                if (headers.get(i).uid != ToolsUtils.getUserId()){
                    BindingUtil.loadImageNoTransformBlur(viewHolder.iv_header,headers.get(i).imageUrl,getError(),getPlaceHolder());
                    viewHolder.tv_load.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }

        public class AVHolder extends RecyclerView.ViewHolder {
            ImageView iv_header;
            FrameLayout fl_header;
            RelativeLayout rlRoot;
            TextView tv_load;
            public AVHolder(@NonNull View itemView) {
                super(itemView);
                iv_header = itemView.findViewById(R.id.iv_header);
                fl_header = itemView.findViewById(R.id.fl_header);
                rlRoot = itemView.findViewById(R.id.rl_root);
                tv_load = itemView.findViewById(R.id.tv_load);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because exit() may already have unregistered this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removes everything this call attached to shared state: the invite list, the engine handler,
     * the bus subscription and the timers. It then sets the app hangup flag and leaves the
     * channel.
     */
    public void exit(){
        AilianApp.getInstance().invites.clear();
        AilianApp.getInstance().getWorkerThread().eventHandler().removeEventHandler(this);
        EventBus.getDefault().unregister(this);
        CommonUtils.getInstance().cancleTimer();
        CommonUtils.getInstance().cancelCount();
        CommonUtils.getInstance().recLen = 0;
        AilianApp.getInstance().hangup = true;
        doLeaveChannel();
    }

    /**
     * sticky=true means a leftover event can arrive as soon as onCreate registers this object,
     * before update() has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(final MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case 163:
                // The dialog appears only if the local user is in the invite list and the current
                // activity is the invite screen. The break after show() limits it to one dialog
                // per event.
                for (String s : AilianApp.getInstance().invites) {
                    if (Long.parseLong(s) == ToolsUtils.getUserId()) {
                        if (AilianApp.getInstance().getCurrentActivity() instanceof AVchatInviteActivity) {
                            //弹框-有人群邀请你向语音讨论
                            new CommonDialog(getActivity())
                                    .setTitle("\"" + messageEvent.imMessage.getFromname() + "\"发起群组音频通话，是否连接通话")
                                    .setLeft("取消")
                                    .setRight("确定")
                                    .setCommonListener(new CommonDialog.CommonListener() {
                                        @Override
                                        public void ok() {
                                            // On accept, this screen closes, the invites from the
                                            // message content are merged in, and the invite screen
                                            // opens if the local user is among them.
                                            finish();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("imMessage", messageEvent.imMessage);
                                            AudioVideoContentBean audioVideoContentBean = gson.fromJson(messageEvent.imMessage.getContent(), AudioVideoContentBean.class);
                                            AilianApp.getInstance().invites.addAll(audioVideoContentBean.getInvite());
                                            List<String> invites = AilianApp.getInstance().invites;
                                            for (String s : invites) {
                                                if (Long.parseLong(s) == ToolsUtils.getUserId()){
                                                    UIHelper.startActivityWithData(getActivity(), AVchatInviteActivity.class,bundle);
                                                    break;
                                                }
                                            }
                                        }
                                    }).setCloseListener(new CommonDialog.CloseListener() {
                                @Override
                                public void close() {
                                    // On decline, code 168 goes to the app's current group, not to
                                    // groupId.
                                    ToolsUtils.sendMessage(ToolsUtils.getImMessage(1, 1, 0, 168, UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                                            2, AilianApp.getInstance().groupMessage.getId(), "", 168, System.currentTimeMillis(),
                                            System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AilianApp.getInstance().groupMessage.getId(), 0, ToolsUtils.getHeaderUrl()));
                                }
                            }).show();
                            break;
                        }
                    }
                }
                break;
            case 168:
                // Removes the sender's tile and its invite entry. The count is recomputed
                // afterwards, and because rebinding happens at the next layout pass, the heights
                // use the new count.
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.get(i).uid == messageEvent.imMessage.getFromid()) {
                        headers.remove(i);
                        aVchatAdapter.notifyDataSetChanged();
                        AilianApp.getInstance().invites.remove(String.valueOf(messageEvent.imMessage.getFromid()));
                        break;
                    }
                }
                if (headers.size() <= 6) {
                    count = 2;
                } else {
                    count = 3;
                }
                // Observers receive a string argument so the view can adjust to the changed count.
                setChanged();
                notifyObservers("修改数量");
                break;
            case 169:
                // Same codes openCamera sends. Code 169 sets the sender's tile to state 1, and
                // code 170 sets it to state 2.
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.get(i).uid == messageEvent.imMessage.getFromid()) {
                        headers.get(i).isAudio = 1;
                        aVchatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case 170:
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.get(i).uid == messageEvent.imMessage.getFromid()) {
                        headers.get(i).isAudio = 2;
                        aVchatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case 65543:
                // The screen closes only when no invites remain.
                if (AilianApp.getInstance().invites.size() == 0)finish();
                break;
        }
    }

    private void doLeaveChannel() {
        // Leaves the channel stored on the app, not groupId, and then stops the local preview.
        AilianApp.getInstance().getWorkerThread().leaveChannel(AilianApp.getInstance().channel);
        AilianApp.getInstance().getWorkerThread().preview(false, null, 0);
    }

    private final MyEngineEventHandler getEvent() {
        return AilianApp.getInstance().getWorkerThread().eventHandler();
    }

    public RtcEngine getRtcEngine() {
        return AilianApp.getInstance().getWorkerThread().getRtcEngine();
    }

    public AVchatAdapter getaVchatAdapter() {
        return aVchatAdapter;
    }
}
