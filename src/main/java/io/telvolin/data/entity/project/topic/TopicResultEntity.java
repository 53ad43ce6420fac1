package io.telvolin.data.entity.project.topic;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import io.telvolin.data.entity.project.activities.TopicEntity;

/**
 * One topic as the server gives it on its own, cached by topic.
 */
public class TopicResultEntity extends RealmObject {

    @PrimaryKey
    private int mTopicId;
    private TopicEntity mTopic;

    public TopicEntity getTopic() {
        return mTopic;
    }
}
