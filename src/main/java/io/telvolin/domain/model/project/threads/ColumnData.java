package io.telvolin.domain.model.project.threads;

import io.telvolin.domain.model.project.activities.QuestionOptionsData;

import java.util.List;

/**
 * A kanban column of a response and the cards (options) put into it.
 */
public class ColumnData {

    private String mColumnText;
    private List<QuestionOptionsData> mItems;

    public String getColumnText() {
        return mColumnText;
    }

    public List<QuestionOptionsData> getItems() {
        return mItems;
    }
}
