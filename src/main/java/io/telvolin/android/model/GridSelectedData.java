/*
 * Serializable record of one answered grid row: its question id, option id and the list of columns
 * chosen for it.
 */
package io.telvolin.android.model;

import android.support.annotation.NonNull;

import io.telvolin.domain.model.project.activities.QuestionColumnsData;

import java.io.Serializable;
import java.util.List;

/**
 * This class is model that contains selected option from Grid question
 * screen, with possibility to have from 1 to multiple selected columns.
 */

public class GridSelectedData implements Serializable {

    private int mQuestionId, mOptionId;
    /**
     * Serializing this object also requires the list and its QuestionColumnsData elements to be
     * serializable.
     */
    private List<QuestionColumnsData> mSelectedColumns;

    public GridSelectedData(int questionId, int optionId, List<QuestionColumnsData> selectedColumns) {
        mQuestionId = questionId;
        mOptionId = optionId;
        mSelectedColumns = selectedColumns;

    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public List<QuestionColumnsData> getSelectedColumns() {
        return mSelectedColumns;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls toString on the column list, so a null list throws NullPointerException.
        return "\n*********************\n" + "mOptionId " + mOptionId + " SelectedColumns: " + mSelectedColumns.toString() + "\n*********************\n";
    }
}
