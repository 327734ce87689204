/*
 * Keeps one app-wide WebSocket chat connection alive and passes incoming text frames to
 * ServiceDataAnalyse. A timer started in onCreate ticks every 3 s. While isConectingState is 1, a
 * tick reopens the socket once a logged-in user id exists; otherwise it sends "ping". A "pong" or
 * "heart" reply refreshes pingTime, and more than 10 s without one sets the state back to 1.
 * Network changes also set the state to 1, so reconnection happens on a later timer tick, not at
 * once. The class also holds call and chat state shared across screens and a lazily started
 * WorkerThread.
 */
package com.zaldeto.weichat;

import android.util.Log;

import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.socket.ServiceDataAnalyse;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.NetBroadcastReceiver;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.sound.WorkerThread;
import com.norvezo.library.utils.AppUtils;
import com.iflytek.cloud.SpeechUtility;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class AilianApp extends BaseApp {
    public List<String> invites = new ArrayList<>();
    //当前群组名称
    public String groupChannel;
    //当前单聊频道
    public String channel;
    public int chatType;
    public int romoteuid = 0;
    public boolean local = false;
    //视频音频电话状态
    public boolean connect = false;
    //视频音频电话状态
    public boolean hangup = true;
    //是否开启扬声器
    public boolean isSpeaker;
    WorkerThread mWorkerThread;
    //视频相关
    public boolean switchCamera = false;
    private static final long HEART_BEAT_RATE = 15 * 1000;

    /**********************************WebSocket*************************************/
    private JWebSocketClient client;
    private String socketUrl;
    public static AilianApp ailianApp;

    public ImMessage fromImMessage;
    public long fromId;
    public ImMessage groupMessage;

    NetBroadcastReceiver.NetEvevt netEvevt = new NetBroadcastReceiver.NetEvevt() {
        @Override
        public void onNetChange(int netMobile) {
            tryReConnect();
        }
    };

    /**
     * Returns the instance stored by onCreate; the lock only matters while it is still null.
     */
    public static AilianApp getInstance() {
        if (ailianApp == null) {
            synchronized (AilianApp.class) {
                if (ailianApp == null) {
                    ailianApp = new AilianApp();
                }
            }
        }
        return ailianApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored here so getInstance returns the running application object.
        ailianApp = this;
        AppUtils.init(this);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        if (timer == null) {
            timer = new Timer();
            // First tick after 1 s, then every 3 s; it runs on the Timer's own thread, not the
            // main thread.
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   if (isConectingState == 1) {
                                       Log.i("json", "重連");
                                       // the socket's address carries my id: wait for it after logging in (else it opens as user 0)
                                       if (AppConstants.cache!= null && AppConstants.cache.isLogin && ToolsUtils.getUserId() != 0) {
                                           Log.i("json", "真·重連");
                                           initSocket();
                                           // Reset after the blocking connect returns. If the
                                           // connect failed, pingTime stays old, so the check
                                           // below flips the state back to 1 on this same tick and
                                           // another attempt follows 3 s later.
                                           isConectingState = 0;
                                       }
                                   } else {
                                       Log.i("json", "发送心跳");
                                       sendMessage("ping");
                                   }
                                   //超过10秒未收到心跳回应则重连
                                   if (System.currentTimeMillis() - pingTime > 10000) {
                                       isConectingState = 1;
                                   }
                               }
                           }
                    , 1000, 3000);
        }
        AilianCommon.getInstance().addNetEvent(netEvevt);
    }

    /**
     * Closes any previous client first so only one connection is held; the user id is read at call
     * time and becomes the last path segment.
     */
    public void createSocket() {
        closeConnect();
        URI uri = URI.create("ws://" + AppConstants.PARENTURL + "/chat/webSocketServer/" + ToolsUtils.getUserId());
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String s) {
                // "error" frames are dropped, heartbeat replies only refresh pingTime, and every
                // other frame is parsed as chat data.
                if ("error".equals(s)) {
                    return;
                } else if ("pong".equals(s) || "heart".equals(s)) {
                    pingTime = System.currentTimeMillis();
                } else {
                    ServiceDataAnalyse.onMessage(s);
                }
            }
        };
        try {
            // Blocks the calling thread, here the timer thread, until the handshake succeeds or
            // fails.
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void initSocket() {
        try {
            createSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized so that concurrent callers create and start only one thread; the first caller
     * waits until it reports ready.
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(getApplicationContext());
            mWorkerThread.start();
            // 等待初始化结束
            mWorkerThread.waitForReady();
        }
    }

    /**
     * Null until initWorkerThread has run.
     */
    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    /**
     * Speaks the RFC 6455 WebSocket protocol; its empty callbacks are overridden where needed, as
     * createSocket does for onMessage.
     */
    public class JWebSocketClient extends WebSocketClient {
        public JWebSocketClient(URI serverUri) {
            super(serverUri, new Draft_6455());
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // A successful open clears the reconnect flag and restarts the 10 s heartbeat window.
            isConectingState = 0;
            pingTime = System.currentTimeMillis();
        }

        @Override
        public void onMessage(String s) {

        }

        @Override
        public void onClose(int i, String s, boolean b) {

        }

        @Override
        public void onError(Exception e) {

        }

    }

    /**
     * Time of the last heartbeat reply or successful open, compared with the clock on each timer
     * tick.
     */
    long pingTime = System.currentTimeMillis();
    /**
     * 1 means a reconnect is pending and 0 means connected; it starts at 1 so the first ticks open
     * the socket once a user is logged in.
     */
    int isConectingState = 1;
    Timer timer = null;


    private void tryReConnect() {
        isConectingState = 1;
    }

    public static final int sendHart = 0x111;

    /**
     * 已连接时发送数据
     *
     * @param msg 数据
     */
    public boolean sendMessage(String msg) {
        // Frames are dropped without notice while no client is open; the return value is true in
        // every case.
        if (client != null && client.isOpen()) {
            client.send(msg);
        }
        return true;
    }


    /**
     * 关闭连接
     */
    public void closeConnect() {
        try {
            if (null != client && client.isOpen()) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if close throws, so sendMessage stops sending and createSocket starts
            // fresh.
            client = null;
        }
    }


}
