package io.telvolin.android.model;

import io.telvolin.domain.model.response.AddMediaData;

/**
 * An uploaded file: where it was uploaded to, its media record and the question it answers (-1
 * for a reply's file).
 */
public class UploadedAwsFiles {

    private final String mUrl;
    private final AddMediaData mAddMediaData;
    private final int mQuestionId;

    public UploadedAwsFiles(String url, AddMediaData addMediaData, int questionId) {
        mUrl = url;
        mAddMediaData = addMediaData;
        mQuestionId = questionId;
    }

    public String getUrl() {
        return mUrl;
    }

    public AddMediaData getAddMediaData() {
        return mAddMediaData;
    }

    public int getQuestionId() {
        return mQuestionId;
    }
}
