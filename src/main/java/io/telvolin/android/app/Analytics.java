/*
 * Records app events twice: sendEvent hands the event and its parameters to Firebase Analytics,
 * then appends the same to a per-day local log file through logToFile. AdditionalInfo collects the
 * parameters as strings in a Bundle, and when no AdditionalInfo is given an empty Bundle is used.
 * sendLogFileToFirebase later uploads the current day's file. It and logToFile are both static
 * synchronized, so an upload does not run while a line is being written.
 */
package io.telvolin.android.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;

import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.util.FileUtils;
import io.telvolin.domain.model.response.AddMediaData;
import timber.log.Timber;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's events: each goes to Firebase Analytics and into the day's log file, which Send
 * report uploads to Firebase Storage.
 */
public final class Analytics {

    private static final String LOG_FOLDER = "logs";

    private Analytics() {
    }

    public static void sendEvent(@NonNull String event) {
        sendEvent(event, null);
    }

    public static void sendEvent(@NonNull String event, @Nullable AdditionalInfo info) {
        // The same Bundle is used twice: its toString becomes the message of the log line.
        Bundle params = info != null ? info.mParams : new Bundle();
        FirebaseAnalytics.getInstance(AndroidApplication.getAppContext()).logEvent(event, params);
        logToFile(event, params.toString());
    }

    /**
     * Appends a line to the day's log file.
     */
    public static synchronized void logToFile(@NonNull String tag, @Nullable String message) {
        File file = getLogFile();
        // Creates the log folder on first use; the result is ignored, and a failure shows up as
        // the IOException caught below.
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        // Append mode keeps the day's earlier lines; a null message is written as the text null.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            // A failed write is only logged, so the event still reaches Firebase but is missing
            // from the file.
            Timber.e(e);
        }
    }

    /**
     * Uploads the day's log file under the signed-in author's name.
     *
     * @param showResult tell the user whether it went
     * @return whether the file was uploaded
     */
    public static synchronized boolean sendLogFileToFirebase(boolean showResult) {
        Context context = AndroidApplication.getAppContext();
        File file = getLogFile();
        String author = String.valueOf(PreferencesManager.getInstance().getSignResult().getLoggedInAuthor().getAuthorID());
        // If the day's file does not exist, the && stops before any upload is started and sent is
        // false.
        boolean sent = file.exists() && FirebaseStorage.getInstance()
                .getReference(LOG_FOLDER + "/" + author + "/" + file.getName())
                .putFile(Uri.fromFile(file));
        if (showResult) {
            Toast.makeText(context, sent ? R.string.send_report_ok : R.string.send_report_fail, Toast.LENGTH_SHORT).show();
        }
        return sent;
    }

    private static File getLogFile() {
        // The current date picks the file, so events on either side of midnight land in different
        // files; Locale.US keeps the digits in ASCII.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(FileUtils.getLogFileRoot(), day + ".log");
    }

    /**
     * An event's parameters.
     */
    public static class AdditionalInfo {

        private final Bundle mParams = new Bundle();

        public AdditionalInfo(@NonNull String key, @Nullable Object value) {
            addInfo(key, value);
        }

        public AdditionalInfo(@NonNull AddMediaData media) {
            addMediaData(media);
        }

        /**
         * The media file's kind, path and size.
         */
        @NonNull
        public AdditionalInfo addMediaData(@NonNull AddMediaData media) {
            return addInfo("mediaType", MediaType.getMediaTypeString(media.getMediaType()))
                    .addInfo("path", media.getPath())
                    .addInfo("fileSize", media.getFileSize());
        }

        @NonNull
        public AdditionalInfo addInfo(@NonNull String key, @Nullable Object value) {
            // Every value is stored as a string, so null becomes "null" and numbers lose their
            // type in the Bundle.
            mParams.putString(key, String.valueOf(value));
            return this;
        }
    }
}
