/*
 * Pairs a status flag with a list of topics; getTopics returns the stored list itself, and unlike
 * TopicData this class does not implement Serializable.
 */
package io.telvolin.domain.model.project.activities;

import java.util.List;

public class TopicsListData {

    private boolean mStatus;

    private List<TopicData> mTopics;

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public List<TopicData> getTopics() {
        return mTopics;
    }

    public void setTopics(List<TopicData> topics) {
        mTopics = topics;
    }
}
