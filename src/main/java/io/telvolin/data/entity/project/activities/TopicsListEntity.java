/*
 * Realm object holding a status flag and a topic list; Gson names them status and topics.
 */
package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The topics of one discussion.
 */
public class TopicsListEntity extends RealmObject {

    private boolean mStatus;
    private RealmList<TopicEntity> mTopics;
}
