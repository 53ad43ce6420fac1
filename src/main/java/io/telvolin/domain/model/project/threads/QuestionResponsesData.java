/*
 * Pairs a question's text with its responses, both read through getters; the list is returned as
 * held, not copied.
 */
package io.telvolin.domain.model.project.threads;

import java.util.List;

/**
 * A thread's responses to one question.
 */
public class QuestionResponsesData {

    private String mQuestionText;
    private List<ResponseData> mResponses;

    public String getQuestionText() {
        return mQuestionText;
    }

    public List<ResponseData> getResponses() {
        return mResponses;
    }
}
