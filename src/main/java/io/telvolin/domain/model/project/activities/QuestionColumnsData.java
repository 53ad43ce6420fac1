/*
 * Mutable, serializable and cloneable record of one question column: its id, text, active and
 * exclusive flags, question id, sort order and a response text. A clone gives an independent copy
 * whose fields can be edited without touching the source, and toString lists every field for
 * logging.
 */
package io.telvolin.domain.model.project.activities;

import java.io.Serializable;

public class QuestionColumnsData implements Serializable, Cloneable{

    private int mColumnId;
    private String mColumnText;
    /**
     * The getter and setter drop the Is prefix and are named isActive and setActive, which matters
     * to any reflection-based mapper.
     */
    private boolean mIsActive;
    private boolean mIsExclusive;
    private int mQuestionId;
    private int mSortOrder;
    private String mResponseText;

    public int getColumnId() {
        return mColumnId;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    public String getColumnText() {
        return mColumnText;
    }

    public void setColumnText(String columnText) {
        mColumnText = columnText;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public boolean isExclusive() {
        return mIsExclusive;
    }

    public void setExclusive(boolean exclusive) {
        mIsExclusive = exclusive;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(int sortOrder) {
        mSortOrder = sortOrder;
    }

    public String getResponseText() {
        return mResponseText;
    }

    public void setResponseText(String responseText) {
        mResponseText = responseText;
    }

    @Override
    public QuestionColumnsData clone(){
        try {
            // Object.clone copies each field, so the ints and booleans are duplicated, and the two
            // Strings are shared but immutable; for example, setResponseText on the copy leaves
            // the original's response unchanged.
            return (QuestionColumnsData) super.clone();
        } catch (CloneNotSupportedException e) {
            //It never happens
            throw new InternalError();
        }
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null' and an empty one
        // as '', which keeps the two apart in logs.
        return "QuestionColumnsData{" +
                "mColumnId=" + mColumnId +
                ", mColumnText='" + mColumnText + '\'' +
                ", mIsActive=" + mIsActive +
                ", mIsExclusive=" + mIsExclusive +
                ", mQuestionId=" + mQuestionId +
                ", mSortOrder=" + mSortOrder +
                ", mResponseText='" + mResponseText + '\'' +
                '}';
    }
}
