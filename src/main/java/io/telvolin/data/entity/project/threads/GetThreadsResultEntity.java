/*
 * Realm row whose primary key is the topic id; CacheSupport.cached finds it through the field name
 * mTopicId.
 */
package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A topic's threads, cached by topic.
 */
public class GetThreadsResultEntity extends RealmObject {

    @PrimaryKey
    private int mTopicId;
    private RealmList<ThreadEntity> mThreads;
}
