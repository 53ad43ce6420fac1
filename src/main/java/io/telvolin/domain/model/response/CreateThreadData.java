package io.telvolin.domain.model.response;

/**
 * A new thread for the member's response to a topic, posted at a time in seconds since the epoch.
 */
public class CreateThreadData {

    private int mTopicId;
    private int mDiscussionId;
    private double mPostedTimeStamp;

    public CreateThreadData(int topicId, int discussionId, double postedTimeStamp) {
        mTopicId = topicId;
        mDiscussionId = discussionId;
        mPostedTimeStamp = postedTimeStamp;
    }
}
