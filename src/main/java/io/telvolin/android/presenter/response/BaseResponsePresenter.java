/*
 * Keeps a response's answers in two lists, one of QuestionResultValue rows and one of
 * QuestionResultFile entries, which subclasses fill through the protected save methods. Each save
 * method first removes every value of its question and then adds one row per answered part, so
 * saving again replaces rather than appends. Clearing an answer is a save with null or empty
 * input. Every row goes through add, which fills in the question, option, column, sort order and
 * text, leaving 0 or null where a part does not apply. createAddResponseData resets both lists.
 */
package io.telvolin.android.presenter.response;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.telvolin.android.model.ConstantSumData;
import io.telvolin.android.model.GridSelectedData;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.android.model.KanbanColumn;
import io.telvolin.android.model.KanbanItem;
import io.telvolin.android.view.ResponseView;
import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.domain.model.response.QuestionResultFile;
import io.telvolin.domain.model.response.QuestionResultValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects a response while the questions are answered: each save...Value call replaces the
 * question's values, and addMediaFiles its files. What is collected is what is sent.
 */
public abstract class BaseResponsePresenter<V extends ResponseView> {

    protected V mView;
    /**
     * Filled by subclasses. onClickAudioRec looks up question texts here and finds none while it
     * is null.
     */
    @Nullable
    protected List<QuestionsData> mQuestions;
    @NonNull
    protected List<QuestionResultValue> mQuestionResultValues = new ArrayList<>();
    @NonNull
    protected List<QuestionResultFile> mQuestionResultFiles = new ArrayList<>();

    protected BaseResponsePresenter(@NonNull V view) {
        mView = view;
    }

    protected abstract void create(@Nullable Bundle arguments);

    public void dispatchCreate(@Nullable Bundle arguments) {
        create(arguments);
    }

    public void dispatchDestroy() {
        mView = null;
    }

    /**
     * Opens the audio recorder with the question's text as its title.
     */
    public void onClickAudioRec(int questionId, boolean autoStart) {
        String text = null;
        if (mQuestions != null) {
            for (QuestionsData question : mQuestions) {
                // When several questions share the id, the last one's text is used; with no match,
                // null is passed to the view.
                if (question.getQuestionId() == questionId) text = question.getQuestionText();
            }
        }
        mView.showAudioRecorder(text, autoStart);
    }

    /**
     * A new response to these questions: nothing collected yet.
     */
    protected void createAddResponseData(@NonNull List<QuestionsData> questions) {
        // Both lists are cleared, so nothing saved for an earlier response goes out with this one.
        mQuestionResultValues.clear();
        mQuestionResultFiles.clear();
    }

    protected void saveTextBoxValue(int questionId, @Nullable String text) {
        removeValues(questionId);
        // Null or empty text leaves the question with no value at all. Otherwise a single row
        // holds the text, with option, column and sort order 0.
        if (!TextUtils.isEmpty(text)) add(questionId, 0, 0, 0, text);
    }

    protected void saveDropDownValue(int questionId, @Nullable QuestionOptionsData option) {
        // A null option becomes a null list, which saveOptions treats as no answer.
        saveOptions(questionId, option == null ? null : singletonList(option), false);
    }

    protected void saveCheckBoxValue(int questionId, @Nullable List<QuestionOptionsData> options) {
        saveOptions(questionId, options, false);
    }

    protected void saveRadiobuttonValue(int questionId, @Nullable QuestionOptionsData option) {
        saveOptions(questionId, option == null ? null : singletonList(option), false);
    }

    protected void saveImageSelectedValue(int questionId, @Nullable List<QuestionOptionsData> options) {
        saveOptions(questionId, options, false);
    }

    /**
     * The options in their ranked order, each with its place from 1.
     */
    protected void saveRankingValue(int questionId, @NonNull List<QuestionOptionsData> options) {
        saveOptions(questionId, options, true);
    }

    protected void saveGridValue(int questionId, @NonNull List<GridSelectedData> rows) {
        removeValues(questionId);
        // One row per selected column of each row. For example, rows with 1 and 2 selected columns
        // give 3 values, each with the row's option id, the column id and that column's response
        // text.
        for (GridSelectedData row : rows) {
            for (QuestionColumnsData column : row.getSelectedColumns()) {
                add(questionId, row.getOptionId(), column.getColumnId(), 0, column.getResponseText());
            }
        }
    }

    protected void saveMadLibValue(int questionId, @NonNull String text) {
        saveTextBoxValue(questionId, text);
    }

    protected void saveConstantSumValue(int questionId, @Nullable List<ConstantSumData> sums) {
        removeValues(questionId);
        if (sums == null) return;
        for (ConstantSumData sum : sums) {
            // An option given no points is no answer.
            if (!TextUtils.isEmpty(sum.getSum()) && !"0".equals(sum.getSum())) {
                add(questionId, sum.getOptionId(), 0, 0, sum.getSum());
            }
        }
    }

    /**
     * Each card sorted into a column; cards left in the main column are not answers.
     */
    protected void saveKanbanValues(int questionId, @Nullable KanbanBoard board) {
        removeValues(questionId);
        if (board == null || board.getKanbanColumns() == null) return;
        for (KanbanColumn column : board.getKanbanColumns()) {
            // Only a column the user created sends its label as text. Cards in other columns send
            // null text and are told apart by column id alone.
            String label = column.isNewColumn() ? column.getNewColumnLabel() : null;
            for (KanbanItem item : column.getItemList()) {
                add(questionId, item.getOptionId(), column.getColumnId(), 0, label);
            }
        }
    }

    protected void addMediaFiles(int questionId, @Nullable List<AddMediaData> files) {
        // The question's earlier files are removed first, so the call replaces them. Null or empty
        // files only remove them, and a non-empty list is copied, so later changes to the caller's
        // list do not reach it.
        Iterator<QuestionResultFile> iterator = mQuestionResultFiles.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getQuestionId() == questionId) iterator.remove();
        }
        if (files != null && !files.isEmpty()) {
            mQuestionResultFiles.add(new QuestionResultFile(questionId, new ArrayList<>(files)));
        }
    }

    private void saveOptions(int questionId, @Nullable List<QuestionOptionsData> options, boolean ranked) {
        removeValues(questionId);
        if (options == null) return;
        for (int i = 0; i < options.size(); i++) {
            QuestionOptionsData option = options.get(i);
            // Ranked options get their place counted from 1, so options A, B, C get sort orders 1,
            // 2, 3; unranked options get 0. An option with id -1 sends its own text, and every
            // other option sends null.
            add(questionId, option.getOptionId(), 0, ranked ? i + 1 : 0,
                    option.getOptionId() == -1 ? option.getOptionText() : null);
        }
    }

    private void add(int questionId, int optionId, int columnId, int sortOrder, @Nullable String text) {
        QuestionResultValue value = new QuestionResultValue();
        value.setQuestionId(questionId);
        value.setOptionId(optionId);
        value.setColumnId(columnId);
        value.setSortOrder(sortOrder);
        value.setResponseText(text);
        mQuestionResultValues.add(value);
    }

    private void removeValues(int questionId) {
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<QuestionResultValue> iterator = mQuestionResultValues.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getQuestionId() == questionId) iterator.remove();
        }
    }

    private static List<QuestionOptionsData> singletonList(@NonNull QuestionOptionsData option) {
        List<QuestionOptionsData> list = new ArrayList<>();
        list.add(option);
        return list;
    }
}
