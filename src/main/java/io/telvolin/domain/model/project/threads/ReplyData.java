package io.telvolin.domain.model.project.threads;

/**
 * A reply (comment) to a thread; the threads screen counts them.
 */
public class ReplyData {

    private int mReplyId;

    public int getReplyId() {
        return mReplyId;
    }
}
