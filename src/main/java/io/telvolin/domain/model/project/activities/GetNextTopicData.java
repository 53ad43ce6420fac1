/*
 * Immutable request for the topic after a given one, holding the project, current topic and
 * discussion ids. All three are fixed by the constructor and have no setters.
 */
package io.telvolin.domain.model.project.activities;

public class GetNextTopicData {

    private int mProjectId;
    private int mCurrentTopicId;
    private int mDiscussionId;

    /**
     * The three parameters are all ints, so the order project, current topic, discussion must be
     * kept at every call site, because the compiler cannot catch a swap.
     */
    public GetNextTopicData(int projectId, int currentTopicId, int discussionId) {
        this.mProjectId = projectId;
        this.mCurrentTopicId = currentTopicId;
        this.mDiscussionId = discussionId;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public int getCurrentTopicId() {
        return mCurrentTopicId;
    }

    public int getDiscussionId() {
        return mDiscussionId;
    }
}
