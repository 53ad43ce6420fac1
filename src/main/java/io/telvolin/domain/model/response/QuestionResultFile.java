/*
 * Pairs a question id with the media files that answer it. Both are fixed when the object is
 * built, and toString prints each file through AddMediaData's own text.
 */
package io.telvolin.domain.model.response;

import java.util.List;

/**
 * The media files a question is answered with.
 */
public class QuestionResultFile {

    private final int mQuestionId;
    private final List<AddMediaData> mAddMediaData;

    public QuestionResultFile(int questionId, List<AddMediaData> addMediaData) {
        mQuestionId = questionId;
        mAddMediaData = addMediaData;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public List<AddMediaData> getAddMediaData() {
        return mAddMediaData;
    }

    @Override
    public String toString() {
        return "{question=" + mQuestionId + ", files=" + mAddMediaData + "}";
    }
}
