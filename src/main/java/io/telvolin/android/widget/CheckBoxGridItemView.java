/*
 * A grid cell that behaves like CheckBoxView but is backed by a QuestionColumnsData column.
 * setColumnData must run first: it stores the column and the callback, marks column id -1 as the
 * free-text cell and subscribes to clicks. Every later toggle, restore and text edit reads that
 * column, and each change reports the pair of checked state and column to the callback.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.reactivex.functions.BiConsumer;

import timber.log.Timber;

public class CheckBoxGridItemView extends CheckBoxView
{
    @Nullable private BiConsumer<Boolean, QuestionColumnsData> mOptionSelected;
    private QuestionColumnsData mQuestionColumnsData;
    public CheckBoxGridItemView(@NonNull Context context)
    {
        super(context);
    }

    public CheckBoxGridItemView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckBoxGridItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onViewCreated()
    {
        // The parent setup runs first, so the text-change handler registered below is the one this
        // cell sets.
        super.onViewCreated();
        mOtherTextBox.setOnTextChanged((questionId, text) -> {
            // Typed text becomes the column's response text, then the current checked state is
            // reported again with the updated column.
            mQuestionColumnsData.setResponseText(text);
            selectOption(mQuestionColumnsData);
        });
    }

    @SuppressLint("CheckResult")
    public void setColumnData(@NonNull QuestionColumnsData columnsData, @Nullable BiConsumer<Boolean, QuestionColumnsData> optionSelected)
    {
        this.mQuestionColumnsData = columnsData;
        mOptionSelected = optionSelected;

        // Column id -1 marks the free-text cell, which later shows and enables the text area.
        mIsOtherTextBox = mQuestionColumnsData.getColumnId() == -1;
        mTextOption.setText(this.mQuestionColumnsData.getColumnText());
        setClickable(true);
        setFocusable(true);

        RxView
            .clicks(this)
            .subscribe(o -> setChecked((mCheckBoxOption.isEnabled()) && !mCheckBoxOption.isChecked()), Throwable::printStackTrace);
    }

    public void setChecked(boolean checked)
    {
        try
        {
            // The box is set before the callback, so selectOption reports the new state; the text
            // area is refreshed last. Any exception from the callback is logged, not thrown.
            mCheckBoxOption.setChecked(checked);
            selectOption(mQuestionColumnsData);
            activateTextBox();
        }
        catch (Exception e)
        {
            Timber.e(e);
        }
    }

    public void restore(final int columnId, final String responseText)
    {
        // Checks only the cell whose column id equals the saved one and unchecks every other cell,
        // and each cell reports its state to the callback.
        setChecked(mQuestionColumnsData.getColumnId() == columnId);

        // The saved text goes into the box only when the saved column is -1, this is the free-text
        // cell and the text is neither null nor the hint; for example, restore(-1, "abc") on that
        // cell shows "abc".
        if (isOtherTextValid(responseText) && -1 == columnId && isOtherTextBox())
        {
            mOtherTextBox.setText(responseText);
        }
    }

    private void selectOption(@NonNull final QuestionColumnsData questionColumnsData) throws Exception
    {
        if (mOptionSelected != null)
        {
            mOptionSelected.accept(mCheckBoxOption.isChecked(), questionColumnsData);
        }
    }

    @Override public boolean isExclusive()
    {
        // Reads the flag from the column data, so setColumnData must have run.
        return mQuestionColumnsData.isExclusive();
    }
}
