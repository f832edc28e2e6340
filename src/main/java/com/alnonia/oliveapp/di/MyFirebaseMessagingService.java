/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is saved to preferences,
 * and a message with a notification payload becomes a system notification through
 * showNotification. On Android O and later, the high-importance channel "channel-01" is registered
 * before posting, because notifications without a registered channel are not shown there. Every
 * notification uses id 1, so each new one replaces the previous one instead of stacking.
 */
package com.alnonia.oliveapp.di;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alnonia.oliveapp.R;
import com.alnonia.oliveapp.utils.PreferenceUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    /**
     * Stored so that the next login sends it.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PreferenceUtil.getInstance(getApplicationContext()).setDeviceToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // getNotification() returns null for data-only messages; only notification payloads are
        // shown.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    null);
        }
    }

    public void showNotification(String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering the same channel id on every call does not create duplicate channels.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // This channel id must match the one registered above, because on O and later the channel
        // sets the notification's importance.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message);

        // A fixed id of 1 means only the latest message stays visible.
        notificationManager.notify(1, notificationBuilder.build());
    }
}
