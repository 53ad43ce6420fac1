package io.telvolin.android.util;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picture editing handed to uCrop.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Opens the cropper on the picture; the cropped copy goes to the app's cache and comes back to
     * the activity's onActivityResult under UCrop.REQUEST_CROP (UCrop.getOutput).
     *
     * @param square true to crop to a square (an avatar), false for any shape
     */
    public static void crop(@NonNull Activity activity, @NonNull Uri source, boolean square) {
        UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(activity.getCacheDir(), "cropped.jpg")));
        if (square) {
            uCrop = uCrop.withAspectRatio(1, 1);
        }
        uCrop.start(activity);
    }
}
