/*
 * Wraps a list of questions in a serializable holder; getQuestions returns the same list reference
 * that setQuestions stored, or null if it was never set.
 */
package io.telvolin.domain.model.project.activities;

import java.io.Serializable;
import java.util.List;

public class QuestionsResultData implements Serializable {

    private List<QuestionsData> mQuestions;

    public List<QuestionsData> getQuestions() {
        return mQuestions;
    }

    public void setQuestions(List<QuestionsData> questions) {
        mQuestions = questions;
    }
}
