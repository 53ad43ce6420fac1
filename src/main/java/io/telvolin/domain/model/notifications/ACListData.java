/*
 * Holds one notification entry in fields exposed only through getters, with no setters, so its
 * values are filled in outside these methods.
 */
package io.telvolin.domain.model.notifications;

/**
 * One notification: something happened in a thread of a topic.
 */
public class ACListData {

    /**
     * mActionId has no getter, so it cannot be read through this class; each of the other fields
     * has one.
     */
    private int mActionId;
    private int mTopicId;
    private int mThreadId;
    private String mMessage;
    private String mAuthorName;
    private String mActionDate;
    private boolean mIsRead;

    public int getTopicId() {
        return mTopicId;
    }

    public int getThreadId() {
        return mThreadId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getActionDate() {
        return mActionDate;
    }

    public boolean isRead() {
        return mIsRead;
    }
}
