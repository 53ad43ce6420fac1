/*
 * Mutable record of one topic with its discussion id and title, topic title, topic id, and due,
 * start and end dates. Every member is a plain getter or setter.
 */
package io.telvolin.domain.model.project.activities;

public class NextTopicData {

    private int mDiscussionId;
    private String mDiscussionTitle;
    /**
     * The due, start and end dates are kept as raw strings; nothing here parses or checks them, so
     * any format conversion must happen elsewhere.
     */
    private String mDueDate;
    private String mEndDate;
    private String mStartDate;
    private String mTitle;
    /**
     * Zero until set, and zero is also a value that can be set.
     */
    private int mTopicId;

    public int getDiscussionId() {
        return mDiscussionId;
    }

    public void setDiscussionId(int discussionId) {
        mDiscussionId = discussionId;
    }

    public String getDiscussionTitle() {
        return mDiscussionTitle;
    }

    public void setDiscussionTitle(String discussionTitle) {
        mDiscussionTitle = discussionTitle;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public void setDueDate(String dueDate) {
        mDueDate = dueDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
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
}
