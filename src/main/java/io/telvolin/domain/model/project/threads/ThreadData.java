package io.telvolin.domain.model.project.threads;

import java.util.List;

/**
 * One member's thread in a topic: the responses to the topic's questions, its likes and replies.
 * A thread the cache does not hold yet comes as an empty one (isNotInitialized).
 */
public class ThreadData {

    private int mThreadId;
    private String mAuthorName;
    private String mPostedDate;
    private int mLikeCount;
    private boolean mIsLiked;
    private boolean mIsRead;
    private List<QuestionResponsesData> mQuestionResponses;
    private List<ReplyData> mReplies;

    public int getThreadId() {
        return mThreadId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getPostedDate() {
        return mPostedDate;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    /**
     * Whether the member has read the thread's replies.
     */
    public boolean isRead() {
        return mIsRead;
    }

    public List<QuestionResponsesData> getQuestionResponses() {
        return mQuestionResponses;
    }

    public List<ReplyData> getReplies() {
        return mReplies;
    }

    public boolean isNotInitialized() {
        return mThreadId == 0;
    }
}
