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

    public int getColumnId() {
        return mColumnId;
    }

    public String getColumnText() {
        return mColumnText;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public boolean isExclusive() {
        return mIsExclusive;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public int getSortOrder() {
        return mSortOrder;
    }
}
