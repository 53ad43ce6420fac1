/*
 * Holds the int thread id to mark as read. It is set in the constructor and can be changed later
 * through setThreadId.
 */
package io.telvolin.domain.model.notifications;

public class UpdateThreadAsReadData {

    private int mThreadId;

    public UpdateThreadAsReadData(int threadId) {
        mThreadId = threadId;
    }

    public int getThreadId() {
        return mThreadId;
    }

    public void setThreadId(int threadId) {
        mThreadId = threadId;
    }
}
