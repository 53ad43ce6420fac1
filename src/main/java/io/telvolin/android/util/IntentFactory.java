package io.telvolin.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Pair;

import java.io.File;

/**
 * Intents that hand work to other apps (the camera).
 */
public final class IntentFactory {

    /**
     * The FileProvider that shares the app's pictures folder (see the manifest and xml/file_paths).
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
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) return null;
        File picture = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + FILE_PROVIDER, picture))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new Pair<>(intent, picture.getPath());
    }
}
