package com.zaldeto.weichat.viewmodel.activity;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.CallActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MsgBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.event.ObserverEvent;
import com.zaldeto.weichat.service.FloatingWindowService;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.sound.AGEventHandler;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One-to-one voice (type 1) / video (type 2) call. The caller sends the request (150/151, content
 * = the channel name) and waits 20 s; the callee answers (152/153) or refuses (154/155); either
 * side ends it with 156, the one hanging up a connected call also sends a chat record with the
 * call time. Both join the Agora channel once the call is answered. Leaving the screen during a
 * call keeps it going in FloatingWindowService (reVideo/reVoice bring the screen back).
 */
public class CallViewModel extends BaseViewModel implements AGEventHandler {
    /**
     * The instance whose screen owns the call; a screen reopened from the floating window takes
     * over from the one that was left.
     */
    private static CallViewModel live;
    public int type;
    public boolean reVideo;
    public boolean reVoice;
    public final ObservableField<Integer> showBack = new ObservableField<>(View.GONE);
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> fromText = new ObservableField<>("");
    public final ObservableField<String> time = new ObservableField<>("");
    public final ObservableField<Integer> showHeader = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> showLocal = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> showRemote = new ObservableField<>(View.GONE);
    public final ObservableField<Boolean> toRecevice = new ObservableField<>(false);
    public final ObservableField<Integer> showRecevice = new ObservableField<>(View.GONE);
    public final ObservableField<String> refuseText = new ObservableField<>("取消");
    public final ObservableField<Integer> forbidden = new ObservableField<>(R.mipmap.sp_laba_bai);
    public final ObservableField<String> forbiddenText = new ObservableField<>("静音");
    public final ObservableField<Integer> handsfree = new ObservableField<>(R.mipmap.sp_laba_no);
    public final ObservableField<String> handsfreeText = new ObservableField<>("免提");
    private ImMessage imMessage;
    private long peerId;
    private boolean connected;
    private boolean exited;

