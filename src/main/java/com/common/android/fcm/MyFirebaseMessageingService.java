/*
 * Firebase messaging service that logs incoming messages and refreshed registration tokens. A
 * message with a non-empty data payload also schedules a one-time MyWorker job through
 * WorkManager, while a notification-only message is just logged.
 */
package com.common.android.fcm;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.common.android.utils.TLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessageingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        TLog.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Only data messages queue work; a message carrying both data and a notification queues
        // work and logs the body too.
        if (remoteMessage.getData().size() > 0) {
            TLog.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            enqueueWork();
        }

        if (remoteMessage.getNotification() != null) {
            TLog.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        TLog.d("MyFirebaseMsgService", "Refreshed token: " + token);
        handleToken(token);
    }

    private void enqueueWork() {
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();

        // A chain that starts with the single request is enqueued, so each data message adds its
        // own job.
        WorkManager.getInstance(this)
                .beginWith(oneTimeWorkRequest)
                .enqueue();
    }

    private void handleToken(String token) {
    }
}
