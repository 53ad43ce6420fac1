package io.telvolin.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Stand-in for the device's video encoder (none can be had here).
 * Videos to send are to be shrunk when their file is larger than MAX_VIDEO_SIZE. No video encoder
 * is served to this build, so compress can't shrink: it copies the video to the output as it is.
 */
public final class VideoCompressorHelper {

    private static final long MAX_VIDEO_SIZE = 50L * 1024 * 1024;

    private VideoCompressorHelper() {
    }

    public static boolean needCompressVideo(@NonNull String path) {
        return new File(path).length() > MAX_VIDEO_SIZE;
    }

    /**
     * Writes the video to the output off the main thread (a copy, see the class), then runs
     * onSuccess, or onError when it fails, on the main thread.
     *
     * @param context the caller's; a copy needs none
     */
    @SuppressLint("CheckResult")
    public static void compress(@NonNull Context context, @NonNull String inputPath, @NonNull String outputPath,
                                @NonNull Runnable onSuccess, @NonNull Runnable onError) {
        Completable.fromAction(() -> {
            try (InputStream in = new FileInputStream(inputPath)) {
                FileUtils.copy(in, new File(outputPath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::run, error -> {
                    Timber.e(error);
                    onError.run();
                });
    }
}