    private final CommonUtils.OnTimerListener timerListener = new CommonUtils.OnTimerListener() {
        @Override
        public void timer(String string) {
            time.set(string);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts the call of imMessage: an outgoing request is sent, an incoming one offered; with
     * reVideo/reVoice the running call is shown again.
     */
    public void update(ImMessage imMessage) {
        AilianApp app = AilianApp.getInstance();
        if (live != null && live != this) {
            live.release();
        }
        live = this;
        this.imMessage = imMessage;
        app.initWorkerThread();
        app.getWorkerThread().eventHandler().addEventHandler(this);
        boolean caller = imMessage.getFromid() == ToolsUtils.getUserId();
        peerId = caller ? imMessage.getDestid() : imMessage.getFromid();
        app.fromId = peerId;
        ImFriendBean friend = Constant.readyEntivity == null ? null : Constant.readyEntivity.getFriendEntivityById(peerId + "");
        nickname.set(friend != null ? ToolsUtils.getNick(friend) : imMessage.getFromname());
        imageUrl.set(friend != null ? friend.getHeadUrl() : imMessage.getImageIconUrl());
        if (reVideo || reVoice) {
            showConnected();
            CommonUtils.getInstance().serviceAddTime(timerListener);
            if (reVideo) {
                notifyVideo("显示远程", app.romoteuid);
            }
            return;
        }
        app.channel = imMessage.getContent();
        app.hangup = false;
        app.connect = true;
        app.local = false;
        app.isSpeaker = type == 2;
        if (caller) {
            fromText.set("正在等待对方接受邀请");
            ToolsUtils.sendMessage(imMessage);
            CommonUtils.getInstance().startCount(new CommonUtils.CountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!connected) {
                        showToast("对方无应答");
                        hangUp();
                    }
                }
            });
        } else {
            fromText.set(type == 2 ? "邀请你视频通话" : "邀请你语音通话");
            refuseText.set("拒绝");
            showRecevice.set(View.VISIBLE);
        }
    }

    public RtcEngine getRtcEngine() {
        return AilianApp.getInstance().getWorkerThread().getRtcEngine();
    }

    /**
     * Answers the incoming call.
     */
    public void receive() {
        ToolsUtils.sendMessage("", FromTypeEnum.CHAT.getValue(), type == 2 ? 153 : 152, peerId);
        startCall();
    }

    /**
     * Refuses an incoming call, or cancels one's own before it is answered.
     */
    public void refuse() {
        hangUp();
    }

    public void toHangup() {
        hangUp();
    }

    /**
     * Mutes / unmutes the microphone.
     */
    public void forbidden() {
        boolean mute = forbidden.get() == R.mipmap.sp_laba_bai;
        forbidden.set(mute ? R.mipmap.sp_jingyingkai : R.mipmap.sp_laba_bai);
        forbiddenText.set(mute ? "取消静音" : "静音");
        getRtcEngine().muteLocalAudioStream(mute);
    }

    /**
     * Loudspeaker on / off.
     */
    public void handsfree() {
        AilianApp app = AilianApp.getInstance();
        app.isSpeaker = !app.isSpeaker;
        getRtcEngine().setEnableSpeakerphone(app.isSpeaker);
        showSpeaker();
    }

    /**
     * Swaps the large and the small video.
     */
    public void toggleVideo() {
        if (type == 2 && connected) {
            AilianApp.getInstance().local = !AilianApp.getInstance().local;
            notifyVideo("切换视频", AilianApp.getInstance().romoteuid);
        }
    }

    /**
     * Leaving the screen during a call hands it to the floating window.
     */
    @Override
    public void finish() {
        if (!AilianApp.getInstance().hangup) {
            startService(new Intent(getActivity(), FloatingWindowService.class).putExtra("imMessage", imMessage));
        }
        super.finish();
    }

    /**
     * Ends the call (CallActivity.finish, when it is over or can't float): a call still running is
     * hung up first; then timers, channel and call state are reset and the floating window closed.
     */
    public void exit() {
        if (exited) {
            return;
        }
        exited = true;
        AilianApp app = AilianApp.getInstance();
        if (!app.hangup && imMessage != null) {
            sendHangup();
        }
        release();
        CommonUtils.getInstance().cancleTimer();
        CommonUtils.getInstance().cancelCount();
        CommonUtils.recLen = 0;
        app.hangup = true;
        app.connect = false;
        app.local = false;
        if (app.getWorkerThread() != null) {
            app.getWorkerThread().getRtcEngine().setEnableSpeakerphone(false);
            app.getWorkerThread().preview(false, null, 0);
            app.getWorkerThread().leaveChannel(app.channel);
        }
        EventBus.getDefault().post(new MessageEvent(65538, null));
    }

    /** Ahead of MainViewModel, whose 65538 for a refusal would close this call before its own 154/155 arrives. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case 152:
            case 153:
                if (!connected && messageEvent.imMessage.getFromid() == peerId) {
                    startCall();
                }
                break;
            case 154:
            case 155:
                showToast("对方已拒绝");
                endCall();
                break;
            case 156:
                // With the screen left, MainViewModel tears the call down and posts 65538.
                if (AilianApp.getInstance().getCurrentActivity() instanceof CallActivity) {
                    showToast("对方已挂断");
                    endCall();
                }
                break;
            case 65538:
                endCall();
                break;
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                endCall();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        AilianApp.getInstance().romoteuid = uid;
        notifyVideo("显示远程", uid);
    }

    @Override
    public void onExtraCallback(int type, Object... data) {
    }

    private void startCall() {
        connected = true;
        CommonUtils.getInstance().cancelCount();
        showConnected();
        AilianApp app = AilianApp.getInstance();
        if (type == 2) {
            getRtcEngine().enableVideo();
            notifyVideo("显示本地", 0);
        }
        getRtcEngine().setEnableSpeakerphone(app.isSpeaker);
        app.getWorkerThread().joinChannel(app.channel, (int) ToolsUtils.getUserId());
        CommonUtils.recLen = 0;
        CommonUtils.getInstance().time(timerListener);
    }

    private void showConnected() {
        connected = true;
        toRecevice.set(true);
        showRecevice.set(View.GONE);
        showBack.set(View.VISIBLE);
        fromText.set("");
        if (type == 2) {
            showHeader.set(View.GONE);
            showLocal.set(View.VISIBLE);
            showRemote.set(View.VISIBLE);
        }
        showSpeaker();
    }

    private void showSpeaker() {
        boolean on = AilianApp.getInstance().isSpeaker;
        handsfree.set(on ? R.mipmap.sp_laba : R.mipmap.sp_laba_no);
        handsfreeText.set(on ? "关闭免提" : "免提");
    }

    private void notifyVideo(String flag, int uid) {
        setChanged();
        notifyObservers(new ObserverEvent(flag, uid));
    }

    private void hangUp() {
        sendHangup();
        endCall();
    }

    /**
     * Tells the peer: a connected call is ended (156, plus the call record in the chat), a
     * request is cancelled (156) or refused (154/155).
     */
    private void sendHangup() {
        int chat = FromTypeEnum.CHAT.getValue();
        if (connected) {
            ToolsUtils.sendMessage("", chat, 156, peerId);
            MsgBean msgBean = new MsgBean();
            msgBean.setMessageBubbleName("");
            msgBean.setMsgString(getString(R.string.chat_cancle) + " 聊天时长 " + time.get());
            ToolsUtils.sendMessageSave(gson.toJson(msgBean), chat, 34, peerId);
        } else if (imMessage.getFromid() == ToolsUtils.getUserId()) {
            ToolsUtils.sendMessage("", chat, 156, peerId);
        } else {
            ToolsUtils.sendMessage("", chat, type == 2 ? 155 : 154, peerId);
        }
    }

    /**
     * Closes the call here without telling the peer; CallActivity.finish then calls exit().
     */
    private void endCall() {
        if (exited) {
            return;
        }
        AilianApp.getInstance().hangup = true;
        if (getActivity().isFinishing()) {
            exit();
        } else {
            finish();
        }
    }

    /**
     * Stops this instance from handling call events.
     */
    private void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (AilianApp.getInstance().getWorkerThread() != null) {
            AilianApp.getInstance().getWorkerThread().eventHandler().removeEventHandler(this);
        }
        if (live == this) {
            live = null;
        }
    }
}
