/*
 * Carries the topic id for GetTopic; it is fixed at construction, since there is no setter.
 */
package io.telvolin.domain.model.project.topic;

/**
 * Which topic to read.
 */
public class GetTopicData {

    private int mTopicId;

    public GetTopicData(int topicId) {
        mTopicId = topicId;
    }

    public int getTopicId() {
        return mTopicId;
    }
}
