/*
 * Carries one topic's state as a mutable serializable bean: identifiers, titles, date strings,
 * read and response flags, links to a parent and a next topic, and two nested objects for header
 * content and questions. Each getter returns its field unchanged and each setter stores its
 * argument unchanged, with no parsing or checks. Dates are kept as strings, so any format passes
 * through; ints default to 0, booleans to false and references to null until set.
 */
package io.telvolin.domain.model.project.activities;

import java.io.Serializable;

public class TopicData implements Serializable {

    private int mDiscussionId;
    private String mDueDate;
    private boolean mEnableLike;
    /**
     * mStartDate, mEndDate and mDueDate are never compared here, so an end date earlier than the
     * start date is stored as given.
     */
    private String mEndDate;
    /**
     * Serializing a TopicData writes this object too, so it has to be serializable whenever it is
     * non-null; the same holds for mQuestionListData.
     */
    private HeaderContentListData mHeaderContentListData;
    private boolean mIsReplyMultiple;
    private boolean mIsFollowUp;
    private boolean mIsParentRequired;
    /**
     * Stored apart from mIsParentRequired and mParentTopicId; nothing here derives it from the
     * parent topic's own responded flag.
     */
    private boolean mIsParentResponded;
    private boolean mIsRead;
    private boolean mIsResponded;
    /**
     * mNextTopic and mParentTopicId hold plain int ids rather than object references, so this
     * object has no direct link to those topics, and 0 is the value when unset.
     */
    private int mNextTopic;
    private int mParentTopicId;
    private String mParentTopicTitle;
    private int mProjectId;
    private QuestionListData mQuestionListData;
    private int mScreenType;
    private String mStartDate;
    private String mTitle;
    private int mTopicId;
    private int mTopicResponseType;
    private int mTopicType;
    /**
     * Not tied to mIsRead, so the two can disagree, for example mIsRead true with an unread count
     * of 3.
     */
    private int mUnreadCount;

    /**
     * Any id is accepted; it is not checked against the questions in mQuestionListData.
     */
    private int mAutoOpenQuestionId;
    /**
     * Lacks the m prefix used by the other fields; its accessors isAutoOpenResponse() and
     * setAutoOpenResponse give the bean property autoOpenResponse.
     */
    private boolean isAutoOpenResponse;

    public int getDiscussionId() {
        return mDiscussionId;
    }

    public void setDiscussionId(int discussionId) {
        mDiscussionId = discussionId;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public void setDueDate(String dueDate) {
        mDueDate = dueDate;
    }

    public boolean isEnableLike() {
        return mEnableLike;
    }

    public void setEnableLike(boolean enableLike) {
        mEnableLike = enableLike;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public HeaderContentListData getHeaderContentListData() {
        return mHeaderContentListData;
    }

    public void setHeaderContentListData(HeaderContentListData headerContentListData) {
        mHeaderContentListData = headerContentListData;
    }

    public boolean isReplyMultiple() {
        return mIsReplyMultiple;
    }

    public void setReplyMultiple(boolean replyMultiple) {
        mIsReplyMultiple = replyMultiple;
    }

    public boolean isFollowUp() {
        return mIsFollowUp;
    }

    public void setFollowUp(boolean followUp) {
        mIsFollowUp = followUp;
    }

    public boolean isParentRequired() {
        return mIsParentRequired;
    }

    public void setParentRequired(boolean parentRequired) {
        mIsParentRequired = parentRequired;
    }

    public boolean isParentResponded() {
        return mIsParentResponded;
    }

    public void setParentResponded(boolean parentResponded) {
        mIsParentResponded = parentResponded;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setRead(boolean read) {
        mIsRead = read;
    }

    public boolean isResponded() {
        return mIsResponded;
    }

    public void setResponded(boolean responded) {
        mIsResponded = responded;
    }

    public int getNextTopic() {
        return mNextTopic;
    }

    public void setNextTopic(int nextTopic) {
        mNextTopic = nextTopic;
    }

    public int getParentTopicId() {
        return mParentTopicId;
    }

    public void setParentTopicId(int parentTopicId) {
        mParentTopicId = parentTopicId;
    }

    public String getParentTopicTitle() {
        return mParentTopicTitle;
    }

    public void setParentTopicTitle(String parentTopicTitle) {
        mParentTopicTitle = parentTopicTitle;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    public QuestionListData getQuestionListData() {
        return mQuestionListData;
    }

    public void setQuestionListData(QuestionListData questionListData) {
        mQuestionListData = questionListData;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public int getTopicResponseType() {
        return mTopicResponseType;
    }

    public void setTopicResponseType(int topicResponseType) {
        mTopicResponseType = topicResponseType;
    }

    public int getTopicType() {
        return mTopicType;
    }

    public void setTopicType(int topicType) {
        mTopicType = topicType;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    public int getAutoOpenQuestionId() {
        return mAutoOpenQuestionId;
    }

    public void setAutoOpenQuestionId(int autoOpenQuestionId) {
        mAutoOpenQuestionId = autoOpenQuestionId;
    }

    public boolean isAutoOpenResponse() {
        return isAutoOpenResponse;
    }

    public void setAutoOpenResponse(boolean autoOpenResponse) {
        isAutoOpenResponse = autoOpenResponse;
    }
}
