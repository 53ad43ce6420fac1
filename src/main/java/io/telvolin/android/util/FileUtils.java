package io.telvolin.android.util;

import android.support.annotation.NonNull;

/**
 * Names of the files the app stores.
 */
public final class FileUtils {

    /**
     * Every key the app uploads to S3 starts with this folder.
     */
    static final String AWS_ROOT_FOLDER = "media/";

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
}
