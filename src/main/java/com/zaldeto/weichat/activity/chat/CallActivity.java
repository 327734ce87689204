/*
 * Runs a call screen whose video comes from the RtcEngine held by CallViewModel, shown in a main
 * container and a small rlLocal container. onCreate copies the type, reVideo and reVoice extras
 * into the view model and the shared AilianApp instance, registers as Observer and then passes the
 * ImMessage to update. The view model then sends ObserverEvent flags. The first attaches a
 * renderer for the remote uid, the second swaps local and remote video between the two containers,
 * and the fourth rebuilds only the main container. romoteuid, toggle and the AilianApp fields
 * local, romoteuid and chatType hold the state these steps share.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityFromCallBinding;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.ObserverEvent;
import com.zaldeto.weichat.viewmodel.activity.CallViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.Observable;
import java.util.Observer;

public class CallActivity extends BaseActivity<ActivityFromCallBinding> implements Observer {

    /**
     * Public so other code can reach the running call's view model; createBaseModel also hands it
     * to BaseActivity.
     */
    public CallViewModel fromCallViewModel = new CallViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return fromCallViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_from_call;
    }

    /**
     * Needed because finish calls Settings.canDrawOverlays, which exists from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ImMessage imMessage = (ImMessage) bundle.getSerializable("imMessage");
            int type = bundle.getInt("type");
            boolean reVideo = bundle.getBoolean("reVideo");
            boolean reVoice = bundle.getBoolean("reVoice");
            // Registration happens only inside the extras check: launched without extras, the
            // activity never observes the view model.
            fromCallViewModel.addObserver(this);
            fromCallViewModel.type = type;
            // The call type is also stored on the application instance, so it is visible outside
            // this screen.
            AilianApp.getInstance().chatType = type;
            fromCallViewModel.reVideo = reVideo;
            fromCallViewModel.reVoice = reVoice;
            fromCallViewModel.update(imMessage);
        }
        setSwipeBackEnable(false);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Uid of the remote user, set by the 显示远程 flag; stays 0 until then, and the swap flags bind
     * the remote canvas with it.
     */
    int romoteuid = 0;

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof ObserverEvent) {
            ObserverEvent content = (ObserverEvent) arg;
            switch (content.flag) {
                case "显示远程":
                    // Posted to handler rather than run inline, so the view changes run on the
                    // handler's thread instead of the thread that notified.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // content.data must be an Integer; any other type, or null, makes this
                            // unboxing cast throw.
                            romoteuid = (int) content.data;
                            AilianApp.getInstance().romoteuid = romoteuid;
                            SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
                            mBinding.remoteVideoViewContainer.addView(surfaceView);
                            // With AilianApp.local false the new view renders the remote uid; with
                            // it true the view renders the local camera, passing uid 0.
                            if (!AilianApp.getInstance().local) {
                                fromCallViewModel.getRtcEngine().setupRemoteVideo(new VideoCanvas(
                                        surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, romoteuid));
                            } else {
                                fromCallViewModel.getRtcEngine().setupLocalVideo(
                                        new VideoCanvas(surfaceView,
                                                VideoCanvas.RENDER_MODE_HIDDEN,
                                                0
                                        ));
                            }
                            // The view is tagged with the event data, the same remote uid.
                            surfaceView.setTag(content.data);
                            fromCallViewModel.getRtcEngine().enableVideo();
                        }
                    });
                    break;
                case "显示本地":
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                case "切换视频":
                    // Rebuilds both containers inline, without posting. With toggle false the main
                    // container gets the local camera and rlLocal the remote uid; with toggle true
                    // it is the reverse.
                    mBinding.remoteVideoViewContainer.removeAllViews();
                    SurfaceView surfaceView1 = RtcEngine.CreateRendererView(getBaseContext());
                    mBinding.remoteVideoViewContainer.addView(surfaceView1);
                    // Both calls are set so this renderer is drawn above the surfaces beneath it.
                    surfaceView1.setZOrderOnTop(true);
                    surfaceView1.setZOrderMediaOverlay(true);
                    if (toggle) {
                        fromCallViewModel.getRtcEngine().setupRemoteVideo(new VideoCanvas(
                                surfaceView1, VideoCanvas.RENDER_MODE_HIDDEN, romoteuid));
                    } else {
                        fromCallViewModel.getRtcEngine().setupLocalVideo(
                                new VideoCanvas(surfaceView1,
                                        VideoCanvas.RENDER_MODE_HIDDEN,
                                        0
                                ));
                    }

                    surfaceView1.setTag(content.data);
                    fromCallViewModel.getRtcEngine().enableVideo();

                    // rlLocal is cleared first so it holds one FrameLayout at a time, sized -1 by
                    // -1, which is MATCH_PARENT on both sides.
                    SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
                    int count = mBinding.rlLocal.getChildCount();
                    FrameLayout frameLayout = new FrameLayout(mContext);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
                    frameLayout.setLayoutParams(lp);
                    if (count > 0) {
                        mBinding.rlLocal.removeAllViews();
                    }
                    frameLayout.addView(surfaceView);
                    mBinding.rlLocal.addView(frameLayout);
                    surfaceView.setZOrderOnTop(true);
                    surfaceView.setZOrderMediaOverlay(true);
                    if (toggle) {
                        fromCallViewModel.getRtcEngine().setupLocalVideo(
                                new VideoCanvas(surfaceView,
                                        VideoCanvas.RENDER_MODE_HIDDEN,
                                        0
                                ));
                    } else {
                        fromCallViewModel.getRtcEngine().setupRemoteVideo(new VideoCanvas(
                                surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, romoteuid));
                    }
                    fromCallViewModel.getRtcEngine().enableVideo();
                    // Flipping toggle makes each event swap the views. The first event, with
                    // toggle false, puts local in the main container and remote in the small one;
                    // the second puts them back.
                    toggle = !toggle;
                    break;
                case "悬浮窗切换视频":
                    // Only the main container is rebuilt. It shows the remote uid when
                    // AilianApp.local is true and the local camera otherwise, the opposite of the
                    // 显示远程 rule.
                    mBinding.remoteVideoViewContainer.removeAllViews();
                    SurfaceView surfaceView2 = RtcEngine.CreateRendererView(getBaseContext());
                    mBinding.remoteVideoViewContainer.addView(surfaceView2);
                    surfaceView2.setZOrderOnTop(true);
                    surfaceView2.setZOrderMediaOverlay(true);
                    if (AilianApp.getInstance().local) {
                        fromCallViewModel.getRtcEngine().setupRemoteVideo(new VideoCanvas(
                                surfaceView2, VideoCanvas.RENDER_MODE_HIDDEN, romoteuid));
                    } else {
                        fromCallViewModel.getRtcEngine().setupLocalVideo(
                                new VideoCanvas(surfaceView2,
                                        VideoCanvas.RENDER_MODE_HIDDEN,
                                        0
                                ));
                    }

                    surfaceView2.setTag(content.data);
                    fromCallViewModel.getRtcEngine().enableVideo();
                    break;
            }

        }
    }

    /**
     * false means the next 切换视频 event puts the local camera in the main container.
     */
    boolean toggle = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back press is swallowed so the call screen cannot be left by back alone.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // exit is called only after a hang-up or when the app may not draw overlays; otherwise
        // finishing leaves the view model's call running.
        if (AilianApp.getInstance().hangup || !Settings.canDrawOverlays(mContext)) {
            this.fromCallViewModel.exit();
        }
    }
}
