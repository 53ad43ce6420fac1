package com.filestack.android.internal;

import com.filestack.Config;

/**
 * Stand-in for the Filestack library's Util (the library is not served, see the README): keeps the
 * client's config, and the upload end, which is the server stand-in's rather than Filestack's
 * (setUploadUrl, a stand-in's own member).
 */
public final class Util {

    private static Config sConfig;
    private static String sUploadUrl;

    private Util() {
    }

    public static void initializeClient(Config config, String sessionToken) {
        sConfig = config;
    }

    /**
     * Where the upload service sends files (POST, the file as the body).
     */
    public static void setUploadUrl(String uploadUrl) {
        sUploadUrl = uploadUrl;
    }

    static Config getConfig() {
        return sConfig;
    }

    static String getUploadUrl() {
        return sUploadUrl;
    }
}
