// Stand-in for Agora's RtcEngine (not served: native SDK): channels exist only inside this process; engines that join the same channel name hear of each other. No audio or video is carried.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Joins, leaves and enableVideo are matched against the static CHANNELS map under its lock, and
 * each resulting event is posted to a handler on the main thread. Unlike Agora's engine, the token
 * is ignored and every callback's elapsed argument is 0.
 */
public class RtcEngine {
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    /** Channel name -> engines in it, in joining order. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    private final Context context;
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean videoEnabled;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
    }

    /** appId is not checked: there is no Agora service behind this engine. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(context, handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** uid 0 picks a random one. Events reach the handlers on the main thread. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) CHANNELS.put(channelName, members = new ArrayList<>());
            post(this, Event.JOINED, channelName, uid);
            for (RtcEngine other : members) {
                post(this, Event.USER_JOINED, null, other.uid);
                if (other.videoEnabled) post(this, Event.VIDEO, null, other.uid);
                post(other, Event.USER_JOINED, null, uid);
                if (videoEnabled) post(other, Event.VIDEO, null, uid);
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            for (RtcEngine other : members) post(other, Event.USER_OFFLINE, null, uid);
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            postLeave(stats);
            channel = null;
        }
        return 0;
    }

    public int enableVideo() {
        synchronized (CHANNELS) {
            if (!videoEnabled && channel != null) {
                for (RtcEngine other : CHANNELS.get(channel)) {
                    if (other != this) post(other, Event.VIDEO, null, uid);
                }
            }
            videoEnabled = true;
        }
        return 0;
    }

    // No media is carried, so the video views, preview, camera and microphone settings have nothing to act on.

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.setSpeakerphoneOn(enabled);
        return 0;
    }

    private enum Event { JOINED, USER_JOINED, VIDEO, USER_OFFLINE }

    private static void post(final RtcEngine to, final Event event, final String channelName, final int who) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = to.handler;
                if (h == null) return;
                switch (event) {
                    case JOINED:
                        h.onJoinChannelSuccess(channelName, who, 0);
                        break;
                    case USER_JOINED:
                        h.onUserJoined(who, 0);
                        break;
                    case VIDEO:
                        // This fires as soon as the other engine has called enableVideo, always
                        // with a fixed 640 by 480 size; Agora fires it only after a first frame is
                        // decoded, at that frame's real size.
                        h.onFirstRemoteVideoDecoded(who, VIDEO_WIDTH, VIDEO_HEIGHT, 0);
                        break;
                    case USER_OFFLINE:
                        // The reason is always 0, because only leaveChannel sends this event, so
                        // Agora's dropped-user reason never occurs here.
                        h.onUserOffline(who, 0);
                        break;
                }
            }
        });
    }

    private void postLeave(final IRtcEngineEventHandler.RtcStats stats) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onLeaveChannel(stats);
            }
        });
    }
}
