/*
 * Receives Firebase Cloud Messaging events for the app. onMessageReceived logs the sender and any
 * data or notification payload. For a message with a notification that MessageDisplayHelper does
 * not display itself, it posts a system notification that opens HomeActivity. A transfer.type
 * entry in the data payload is copied into that intent, where
 * FirebaseTokenManager.handlePageTransfer can pick it up. Refreshed tokens are stored and uploaded
 * through FirebaseTokenManager.
 */
package com.lanlalin.blockmaneditor.services.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.fire.MessageDisplayHelper;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.common.log.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            handleDataPayload();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Gson is used here only to log the notification part. When the message has no
        // notification, this logs null.
        Logger.e("MyFirebaseMsgService", "onMessageReceived: firebase message 具体形式：->" + new com.google.gson.Gson().toJson(remoteMessage.getNotification()));

        // 展示推送的通知
        if (remoteMessage.getNotification() != null && !MessageDisplayHelper.display(remoteMessage)) {
            showNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        Logger.d("MyFirebaseMsgService", "Refreshed token");
        handleNewToken(s);
    }

    private void handleDataPayload() {
    }

    private void handleNewToken(String s) {
        FirebaseTokenManager.getInstance().saveToken(this, s);
    }

    private void showNotification(RemoteMessage remoteMessage) {

        String messageBody = remoteMessage.getNotification().getBody();

        // 默认的消息处理，打开 App 首页，其余的，根据具体消息内容跳转对应页面
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task instead of
        // stacking a new one over them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is fixed at 0 and FLAG_UPDATE_CURRENT is set, so each new pending
        // intent replaces the extras of the previous one. Only the latest transfer type is
        // delivered.
        int requestCode = 0;
        if (remoteMessage.getData().size() > 0) {
            String transferType = remoteMessage.getData().get("transfer.type");
            if (!TextUtils.isEmpty(transferType)){
                intent.putExtra("transfer.type", transferType);
            }
        }

        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.app_default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setContentIntent(pendingIntent)
                        .setPriority(1)
                        .setVisibility(1)
                        .setDefaults(1);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "fcm default channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is fixed at 0, so each new message replaces the previous
        // notification instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
