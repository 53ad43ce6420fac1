package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The responses of a thread to one question.
 */
public class QuestionResponsesEntity extends RealmObject {

    private int mQuestionId;
    private String mQuestionText;
    private int mQuestionTypeId;
    private RealmList<ResponseEntity> mResponses;
}
