package io.telvolin.android.app;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import io.telvolin.android.R;

/**
 * The app's progress notifications in the status bar.
 */
public final class NotificationManager {

    private static final String CHANNEL_ID = "progress";

    private NotificationManager() {
    }

    /**
     * Shows or updates the notification with this id; a full bar removes it.
     */
    public static void showProgressNotification(int progress, int max, @NonNull String title, int id) {
        Context context = AndroidApplication.getAppContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (progress >= max) {
            manager.cancel(id);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_progress),
                            android.app.NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setProgress(max, progress, false)
                .setOnlyAlertOnce(true)
                .build());
    }
}
