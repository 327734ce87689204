package com.zaldeto.weichat.utils.sound;

/**
 * RTC engine events handed on by MyEngineEventHandler (on the engine's thread).
 */
public interface AGEventHandler {
    int EVENT_TYPE_ON_USER_JOINED = 1;
    int EVENT_TYPE_ON_ERROR = 2;

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * The other events: EVENT_TYPE_ON_USER_JOINED (uid, elapsed), EVENT_TYPE_ON_ERROR (err).
     */
    void onExtraCallback(int type, Object... data);
}
