/*
 * Wraps a file-insert result with its description and question id. The two-argument constructor
 * sets the question id to -1 until setQuestionId replaces it. The description has no setter, so it
 * stays fixed once the object is constructed.
 */
package io.telvolin.android.model;

import io.telvolin.domain.model.response.InsertResponseFileResultData;

/**
 * Combines the result of inserting a response file with its description
 * and question id, which are kept alongside the inserted file data.
 */
public class InsertedFileData {

    private int mQuestionId;
    private String mDescription;


    private InsertResponseFileResultData mInsertResponseFileResultData;

    public InsertedFileData(String description, InsertResponseFileResultData insertResponseFileResultData) {
        this(-1, description, insertResponseFileResultData);
    }

    public InsertedFileData(int questionId, String description, InsertResponseFileResultData insertResponseFileResultData) {
        mQuestionId = questionId;
        mDescription = description;
        mInsertResponseFileResultData = insertResponseFileResultData;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public InsertResponseFileResultData getInsertResponseFileResultData() {
        return mInsertResponseFileResultData;
    }

    public void setInsertResponseFileResultData(InsertResponseFileResultData insertResponseFileResultData) {
        mInsertResponseFileResultData = insertResponseFileResultData;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        // Prints the question id and the result's file id separated by a space, for example -1
        // followed by the id for a file made without a question. Throws NullPointerException if
        // the result is null.
        return mQuestionId + " " + mInsertResponseFileResultData.getFileId();
    }

}
