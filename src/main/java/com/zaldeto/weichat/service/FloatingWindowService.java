/*
 * Keeps at most one overlay view attached to the WindowManager, tracked in floatView. Each start
 * command carrying an "imMessage" extra rebuilds the view through show, which calls hide first.
 * hide also runs on the call-end event, on a tap and in onDestroy. The service registers with
 * EventBus in onCreate and unregisters in onDestroy, so it receives events only while it exists.
 */
package com.zaldeto.weichat.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.utils.DensityUtil;
import com.norvezo.library.utils.CommonUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Small floating window of a call whose screen was left (started with the call's "imMessage"):
 * the peer's video, or the running call time for a voice call. A tap brings the call screen back
 * (MessageEvent 65539 video / 65542 voice, handled by MainViewModel); the end of the call (65538)
 * removes it.
 */
public class FloatingWindowService extends Service {
    private WindowManager windowManager;
    /**
     * floatView is null whenever nothing is attached, and hide relies on this to call removeView
     * only for a view it actually added.
     */
    private View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent, or with an intent lacking the extra, leaves any current
        // window as it is.
        if (intent != null && intent.hasExtra("imMessage")) {
            show((ImMessage) intent.getSerializableExtra("imMessage"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event.flag == 65538) {
            hide();
        }
    }

    private void show(final ImMessage imMessage) {
        // Any previous window is removed first, so repeated starts replace the view rather than
        // stacking views. This happens even if the permission check below then stops the new
        // window.
        hide();
        // From Android 6.0, overlays need the draw-over-other-apps permission. Without it the
        // window is not added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        // chatType == 2 selects the video layout of 90x160 dp. Any other value gets the voice
        // layout, an 80x40 dp time label.
        final boolean video = AilianApp.getInstance().chatType == 2;
        int width = DensityUtil.dip2px(this, video ? 90 : 80);
        int height = DensityUtil.dip2px(this, video ? 160 : 40);
        if (video) {
            FrameLayout frame = new FrameLayout(this);
            SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
            surfaceView.setZOrderMediaOverlay(true);
            frame.addView(surfaceView);
            // Binds the video of user romoteuid to this new surface, so the overlay shows that
            // user's stream.
            AilianApp.getInstance().getWorkerThread().getRtcEngine().setupRemoteVideo(
                    new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, AilianApp.getInstance().romoteuid));
            floatView = frame;
        } else {
            final TextView timeView = new TextView(this);
            timeView.setGravity(Gravity.CENTER);
            timeView.setTextColor(Color.WHITE);
            timeView.setBackgroundColor(0xcc3e4a59);
            CommonUtils.getInstance().serviceAddTime(new CommonUtils.OnTimerListener() {
                @Override
                public void timer(final String string) {
                    // The timer callback may arrive on another thread, so the text is set through
                    // post on the view's UI thread.
                    timeView.post(new Runnable() {
                        @Override
                        public void run() {
                            timeView.setText(string);
                        }
                    });
                }
            });
            floatView = timeView;
        }
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide runs first so that the overlay is gone before the call screen opens. The
                // event chosen depends on the video flag captured when show ran, not on chatType
                // at tap time.
                hide();
                EventBus.getDefault().post(new MessageEvent(video ? 65539 : 65542, imMessage));
            }
        });
        // TYPE_APPLICATION_OVERLAY is required from Android 8.0, and older releases use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = DensityUtil.dip2px(this, 80);
        windowManager.addView(floatView, params);
    }

    private void hide() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The view is removed before unregistering, so the window never outlives the service.
        hide();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
