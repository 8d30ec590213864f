/*
 * Runs on the application Robolectric builds from the manifest and checks its SDK flags, activity
 * tracking, runOnUiThread on and off the main thread, and TLog's debug gate.
 */
package com.common.android.base.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsFromTheManifestAndReadsItsFlags() {
        // The cast fails unless the manifest's application class is BaseApplication or a subclass
        // of it.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isEnableAdsSDK());
        assertFalse(app.isEnableAnalyticsSDK());
        assertFalse(app.isEnableCrashlyticsSDK());
    }

    @Test
    public void tracksActivities() {
        CustomActivityManager manager = CustomActivityManager.getInstance();
        // Once resumed, the activity is the top one and is counted as started.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        assertSame(controller.get(), manager.getTopActivity());
        assertEquals(1, manager.getActivityCounter());
        // After stop it is the paused activity and the count is back to zero, which means the app
        // is in the background.
        controller.pause().stop();
        assertSame(controller.get(), manager.getPausedActivity());
        assertEquals(0, manager.getActivityCounter());
    }

    @Test
    public void runOnUiThreadRunsOnTheMainLooper() throws InterruptedException {
        final AtomicBoolean ran = new AtomicBoolean();
        // The test thread is Robolectric's main thread, so the runnable has already run when the
        // call returns.
        BaseApplication.runOnUiThread(() -> ran.set(true));
        assertTrue(ran.get());

        ran.set(false);
        // From another thread the runnable is only posted to the main looper, which stays paused
        // until it is idled.
        Thread thread = new Thread(() -> BaseApplication.runOnUiThread(() -> ran.set(true)));
        thread.start();
        thread.join();
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }

    @Test
    public void tLogWritesOnlyForADebuggableApp() {
        Application app = RuntimeEnvironment.getApplication();
        // AppUtils caches the flag, so each change is followed by syncIsDebug before TLog reads
        // it.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppUtils.syncIsDebug(app);
        TLog.d("T", "debuggable");
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        AppUtils.syncIsDebug(app);
        TLog.d("T", "release");
        // There is one entry for tag T because the call made while the app was not debuggable
        // wrote nothing.
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals("debuggable", ShadowLog.getLogsForTag("T").get(0).msg);
    }
}
