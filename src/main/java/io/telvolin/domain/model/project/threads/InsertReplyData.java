package io.telvolin.domain.model.project.threads;

/**
 * A member's reply (comment) to a thread.
 */
public class InsertReplyData {

    private int mThreadId;
    private String mComment;

    public InsertReplyData(int threadId, String comment) {
        mThreadId = threadId;
        mComment = comment;
    }
}
