/*
 * Mutable holder for an unsent answer to one question, keyed by question id. It has one slot for
 * each kind of answer: a list of selected options, a single option, free text, grid selections,
 * media to upload, mad-lib data, constant-sum entries and a kanban board. Setting one slot never
 * clears another, so several can be filled at once. Setters keep the references they are given, so
 * later changes to a list that was passed in show through the draft.
 */
package io.telvolin.android.model;

import android.support.annotation.Nullable;

import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.response.AddMediaData;

import java.util.List;

public class Draft {
    /**
     * Both ids are 0 until a constructor or setter assigns them.
     */
    private int mQuestionId, mOptionId;
    @Nullable
    private List<QuestionOptionsData> mSelectedOptions;
    @Nullable
    private QuestionOptionsData mSelectedOption;
    /**
     * Not marked nullable, yet it stays null until setResponseText is called.
     */
    private String mResponseText;
    @Nullable
    private List<GridSelectedData> mGridData;
    @Nullable
    private List<AddMediaData> mUploadMediaData;

    @Nullable
    private MadLibData mMadLibData;

    @Nullable
    private List<ConstantSumData> mConstantSumData;

    @Nullable
    private KanbanBoard mKanbanBoard;

    /**
     * Leaves the question id and option id at 0 and every object slot null.
     */
    public Draft() {
    }

    /**
     * Only the question id is set here; the option id stays 0.
     */
    public Draft(int questionId) {
        mQuestionId = questionId;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public void setOptionId(int optionId) {
        mOptionId = optionId;
    }

    @Nullable
    public List<QuestionOptionsData> getSelectedOptions() {
        return mSelectedOptions;
    }

    public void setSelectedOptions(@Nullable List<QuestionOptionsData> selectedOptions) {
        mSelectedOptions = selectedOptions;
    }

    @Nullable
    public QuestionOptionsData getSelectedOption() {
        return mSelectedOption;
    }

    public void setSelectedOption(@Nullable QuestionOptionsData selectedOption) {
        mSelectedOption = selectedOption;
    }

    public String getResponseText() {
        return mResponseText;
    }

    public void setResponseText(String responseText) {
        mResponseText = responseText;
    }

    @Nullable
    public List<GridSelectedData> getGridData() {
        return mGridData;
    }

    public void setGridData(@Nullable List<GridSelectedData> gridData) {
        mGridData = gridData;
    }

    @Nullable
    public List<AddMediaData> getUploadMediaData() {
        return mUploadMediaData;
    }

    public void setUploadMediaData(@Nullable List<AddMediaData> uploadMediaData) {
        mUploadMediaData = uploadMediaData;
    }

    @Nullable
    public MadLibData getMadLibData() {
        return mMadLibData;
    }

    public void setMadLibData(@Nullable MadLibData madLibData) {
        mMadLibData = madLibData;
    }

    @Nullable
    public List<ConstantSumData> getConstantSumData() {
        return mConstantSumData;
    }

    public void setConstantSumData(@Nullable List<ConstantSumData> constantSumData) {
        mConstantSumData = constantSumData;
    }

    @Nullable
    public KanbanBoard getKanbanBoard() {
        return mKanbanBoard;
    }

    public void setKanbanBoard(@Nullable KanbanBoard kanbanBoard) {
        mKanbanBoard = kanbanBoard;
    }

}
