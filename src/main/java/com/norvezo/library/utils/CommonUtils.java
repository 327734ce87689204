/*
 * Process-wide singleton that holds app state (Application, URL, user ids, a cached object, a
 * shared Gson) and timing helpers. Work passed to startRunnable runs on a fixed thread pool
 * created in the constructor. An elapsed-time ticker counts seconds in the static recLen and
 * pushes an HH:MM:SS string to every registered listener once per second. A separate 20-second
 * countdown forwards its callbacks to the single listener set by startCount. getApplication
 * returns null until setApplication runs, which also calls BqmmUtils init.
 */
package com.norvezo.library.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;

import com.prividex.bqmm_lib.BqmmUtils;
import com.norvezo.library.BR;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class CommonUtils {

    public int checkLocation = -1;
    public int navigationBarHeight;
    public int statusBarHeight;
    public ExecutorService executorService;
    private Object cacheObject;
    private String appUrl;
    private String userId;
    private String getMyUserId;
    Application application;
    private Gson gson = new Gson();
    public Timer timer = new Timer();
    private List<OnTimerListener> onTimerListeners = new CopyOnWriteArrayList<>();
    CountDownTimerListener countDownTimerListener;
    /**
     * Elapsed seconds, static and never reset by cancleTimer, so a restarted ticker keeps counting
     * from the previous total.
     */
    public static int recLen;
    boolean start;

    /**
     * Runs for 20 seconds with a tick every 500 ms and calls countDownTimerListener without a null
     * check, so startCount must set a listener before it starts.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(20000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownTimerListener.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            countDownTimerListener.onFinish();
        }
    };

    /**
     * The pool has twice as many threads as there are processors, with a floor of one processor;
     * for example, 4 cores give 8 threads.
     */
    private CommonUtils() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (cpuCount <= 0) cpuCount = 1;
        executorService = Executors.newFixedThreadPool(cpuCount * 2);
    }

    private static CommonUtils commonUtils;

    /**
     * Lazily creates the single instance, checking again under the class lock so that two first
     * callers build only one.
     */
    public static CommonUtils getInstance() {
        if (commonUtils == null) {
            synchronized (CommonUtils.class) {
                if (commonUtils == null) {
                    commonUtils = new CommonUtils();
                }
            }
        }
        return commonUtils;
    }

    public void setApplication(Application application) {
        this.application = application;
        BqmmUtils.getInstance(application).init();
    }

    public Application getApplication() {
        return application;
    }

    public int getBRModle() {
        return BR.model;
    }


    public Object getCacheObject() {
        return cacheObject;
    }

    public void setCacheObject(Object cacheObject) {
        this.cacheObject = cacheObject;
    }

    public void startRunnable(Runnable runnable) {
        // A null task only shows a "Send failed." toast and is never submitted.
        if (runnable == null) {
            ToastUtil.getInstance().showToast("Send failed.");
            return;
        }
        executorService.execute(runnable);
    }

    /**
     * Returns the image folder under the app cache dir, with a trailing slash, and creates it if
     * it is absent.
     */
    public String getImageCache(Context context) {
        String imagecache = context.getCacheDir() + "/image/";
        File file = new File(imagecache);
        if (!file.exists()) {
            file.mkdirs();
        }
        return imagecache;
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGetMyUserId() {
        return getMyUserId;
    }

    public void setGetMyUserId(String getMyUserId) {
        this.getMyUserId = getMyUserId;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Registers the listener and starts a fresh Timer that fires every second after a one-second
     * delay, replacing the timer field; cancleTimer cancels only the timer stored there.
     */
    public void time(OnTimerListener onTimerListener) {
        onTimerListeners.add(onTimerListener);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recLen++;
                // Example: recLen 3725 gives h 1, f 2 and s 5, which is formatted as 01:02:05.
                int s = recLen % 60;
                int f = recLen / 60 % 60;
                int h = recLen / 3600;

                for (OnTimerListener listener : onTimerListeners) {
                    listener.timer((h >= 10 ? h + "" : ("0" + h)) + ":" +
                            (f >= 10 ? f + "" : ("0" + f)) + ":" +
                            (s >= 10 ? s + "" : ("0" + s)));
                }
                // recLen only turns negative after the int wraps past its maximum, and that stops
                // the ticker.
                if (recLen < 0) {
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }


    /**
     * 仅在没有监听器时启动计时
     *
     * @param onTimerListener
     */
    public void addTime(OnTimerListener onTimerListener) {
        // When listeners already exist, the ticker is taken to be running, so the new listener
        // just joins it.
        if (onTimerListeners.size() == 0)
            time(onTimerListener);
        else
            onTimerListeners.add(onTimerListener);
    }

    /**
     * Joins the listener list without ever starting a ticker.
     */
    public void serviceAddTime(OnTimerListener onTimerListener) {
        onTimerListeners.add(onTimerListener);
    }

    public void cancleTimer() {
        timer.cancel();
        onTimerListeners.clear();
    }

    /**
     * A running countdown is cancelled first, so each call restarts the full 20 seconds for the
     * new listener.
     */
    public void startCount(CountDownTimerListener countDownTimerListener) {
        if (start) {
            cancelCount();
        }
        this.countDownTimerListener = countDownTimerListener;
        start = true;
        countDownTimer.start();
    }

    public void cancelCount() {
        start = false;
        countDownTimer.cancel();
    }


    public interface OnTimerListener {
        void timer(String string);
    }

    public interface CountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
