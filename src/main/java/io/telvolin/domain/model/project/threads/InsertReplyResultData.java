package io.telvolin.domain.model.project.threads;

/**
 * The server's answer to a reply: whether it was stored, and the reply's id (thread id), which
 * the reply's files are recorded under.
 */
public class InsertReplyResultData {

    private boolean mStatus;
    private int mThreadId;

    public boolean isStatus() {
        return mStatus;
    }

    public int getThreadId() {
        return mThreadId;
    }
}
