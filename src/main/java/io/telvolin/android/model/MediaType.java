/*
 * Integer codes for media kinds, with a lookup that turns a code into a display label.
 */
package io.telvolin.android.model;

public class MediaType {
    public static final int UNKNOWN = 0;
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    public static final int AUDIO = 4;

    /**
     * Any code other than 1, 2 or 4, including 0 and 3, returns "Unknown".
     */
    public static String getMediaTypeString(int mediaType) {
        switch (mediaType) {
            case VIDEO:
                return "Video";
            case AUDIO:
                return "Audio";
            case IMAGE:
                return "Image";
            default:
                return "Unknown";
        }
    }
}
