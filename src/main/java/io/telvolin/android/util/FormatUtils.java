package io.telvolin.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Text formatting shared by the screens.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * "+1 (555) 010-0199" gives "15550100199"; null gives "".
     */
    public static String removeNotDigits(@Nullable String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /**
     * "Ann" and "Lee" give "Ann Lee"; a missing part is left out; null when both are missing.
     */
    @Nullable
    public static String formatFullName(@Nullable String firstName, @Nullable String lastName) {
        String fullName = ((firstName == null ? "" : firstName.trim()) + " "
                + (lastName == null ? "" : lastName.trim())).trim();
        return fullName.isEmpty() ? null : fullName;
    }

    /**
     * The file path behind a picture's Uri: a file Uri's own path, or a content Uri's media store
     * path; null for no Uri or one the store does not know.
     */
    @Nullable
    public static String getImagePathFromURI(@NonNull Context context, @Nullable Uri uri) {
        if (uri == null) return null;
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Splits an uploaded file's URL (or a local file's path) into what the server keeps of a file:
     * "path" is the whole of it, "fileName" the last segment without its extension, "extension"
     * the part after its last dot, and "fileKey" the S3 key, which starts at the app's upload
     * folder (FileUtils.generateAwsPrefixFileName), or the last segment when there is none. For
     * ".../media/avatars/17_cropped.jpg": "17_cropped", "jpg" and "media/avatars/17_cropped.jpg".
     * Null when the last segment has no extension.
     */
    @Nullable
    public static Map<String, String> getImageParametersFromPath(@Nullable String url) {
        if (TextUtils.isEmpty(url)) return null;
        int nameStart = url.lastIndexOf('/') + 1;
        int dot = url.lastIndexOf('.');
        if (dot <= nameStart || dot == url.length() - 1) return null;
        int keyStart = url.lastIndexOf("/" + FileUtils.AWS_ROOT_FOLDER) + 1;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("path", url);
        parameters.put("fileName", url.substring(nameStart, dot));
        parameters.put("extension", url.substring(dot + 1));
        parameters.put("fileKey", url.substring(keyStart > 0 ? keyStart : nameStart));
        return parameters;
    }

    /**
     * A text that may hold HTML, ready for Html.fromHtml: its plain line breaks kept as breaks.
     * Null gives "".
     */
    public static String cleanTags(@Nullable String html) {
        return html == null ? "" : html.trim().replace("\n", "<br>");
    }
}
