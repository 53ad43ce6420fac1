package io.telvolin.domain.model.project.threads;

/**
 * Which threads to read: a topic's, or (with setThreadId) one thread of it.
 */
public class GetThreadsData {

    private int mTopicId;
    private int mThreadId;

    public GetThreadsData(int topicId) {
        mTopicId = topicId;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public int getThreadId() {
        return mThreadId;
    }

    public void setThreadId(int threadId) {
        mThreadId = threadId;
    }
}
