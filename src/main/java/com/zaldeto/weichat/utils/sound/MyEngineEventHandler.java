/*
 * Fans Agora RtcEngine callbacks out to a set of AGEventHandlers. WorkerThread passes
 * mRtcEventHandler to RtcEngine.create, so each engine event loops over the registered handlers.
 * onUserJoined and onError have no method of their own and arrive through onExtraCallback with an
 * event type.
 */
package com.zaldeto.weichat.utils.sound;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Passes the RtcEngine's events on to every registered AGEventHandler.
 */
public class MyEngineEventHandler {
    /**
     * Engine callbacks iterate over a snapshot of this copy-on-write set. Handlers can therefore
     * be added or removed from other threads, or from inside a callback, without a
     * ConcurrentModificationException. Adding the same handler twice keeps one entry.
     */
    private final CopyOnWriteArraySet<AGEventHandler> handlers = new CopyOnWriteArraySet<>();

    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (AGEventHandler handler : handlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (AGEventHandler handler : handlers) {
                // data arrives boxed as Integers, with data[0] the uid and data[1] the elapsed
                // time.
                handler.onExtraCallback(AGEventHandler.EVENT_TYPE_ON_USER_JOINED, uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler handler : handlers) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (AGEventHandler handler : handlers) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onError(int err) {
            for (AGEventHandler handler : handlers) {
                // data[0] is the engine's error code.
                handler.onExtraCallback(AGEventHandler.EVENT_TYPE_ON_ERROR, err);
            }
        }
    };

    public void addEventHandler(AGEventHandler handler) {
        handlers.add(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        handlers.remove(handler);
    }

    public void removeAll() {
        handlers.clear();
    }
}
