package io.telvolin.android.app;

import android.app.Notification;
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

    /**
     * The notification of a response's files being sent; the upload service runs in the
     * foreground under it (uploadNotification), then the inserts show their progress in it.
     */
    public static final int UPLOAD_ID = 1;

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
        manager.notify(id, builder(context, title)
                .setProgress(max, progress, false)
                .build());
    }

    /**
     * The upload notification while the files are being uploaded, with no progress yet.
     */
    @NonNull
    public static Notification uploadNotification() {
        Context context = AndroidApplication.getAppContext();
        return builder(context, context.getString(R.string.upload_title))
                .setProgress(0, 0, true)
                .build();
    }

    /**
     * Inserted files of all: progress of max; all of them removes the notification.
     */
    public static void showUploadProgress(int max, int progress) {
        showProgressNotification(progress, max, AndroidApplication.getAppContext().getString(R.string.upload_title),
                UPLOAD_ID);
    }

    /**
     * Removes the upload notification, or, when the files could not be sent, puts one that says
     * so in its place.
     */
    public static void hideUploadProgress(boolean success) {
        Context context = AndroidApplication.getAppContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (success) {
            manager.cancel(UPLOAD_ID);
        } else {
            manager.notify(UPLOAD_ID, builder(context, context.getString(R.string.upload_failed)).build());
        }
    }

    @NonNull
    private static NotificationCompat.Builder builder(@NonNull Context context, @NonNull String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_progress),
                            android.app.NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setOnlyAlertOnce(true);
    }
}
