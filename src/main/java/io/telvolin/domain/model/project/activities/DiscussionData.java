/*
 * Mutable record of one discussion: ids for the discussion and its project, an observer role code,
 * long and short titles, a description, a header flag and a TopicsListData. All members are
 * unchecked getters and setters, so every value is exactly what the mapper stored.
 */
package io.telvolin.domain.model.project.activities;

public class DiscussionData {

    private String mDescription;
    private int mDiscussionId;
    /**
     * An int code with no checks here; zero is both the default and a value that can be set.
     */
    private int mObserverRole;
    private int mProjectId;
    private String mShortTitle;
    /**
     * Defaults to false, so the header is off unless a setter turns it on.
     */
    private boolean mShowDiscussionHeader;
    private String mTitle;
    /**
     * Stored by reference and null until set; callers reading topics must handle null.
     */
    private TopicsListData mTopics;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getDiscussionId() {
        return mDiscussionId;
    }

    public void setDiscussionId(int discussionId) {
        mDiscussionId = discussionId;
    }

    public int getObserverRole() {
        return mObserverRole;
    }

    public void setObserverRole(int observerRole) {
        mObserverRole = observerRole;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    public String getShortTitle() {
        return mShortTitle;
    }

    public void setShortTitle(String shortTitle) {
        mShortTitle = shortTitle;
    }

    public boolean isShowDiscussionHeader() {
        return mShowDiscussionHeader;
    }

    public void setShowDiscussionHeader(boolean showDiscussionHeader) {
        mShowDiscussionHeader = showDiscussionHeader;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public TopicsListData getTopics() {
        return mTopics;
    }

    public void setTopics(TopicsListData topics) {
        mTopics = topics;
    }
}
