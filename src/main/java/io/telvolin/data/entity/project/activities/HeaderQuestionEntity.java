package io.telvolin.data.entity.project.activities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A header question: text and media shown with a topic, asking for no answer.
 */
public class HeaderQuestionEntity extends RealmObject {

    @PrimaryKey
    private int mQuestionId;
    private String mQuestionText;
    private boolean mIsHeader;
    private RealmList<QuestionOptionsEntity> mQuestionOptions;
}
