/*
 * Base application that opens the greenDAO database session, loads the saved Cache object from
 * preferences, derives the server URLs from it and tracks activities through lifecycle callbacks.
 * Resumed activities join a foreground list and leave it on pause. The all-activities list keeps
 * each one until it is destroyed, and the close and lookup methods walk that second list.
 */
package com.zaldeto.weichat;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;

import com.zaldeto.weichat.entities.db.DaoMaster;
import com.zaldeto.weichat.entities.db.DaoSession;
import com.zaldeto.weichat.entities.db.DbOpenHelper;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Cache;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.MyActivityLifecycle;
import com.norvezo.library.utils.PrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class BaseApp extends MultiDexApplication {
    /**
     * Gains an entry on each resume and loses it on the matching pause, so index 0 is the earliest
     * activity still resumed.
     */
    private List<AppCompatActivity> foregroundActivitys = new ArrayList<>();
    private List<AppCompatActivity> allActivitys = new ArrayList<>();
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DbOpenHelper devOpenHelper = new DbOpenHelper(this, "AilianDb");
        Database database = devOpenHelper.getWritableDb();
        daoSession = new DaoMaster(database).newSession();
        CommonUtils.getInstance().setApplication(this);
        // Must run before the next line, which reads Base_URL from the loaded cache.
        getCache();
        AppConstants.PARENTURL = AppConstants.cache.Base_URL;
        AppConstants.Base_URL = "http://" + AppConstants.PARENTURL + "/";
        AppConstants.NEWFIND = AppConstants.Base_URL + "/chainstate/html/liantai/html/chainstate.html?token=";
        CommonUtils.getInstance().setCacheObject(AppConstants.cache);
        CommonUtils.getInstance().setAppUrl(AppConstants.Base_URL);
        registerActivityLifecycleCallbacks(new MyActivityLifecycle() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                foregroundActivitys.remove(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                allActivitys.remove(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // Each activity is added once even though it resumes many times; only
                // AppCompatActivity subclasses are tracked.
                if (activity instanceof AppCompatActivity && !allActivitys.contains(activity)) {
                    allActivitys.add((AppCompatActivity) activity);
                }
                if (activity instanceof AppCompatActivity) {
                    foregroundActivitys.add((AppCompatActivity) activity);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any class in them can be loaded.
        MultiDex.install(base);
    }

    private void getCache(){
        // An empty stored string means nothing was saved yet, so a default Cache is created;
        // otherwise the JSON is parsed back into a Cache.
        String str = PrefUtils.getInstance().get("Cache");
        if(str.equals("")){
            AppConstants.cache = new Cache();
        }else{
            Gson gson = new Gson();
            AppConstants.cache = gson.fromJson(str,Cache.class);
        }
    }

    /**
     * Finishes only the first tracked activity whose class name matches, then stops.
     */
    public void closeActivity(Class c) {
        if (null != allActivitys) {
            for (Activity activity : allActivitys) {
                if (activity.getClass().getName().equals(c.getName())) {
                    activity.finish();
                    return;
                }
            }
        }
    }

    public Activity getMainActivity() {
        if (null != allActivitys) {
            for (Activity activity : allActivitys) {
                if (activity.getClass().getName().equals(MainActivity.class.getName())) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no tracked activity is resumed, which callers use to tell that the app is
     * in the background.
     */
    public AppCompatActivity getCurrentActivity() {
        return foregroundActivitys.size() == 0 ? null : foregroundActivitys.get(0);
    }

    /**
     * Finishes every tracked activity except those of class c.
     */
    public void closeAllActivity(Class c) {
        if (null != allActivitys) {
            for (Activity activity : allActivitys) {
                if (!activity.getClass().getName().equals(c.getName())) {
                    activity.finish();
                }
            }
        }
    }

    public void closeAllActivity() {
        if (null != allActivitys) {
            for (Activity activity : allActivitys) {
                activity.finish();
            }
        }
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }

}
