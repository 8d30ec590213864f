/*
 * Application base that enables multidex, records the debug flag, registers itself for activity
 * lifecycle events and runs platform-specific setup at start. The lifecycle callbacks feed
 * CustomActivityManager: creation and resume set the top activity, pause records the paused one,
 * and start and stop call its counter add and release. It also offers a helper that runs code on
 * the main thread, and reads boolean manifest meta-data flags that switch the ads, analytics and
 * crash reporting SDKs.
 */
package com.common.android.base.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.android.receiververifier.LoadedApkHuaWei;
import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;
import com.common.android.utils.WebViewANRUtil;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * A Handler built without a Looper binds to the thread that initializes this class, so posted
     * actions reach the main thread only when that thread is the main one.
     */
    private static final Handler mHandler = new Handler();

    public static void runOnUiThread(final Runnable action) {
        // Already on the main thread the action runs at once; from any other thread it is queued
        // and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
        } else {
            mHandler.post(action);
        }
    }

    public void onCreate() {
        super.onCreate();

        AppUtils.syncIsDebug(this);
        // Registering here, before the other setup, lets every activity created afterwards be
        // reported to the callbacks below.
        registerActivityLifecycleCallbacks(this);

        LoadedApkHuaWei.hookHuaWeiVerifier(this);

        //解决资源预加载导致的ANR异常
        WebViewANRUtil.initWebComponents(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed before code in them loads, which is why this
        // happens here rather than in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TLog.d("TActivity","onActivityCreated:"+activity);
        CustomActivityManager.getInstance().setTopActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        TLog.d("TActivity","onActivityStarted:"+activity);
        CustomActivityManager.getInstance().addActivityCounter();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TLog.d("TActivity","onActivityResumed:"+activity);
        CustomActivityManager.getInstance().setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CustomActivityManager.getInstance().setPausedActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TLog.d("TActivity","onActivityStopped:"+activity);
        CustomActivityManager.getInstance().releaseActivityCounter();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private boolean getBooleanMeta(String name) {
        try {
            // A meta-data key absent from the manifest reads as false, while a failed package
            // lookup falls through to the true below.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getBoolean(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed lookup therefore counts ads and crash reporting as enabled and analytics as
        // disabled, because the analytics check negates this value.
        return true;
    }

    public boolean isEnableAdsSDK() {
        return getBooleanMeta("mk_ads_sdk_enabled");
    }

    public boolean isEnableAnalyticsSDK() {
        // The key is a deactivation flag, so it is negated: a manifest value of true yields false
        // here.
        return !getBooleanMeta("firebase_analytics_collection_deactivated");
    }

    public boolean isEnableCrashlyticsSDK() {
        return getBooleanMeta("firebase_crashlytics_collection_enabled");
    }
}
