/*
 * Contract for the question views that QuestionsView saves, restores, validates and marks with
 * errors, keyed by type and question ids.
 */
package io.telvolin.android.widget;

import android.support.annotation.Nullable;

public interface QuestionViewDataHolder {
    void showError(@Nullable String error);

    int getTypeId();

    void save();
    void restore();

    void setIsRequired(boolean isRequired);

    boolean isValid();

    void showAutoRespondQuestion();

    void setQuestionId(int questionId);

    int getQuestionId();

    void setTypeId(int typeId);
}
