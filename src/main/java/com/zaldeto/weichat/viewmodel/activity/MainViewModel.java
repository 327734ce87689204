/*
 * Routes incoming call, hangup and group-invite events from EventBus to the call and invite
 * screens, keeps queued circle posts uploading, and reacts to connectivity changes. onCreate
 * registers with EventBus, with the AilianCommon network-event list and with a CONNECTIVITY_ACTION
 * receiver, and onDestroy undoes all three. When overlay permission is missing, an incoming call
 * event is kept in messageEvent and the overlay settings screen is opened with request code 1.
 * onActivityResult then resumes the call from that stored event, unless isHangup was set in the
 * meantime. Posts queued in AppConstants.cache.publishListBeans are sent one at a time by
 * uploadPublishArticle, guarded by the uploading flag.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.chat.AVchatInviteActivity;
import com.zaldeto.weichat.activity.chat.CallActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.AudioVideoContentBean;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.SendCircleBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.service.FloatingWindowService;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.IMHandler;
import com.zaldeto.weichat.utils.NetBroadcastReceiver;
import com.zaldeto.weichat.utils.ScanResultManager;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.prividex.bqmm_lib.BqmmUtils;
import com.prividex.bqmm_lib.WebEvent;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.PermissionsUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainViewModel extends BaseViewModel {

    /**
     * Last call event of flag 150, 151, 65539 or 65542; kept so onActivityResult can start the
     * call after the user returns from the overlay settings screen.
     */
    MessageEvent messageEvent;
    /**
     * Stays null until FloatingWindowService is started in onResume, so the service is started at
     * most once per view model.
     */
    Intent                 intent;
    /**
     * Set false when a call event arrives and true on flags 154, 155 and 156, so a hangup that
     * arrives while the settings screen is open stops onActivityResult from starting the call.
     */
    boolean                isHangup;
    /**
     * True while an upload run is in progress; uploadPublishArticle uses compareAndSet on it so
     * that only one run works on the queue at a time.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);
    NetBroadcastReceiver   netBroadcastReceiver = new NetBroadcastReceiver();
    /**
     * Called through AilianCommon on network changes; when the device is connected it retries
     * queued posts and calls IMHandler.sendHard().
     */
    public NetBroadcastReceiver.NetEvevt netEvevt = new NetBroadcastReceiver.NetEvevt() {
        @Override
        public void onNetChange(int netMoblieType) {
            if (MyUtils.getInstance().isNetworkConnected(getActivity())) {
                if (AppConstants.cache.publishListBeans.size() > 0) {
                    uploadPublishArticle();
                }
                IMHandler.sendHard();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering a sticky subscriber delivers any sticky WebEvent or MessageEvent that was
        // posted before this point straight away.
        EventBus.getDefault().register(this);
        // The outcome arrives through onRequestPermissionsResult, which forwards it back to
        // PermissionsUtils.
        PermissionsUtils.getInstance().chekPermissions(getActivity(), NEEDED_PERMISSIONS, permissionsResult);
        AilianCommon.getInstance().addNetEvent(netEvevt);
        BqmmUtils.getInstance(mContext).setUserId(ToolsUtils.getUserId());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; the receiver and netEvevt are the two paths through which
        // network changes reach this class.
        getActivity().registerReceiver(netBroadcastReceiver, intentFilter);

        // Starts a retry of queued posts five seconds after creation, even if no network change
        // occurs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConstants.cache.publishListBeans.size() > 0) {
                    uploadPublishArticle();
                }
            }
        }, 5 * 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionsUtils, which reports it to permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * 所需的全部权限
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4352 returns a destid extra, which ScanResultManager acts on.
        if (resultCode == Activity.RESULT_OK && requestCode == 4352) {
            //处理扫描结果
            String destid = data.getStringExtra("destid");
            ScanResultManager.ScanResultLogic(getActivity(), destid);
        }
        // Request code 1 is the overlay settings screen opened from the dialog in onMessage.
        // messageEvent is the event stored there, and isHangup skips the whole block when a hangup
        // has arrived since then.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1 && !isHangup) { // 悬浮窗权限处理是否同意
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(mContext)) {
                    // Permission still denied: a message with flag 156, the flag that case 156 in
                    // onMessage handles, goes to the other party. That is destid when the stored
                    // message came from this user and fromid otherwise, and the call is dropped.
                    ToolsUtils.sendMessage("", 1, 156, ((messageEvent.imMessage.getFromid() == ToolsUtils.getUserId()) ? messageEvent.imMessage.getDestid() : messageEvent.imMessage.getFromid()));
                    showToast("您未允许悬浮窗权限，无法音频通话");
                    return;
                }
            }
            // Flag 151 gives call type 2; any other flag gives 1.
            int callType = (messageEvent.flag == 151) ? 2 : 1;
            if (messageEvent.flag == 65539 || messageEvent.flag == 65542) {
                // Flags 65539 and 65542 do not forward the incoming message. They build a new one
                // with flag 151 from this user to AilianApp.fromId, using a random UUID, the
                // current time and the cached friend head URL.
                ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 151, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 1, AilianApp.getInstance().fromId, (System.currentTimeMillis() + ToolsUtils.getUserId()) + "", 151, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AilianApp.getInstance().fromId, 0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                Bundle bundle = new Bundle();
                bundle.putSerializable("imMessage", imMessage);
                if (messageEvent.flag == 65539) {
                    bundle.putBoolean("reVideo", true);
                    bundle.putInt("type", 2);
                } else if (messageEvent.flag == 65542) {
                    bundle.putBoolean("reVoice", true);
                    bundle.putInt("type", 1);
                }
                // Same branch as in onMessage: 65539 gives reVideo with type 2, and 65542 gives
                // reVoice with type 1.
                UIHelper.startActivityWithData(getActivity(), CallActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("imMessage", messageEvent.imMessage);
                bundle.putInt("type", callType);
                UIHelper.startActivityWithData(getActivity(), CallActivity.class, bundle);
                // Only this branch records the incoming message as AilianApp.fromImMessage.
                AilianApp.getInstance().fromImMessage = messageEvent.imMessage;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(WebEvent event) {
        // FastClick drops events that come too soon after the previous one, so a burst opens the
        // web page once.
        if (!FastClick.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", event.url);
            bundle.putString("url", event.url);
            // The URL is passed as both the page title and the address.
            UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(MessageEvent messageEvent) {
        // Same mapping as in onActivityResult: flag 151 gives type 2, and the other call flags
        // give 1.
        int callType = (messageEvent.flag == 151) ? 2 : 1;
        switch (messageEvent.flag) {
            case 150:
            case 151:
            case 65539:
            case 65542:
                // Stored so the call can resume in onActivityResult if the overlay settings screen
                // is opened below.
                this.messageEvent = messageEvent;
                isHangup = false;
                // No activity in front: the app is brought up by its own launch intent in a new
                // task. Any failure is only printed, and the flow continues.
                if (AilianApp.getInstance().getCurrentActivity() == null) {
                    try {
                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        getActivity().startActivity(launchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // From API 23 the overlay permission must be granted. Without it the call does not
                // start here; it waits for the dialog's outcome.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(mContext)) {
                        new CommonDialog(getActivity()).setTitle("\"" + messageEvent.imMessage.getFromname() + "\"" + "发起音频通话，可是你的手机没有授权爱链获得浮窗权限，音频通话最小化不能正常使用，所以请前往授权").setLeft("取消").setRight("确定")
                                .setCommonListener(new CommonDialog.CommonListener() {
                                    @Override
                                    public void ok() {
                                        // Request code 1 ties this screen's return to the resume
                                        // branch in onActivityResult.
                                        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 1);
                                    }
                                }).setCloseListener(new CommonDialog.CloseListener() {
                            @Override
                            public void close() {
                                // Closing the dialog sends flag 156 to the other party, using the
                                // same peer choice as onActivityResult.
                                ToolsUtils.sendMessage("", 1, 156, ((messageEvent.imMessage.getFromid() == ToolsUtils.getUserId()) ? messageEvent.imMessage.getDestid() : messageEvent.imMessage.getFromid()));
                            }
                        }).show();
                        // Leaves without starting CallActivity; it is started from
                        // onActivityResult instead.
                        return;
                    }
                }
                // Same construction as in onActivityResult. For example, flag 65542 yields a new
                // flag-151 message with reVoice true and type 1.
                if (messageEvent.flag == 65539 || messageEvent.flag == 65542) {
                    ImMessage imMessage = ToolsUtils.getImMessage(1, 1, 0, 151, UUID.randomUUID().toString(), ToolsUtils.getUserId(), 1, AilianApp.getInstance().fromId, (System.currentTimeMillis() + ToolsUtils.getUserId()) + "", 151, System.currentTimeMillis(), System.currentTimeMillis(), 0, null, ToolsUtils.getUserId() + "_" + AilianApp.getInstance().fromId, 0f, AppConstants.cache.imFriendEntivity.getHeadUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imMessage", imMessage);
                    if (messageEvent.flag == 65539) {
                        bundle.putBoolean("reVideo", true);
                        bundle.putInt("type", 2);
                    } else if (messageEvent.flag == 65542) {
                        bundle.putBoolean("reVoice", true);
                        bundle.putInt("type", 1);
                    }
                    UIHelper.startActivityWithData(getActivity(), CallActivity.class, bundle);
                } else {
                    // Flags 150 and 151 forward the received message unchanged, with the type
                    // worked out above.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imMessage", messageEvent.imMessage);
                    bundle.putInt("type", callType);
                    UIHelper.startActivityWithData(getActivity(), CallActivity.class, bundle);
                    AilianApp.getInstance().fromImMessage = messageEvent.imMessage;
                }
                break;
            case 154:
            case 155:
                // Marks the hangup and broadcasts flag 65538 with no message for other
                // subscribers.
                isHangup = true;
                EventBus.getDefault().post(new MessageEvent(65538, null));
                break;
            case 156:
                isHangup = true;
                // When CallActivity is in front, this case only sets isHangup. Otherwise the
                // timers, the shared call flags, the speakerphone, the event handlers and the
                // preview are reset here before leaving the channel.
                if (!(AilianApp.getInstance().getCurrentActivity() instanceof CallActivity)) {
                    CommonUtils.getInstance().cancleTimer(); // 取消计时器
                    // 移除倒计时
                    CommonUtils.getInstance().cancelCount();
                    // recLen goes back to 0, so the next call's timer starts from zero.
                    CommonUtils.getInstance().recLen = 0;
                    AilianApp.getInstance().local = false;
                    AilianApp.getInstance().hangup = false;
                    AilianApp.getInstance().getWorkerThread().getRtcEngine().setEnableSpeakerphone(false);
                    AilianApp.getInstance().getWorkerThread().eventHandler().removeAll();
                    AilianApp.getInstance().getWorkerThread().preview(false, null, 0);
                    doLeaveChannel();
                    // Posted last, after the channel has been left.
                    EventBus.getDefault().post(new MessageEvent(65538, null));
                }
                break;
            case 163:
                if (AilianApp.getInstance().getCurrentActivity() == null) {
                    try {
                        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        getActivity().startActivity(launchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An invite screen that is already open is not opened a second time.
                if (AilianApp.getInstance().getCurrentActivity() instanceof AVchatInviteActivity) {
                    return;
                }
                AilianApp.getInstance().groupMessage = messageEvent.imMessage;
                Bundle bundle = new Bundle();
                bundle.putSerializable("imMessage", messageEvent.imMessage);
                // The message content is JSON whose invite list holds user ids as strings.
                AudioVideoContentBean audioVideoContentBean = gson.fromJson(messageEvent.imMessage.getContent(), AudioVideoContentBean.class);
                // Ids are appended to the shared list, which this case never clears, so invites
                // from earlier messages stay.
                AilianApp.getInstance().invites.addAll(audioVideoContentBean.getInvite());
                // 仅当自己在被邀请列表中时打开邀请界面
                for (String invite : AilianApp.getInstance().invites) {
                    // Ids are parsed as longs. The break opens the invite screen at most once,
                    // even if the user's id is listed twice.
                    if (Long.parseLong(invite) == ToolsUtils.getUserId()) {
                        UIHelper.startActivityWithData(getActivity(), AVchatInviteActivity.class, bundle);
                        break;
                    }
                }
                break;
            case 168:
                // No invite list means there is nothing to prune.
                if (AilianApp.getInstance().invites == null) {
                    return;
                }
                Long fromid = messageEvent.imMessage.getFromid();
                List<String> removes = new ArrayList<>();
                for (String invite : AilianApp.getInstance().invites) {
                    // Every entry equal to the sender's id is dropped. For example, invites [5, 7,
                    // 5] with fromid 5 become [7].
                    if (fromid != Long.parseLong(invite)) {
                        removes.add(invite);
                    }
                }
                // The list is refilled in place rather than replaced, so other holders of the same
                // list instance see the change.
                AilianApp.getInstance().invites.clear();
                AilianApp.getInstance().invites.addAll(removes);
                // Posts flag 65543 with the same message after the list has been pruned.
                EventBus.getDefault().post(new MessageEvent(65543, messageEvent.imMessage));
                break;
        }
    }

    /**
     * 离开频道
     */
    private void doLeaveChannel() {
        /// 离开频道
        AilianApp.getInstance().getWorkerThread().leaveChannel(AilianApp.getInstance().channel);
        // Stops the preview after leaving the channel named by AilianApp.channel.
        AilianApp.getInstance().getWorkerThread().preview(false, null, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // From API 26, the floating window service starts only when overlay drawing is allowed;
        // intent being set prevents later resumes from starting it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(mContext) && intent == null) {
                intent = new Intent(mContext, FloatingWindowService.class);
                startService(intent);
            }
        }
        // Calls UserModule.ready whenever Constant.readyEntivity is still null on resume.
        if (Constant.readyEntivity == null) {
            UserModule.ready((BaseActivity) getActivity(), false, "");
        }
    }

    public void uploadPublishArticle() {
        // A second call while a run is active returns at once; the active run calls this method
        // again after a successful post.
        if (!uploading.compareAndSet(false, true)) {
            return;
        }
        // Compression and upload run off the calling thread via CommonUtils.startRunnable.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                List<File> pictures = new ArrayList<>();
                List<File> videos = new ArrayList<>();
                // Only the head of the queue is handled per run; callers check that the queue is
                // not empty first.
                MyCircleBean.DataBean.ListBean listBean = AppConstants.cache.publishListBeans.get(0);
                if (!TextUtils.isEmpty(listBean.getFriendCircleImgs())) {
                    String[] pPaths = listBean.getFriendCircleImgs().split(",");
                    for (String path : pPaths) {
                        pictures.add(new File(path));
                    }
                }
                if (!TextUtils.isEmpty(listBean.getFriendCircleVideo())) {
                    String[] vPaths = listBean.getFriendCircleVideo().split(",");
                    for (String path : vPaths) {
                        File compressFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/ailianvideos/videos");
                        // mkdirs() returns false when the folder already exists, so isDirectory()
                        // keeps that case going. A video whose compression throws stops this run
                        // and leaves the post queued.
                        if (compressFile.mkdirs() || compressFile.isDirectory()) {
                            try {
                                // The compressed copy goes into the ailianvideos/videos folder,
                                // and that copy is what gets uploaded.
                                String compressPath = SiliCompressor.with(getActivity()).compressVideo(path, compressFile.getPath());
                                File file = new File(compressPath);
                                videos.add(file);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                uploading.set(false);
                                return;
                            }
                        }
                    }
                }
                ImageBean pictureBean = null;
                ImageBean videoBean = null;
                if (pictures.size() > 0)
                    pictureBean = gson.fromJson(HttpAssist.upload(pictures), ImageBean.class);
                if (videos.size() > 0)
                    videoBean = gson.fromJson(HttpAssist.upload(videos), ImageBean.class);
                List<String> pData = new ArrayList<>();
                List<String> vData = new ArrayList<>();
                if (pictureBean != null) {
                    if (pictureBean.getData() != null) {
                        pData = pictureBean.getData();
                    }
                }
                if (videoBean != null) {
                    if (videoBean.getData() != null) {
                        vData = videoBean.getData();
                    }
                }
                // Stops without posting if a non-empty group came back with no data, or if the
                // post was removed from the queue during the upload. The post stays queued until
                // the next network change or creation.
                if ((pictures.size() > 0 && pData.isEmpty()) || (videos.size() > 0 && vData.isEmpty())
                        || !AppConstants.cache.publishListBeans.contains(listBean)) {
                    uploading.set(false);
                    return;
                }
                // Each entry is joined with a trailing comma and the last comma is then removed,
                // so ["a", "b"] becomes "a,b", and no entries become "".
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < pData.size(); j++) {
                    stringBuffer.append(pData.get(j) + ",");
                }
                StringBuffer stringBufferVideo = new StringBuffer();
                for (int k = 0; k < vData.size(); k++) {
                    stringBufferVideo.append(vData.get(k) + ",");
                }
                String friendCircleImgs = "";
                if (!TextUtils.isEmpty(stringBuffer.toString())) {// 去掉最后一个，
                    friendCircleImgs = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                }
                String friendCircleVideo = "";
                if (!TextUtils.isEmpty(stringBufferVideo.toString())) {// 去掉最后一个，
                    friendCircleVideo = stringBufferVideo.deleteCharAt(stringBufferVideo.length() - 1).toString();
                }
                // The queue is checked again, since it may have emptied while files were
                // uploading.
                if (AppConstants.cache.publishListBeans.size() > 0) {
                    // Sends the uploaded file strings together with the post's stored text,
                    // address, coordinates, mentions and visibility fields.
                    MainModule.addFeed(getActivity(), friendCircleImgs, listBean.getFriendCircleText(), listBean.getFriendCircleAddress(), listBean.getLatitude(), listBean.getLongitude(), listBean.getAt(), listBean.getLimitUids(), friendCircleVideo, new CallBackListener<SendCircleBean>() {
                        @Override
                        public void onSuccess(SendCircleBean response) {
                            uploading.set(false);
                            // Only status 200 takes the post off the queue and saves the cache;
                            // any other status clears the flag but keeps the post for a later run.
                            if (response.getStatusCode() == 200) {
                                AppConstants.cache.publishListBeans.remove(listBean);
                                saveCache();
                                if (AppConstants.cache.publishListBeans.size() > 0) {
                                    // Moves on to the next queued post, so a successful run works
                                    // through the whole queue one post after another.
                                    uploadPublishArticle();
                                }
                            }
                        }

                        @Override
                        public void faile() {
                            // On failure the post remains at the head of the queue.
                            uploading.set(false);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver, EventBus and network-event registrations made in onCreate.
        getActivity().unregisterReceiver(netBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        AilianCommon.getInstance().getNetEvevts().remove(netEvevt);
    }
}
