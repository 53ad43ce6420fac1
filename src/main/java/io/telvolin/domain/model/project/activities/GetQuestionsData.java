/*
 * Immutable request holding one topic id, fixed at construction.
 */
package io.telvolin.domain.model.project.activities;

public class GetQuestionsData {

    private int mTopicId;

    public GetQuestionsData(int topicId) {
        mTopicId = topicId;
    }

    public int getTopicId() {
        return mTopicId;
    }
}
