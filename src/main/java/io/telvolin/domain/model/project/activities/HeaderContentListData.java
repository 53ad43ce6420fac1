package io.telvolin.domain.model.project.activities;

import java.io.Serializable;
import java.util.List;

/**
 * One piece of a topic's header content: the header questions shown above its questions.
 */
public class HeaderContentListData implements Serializable {

    private List<QuestionsData> mQuestions;

    public List<QuestionsData> getQuestions() {
        return mQuestions;
    }
}
