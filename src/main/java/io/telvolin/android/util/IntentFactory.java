package io.telvolin.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.util.Pair;

import io.telvolin.android.view.activity.MediaActivity;

import java.io.File;

/**
 * Intents that hand work to other apps (the camera, a file picker) or open the media viewer.
 */
public final class IntentFactory {

    /**
     * The FileProvider that shares the app's pictures and movies folders (see the manifest and
     * xml/file_paths).
     */
    private static final String FILE_PROVIDER = ".fileprovider";

    private IntentFactory() {
    }

    /**
     * A camera intent that writes its picture to a new file in the app's pictures folder, and that
     * file's path; null when the folder can't be had (no external storage).
     */
    @Nullable
    public static Pair<Intent, String> dispatchTakePictureIntent(@NonNull Activity activity) {
        return capture(activity, MediaStore.ACTION_IMAGE_CAPTURE,
                FileUtils.createFile(activity, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg"));
    }

    /**
     * A camera intent that films at most the given seconds into a new file in the app's movies
     * folder, and that file's path; null when the folder can't be had.
     */
    @Nullable
    public static Pair<Intent, String> dispatchTakeVideoIntent(@NonNull Activity activity,
                                                               int durationLimitSeconds) {
        Pair<Intent, String> capture = capture(activity, MediaStore.ACTION_VIDEO_CAPTURE,
                FileUtils.createVideoFile(activity));
        if (capture != null) capture.first.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimitSeconds);
        return capture;
    }

    @Nullable
    private static Pair<Intent, String> capture(@NonNull Activity activity, @NonNull String action,
                                                @Nullable File file) {
        if (file == null) return null;
        Intent intent = new Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + FILE_PROVIDER, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new Pair<>(intent, file.getPath());
    }

    /**
     * An intent to pick a file of the MIME type (such as "video/*") from another app, titled.
     */
    @NonNull
    public static Intent pickMedia(@NonNull Activity activity, @StringRes int title,
                                   @NonNull String mimeType) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, activity.getString(title));
    }

    /**
     * Plays a video file in the media viewer.
     */
    @NonNull
    public static Intent openVideo(@NonNull Activity activity, @NonNull String path) {
        return MediaActivity.create(activity, path);
    }

    /**
     * Plays an audio file in the media viewer.
     */
    @NonNull
    public static Intent openAudio(@NonNull Activity activity, @NonNull String path) {
        return MediaActivity.create(activity, path, true);
    }
}
