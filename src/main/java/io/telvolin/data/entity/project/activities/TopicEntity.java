/*
 * Realm entity caching one topic under mTopicId, so saving a topic with a known id replaces the
 * old copy. mDiscussionId, mParentTopicId and mProjectId are plain numbers, not Realm links.
 */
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
    /**
     * An object without a primary key, saved along with the topic.
     */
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
}
