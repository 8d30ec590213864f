/*
 * Feeds MyFirebaseMessageingService hand-built RemoteMessages and a token, then reads the captured
 * log to check that only a message carrying data runs MyWorker and that the new token is logged.
 */
package com.common.android.fcm;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.common.android.utils.AppUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {

    @Test
    public void dataMessagesRunMyWorker() {
        Application app = RuntimeEnvironment.getApplication();
        // With a synchronous executor, enqueued work runs before onMessageReceived returns, so its
        // log line can be checked straight after.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Marks the app debuggable and records it in AppUtils, the value TLog checks before
        // writing.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppUtils.syncIsDebug(app);
        MyFirebaseMessageingService service = Robolectric.setupService(MyFirebaseMessageingService.class);

        service.onMessageReceived(message(false));
        // A message with only notification fields enqueues nothing.
        assertTrue(ShadowLog.getLogsForTag("MyWorker").isEmpty());
        service.onMessageReceived(message(true));
        assertEquals("Performing long running task in scheduled job", ShadowLog.getLogsForTag("MyWorker").get(0).msg);

        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }

    /**
     * RemoteMessage reads "from" as the sender and the "gcm.n." keys as notification fields, so
     * only "key" reaches getData; withData false gives an empty data map.
     */
    private static RemoteMessage message(boolean withData) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Hello");
        if (withData) {
            bundle.putString("key", "value");
        }
        return new RemoteMessage(bundle);
    }
}
