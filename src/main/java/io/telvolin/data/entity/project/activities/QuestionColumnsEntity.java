/*
 * Stores one grid column of a question in Realm without a primary key, so Realm cannot update it
 * in place by id.
 */
package io.telvolin.data.entity.project.activities;

import io.realm.RealmObject;

/**
 * One column of a grid question.
 */
public class QuestionColumnsEntity extends RealmObject {

    private int mColumnId;
    private String mColumnText;
    private boolean mIsActive;
    private boolean mIsExclusive;
    private int mQuestionId;
    private int mSortOrder;
}
