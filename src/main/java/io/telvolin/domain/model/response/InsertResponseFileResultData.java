package io.telvolin.domain.model.response;

/**
 * The id the server gave a recorded file; an answer names the file by it.
 */
public class InsertResponseFileResultData {

    private int mFileId;

    public int getFileId() {
        return mFileId;
    }
}
