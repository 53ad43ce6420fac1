package io.telvolin.data.entity.notifications;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One notification: something done on a thread (a reply, a like) that the member is told about.
 */
public class ACListEntity extends RealmObject {

    @PrimaryKey
    private int mActionId;
    private int mTopicId;
    private int mThreadId;
    private String mMessage;
    private String mAuthorName;
    private String mActionDate;
    private boolean mIsRead;

    public int getActionId() {
        return mActionId;
    }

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
