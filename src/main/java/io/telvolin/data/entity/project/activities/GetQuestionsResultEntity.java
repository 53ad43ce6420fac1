/*
 * Holds a topic's questions in Realm under the topic id, so a new save for that topic replaces the
 * old one.
 */
package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A topic's questions, cached by topic.
 */
public class GetQuestionsResultEntity extends RealmObject {

    @PrimaryKey
    private int mTopicId;
    private RealmList<QuestionsEntity> mQuestions;
}
