package io.telvolin.domain.model.response;

/**
 * The server's answer to a new thread: whether it was made, and its id.
 */
public class CreateThreadResultData {

    private boolean mStatus;
    private int mThreadId;

    public boolean isStatus() {
        return mStatus;
    }

    public int getThreadId() {
        return mThreadId;
    }
}
