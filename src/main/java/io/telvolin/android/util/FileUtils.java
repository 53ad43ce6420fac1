package io.telvolin.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import io.telvolin.android.app.AndroidApplication;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Names of the files the app stores, and the media files it makes: recordings, picked files,
 * pictures made small enough to send.
 */
public final class FileUtils {

    /**
     * Every key the app uploads to S3 starts with this folder.
     */
    static final String AWS_ROOT_FOLDER = "media/";
    /**
     * A picture to send is at most this many pixels on its longer side.
     */
    private static final int MAX_IMAGE_SIDE = 1920;

    private FileUtils() {
    }

    /**
     * The S3 key prefix for an upload, to be followed by the file's name: a question's answer files
     * go under "media/questions/12/", anything else (-1: the author's avatar) under
     * "media/avatars/"; the upload time in ms keeps two uploads of one name apart.
     */
    @NonNull
    public static String generateAwsPrefixFileName(int questionId) {
        String folder = questionId < 0 ? "avatars/" : "questions/" + questionId + "/";
        return AWS_ROOT_FOLDER + folder + System.currentTimeMillis() + "_";
    }

    /**
     * The folder of the app's day logs (Analytics).
     */
    @NonNull
    public static File getLogFileRoot() {
        return new File(AndroidApplication.getAppContext().getFilesDir(), "logs");
    }

    /**
     * A new video file in the app's movies folder; null when the folder can't be had.
     */
    @Nullable
    public static File createVideoFile(@NonNull Context context) {
        return createFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    /**
     * A new audio file (the recorder writes WAV) in the app's music folder; null when the folder
     * can't be had.
     */
    @Nullable
    public static File createAudioFile(@NonNull Context context) {
        return createFile(context, Environment.DIRECTORY_MUSIC, "AUD_", ".wav");
    }

    /**
     * A new file, named by the time and unique even for files made at the same moment, in the
     * app's external folder of the type; null when the folder or the file can't be had.
     */
    @Nullable
    static File createFile(@NonNull Context context, @NonNull String folderType, @NonNull String prefix,
                           @NonNull String extension) {
        File folder = context.getExternalFilesDir(folderType);
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) return null;
        try {
            return File.createTempFile(prefix + System.currentTimeMillis() + "_", extension, folder);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file behind a picked file's Uri: a file Uri's path, a content Uri's media store path, or
     * else a copy of the content in the app's cache, named with the extension of its MIME type.
     */
    @Nullable
    public static String getPath(@NonNull Context context, @Nullable Uri uri) throws IOException {
        try {
            String path = FormatUtils.getImagePathFromURI(context, uri);
            if (path != null || uri == null) return path;
        } catch (RuntimeException e) {
            // a provider that has no file path column: copied below
        }
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File copy = new File(context.getCacheDir(),
                "picked_" + System.currentTimeMillis() + (extension != null ? "." + extension : ""));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            copy(in, copy);
        }
        return copy.getPath();
    }

    static void copy(@NonNull InputStream in, @NonNull File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * A copy of the picture small enough to send: decoded at half its size until its longer side
     * is at most MAX_IMAGE_SIDE, saved as a JPEG in the app's pictures folder. The work runs off
     * the main thread and the file is emitted on it.
     */
    @NonNull
    public static Observable<File> compressImage(@NonNull Context context, @NonNull File image) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getPath(), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
            File compressed = createFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
            if (bitmap == null || compressed == null) throw new IOException("can't compress " + image);
            try (OutputStream out = new FileOutputStream(compressed)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return compressed;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
