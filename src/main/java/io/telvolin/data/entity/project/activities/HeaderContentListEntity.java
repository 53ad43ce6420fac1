package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * What a topic shows above its questions: its header questions.
 */
public class HeaderContentListEntity extends RealmObject {

    private RealmList<HeaderQuestionEntity> mQuestions;
}
