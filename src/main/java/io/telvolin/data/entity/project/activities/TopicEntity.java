package io.telvolin.data.entity.project.activities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One topic: its dates, the member's progress on it, how it may be answered and its header.
 */
public class TopicEntity extends RealmObject {

    @PrimaryKey
    private int mTopicId;
    private int mDiscussionId;
    private String mDueDate;
    private boolean mEnableLike;
    private String mEndDate;
    private HeaderContentListEntity mHeaderContentListData;
    private boolean mIsReplyMultiple;
    private boolean mIsFollowUp;
    private boolean mIsParentRequired;
    private boolean mIsParentResponded;
    private boolean mIsRead;
    private boolean mIsResponded;
    private int mNextTopic;
    private int mParentTopicId;
    private String mParentTopicTitle;
    private int mProjectId;
    private int mScreenType;
    private String mStartDate;
    private String mTitle;
    private int mTopicResponseType;
    private int mTopicType;
    private int mUnreadCount;
    private int mAutoOpenQuestionId;
    private boolean mIsAutoOpenResponse;

    public int getTopicId() {
        return mTopicId;
    }

    public int getDiscussionId() {
        return mDiscussionId;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public boolean isEnableLike() {
        return mEnableLike;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public HeaderContentListEntity getHeaderContentListData() {
        return mHeaderContentListData;
    }

    public boolean isReplyMultiple() {
        return mIsReplyMultiple;
    }

    public boolean isFollowUp() {
        return mIsFollowUp;
    }

    public boolean isParentRequired() {
        return mIsParentRequired;
    }

    public boolean isParentResponded() {
        return mIsParentResponded;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public boolean isResponded() {
        return mIsResponded;
    }

    public int getNextTopic() {
        return mNextTopic;
    }

    public int getParentTopicId() {
        return mParentTopicId;
    }

    public String getParentTopicTitle() {
        return mParentTopicTitle;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTopicResponseType() {
        return mTopicResponseType;
    }

    public int getTopicType() {
        return mTopicType;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public int getAutoOpenQuestionId() {
        return mAutoOpenQuestionId;
    }

    public boolean isAutoOpenResponse() {
        return mIsAutoOpenResponse;
    }
}
