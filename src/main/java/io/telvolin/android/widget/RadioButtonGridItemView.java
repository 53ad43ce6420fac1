/*
 * One radio-style cell of a grid row, tied to a single QuestionColumnsData. A click on the cell,
 * or a change in the other-text box, passes that column to the callback given in setColumnData.
 * setChecked ticks the cell only when the id it receives matches its own column.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.domain.model.project.activities.QuestionColumnsData;
import io.reactivex.functions.Consumer;

public class RadioButtonGridItemView extends RadioButtonView {
    private boolean mIsRequireComment;
    private QuestionColumnsData mColumnsData;
    @Nullable
    private Consumer<QuestionColumnsData> mColumnSelectedAction;

    public RadioButtonGridItemView(@NonNull Context context) {
        super(context);
    }

    public RadioButtonGridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonGridItemView(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Relies on mColumnsData having been set by setColumnData. The typed text is copied into
        // the column's response text before the callback receives it.
        mOtherTextBox.setOnTextChanged((questionId, text) -> {
            if (mColumnSelectedAction != null) {
                mColumnsData.setResponseText(mOtherTextBox.getValue());
                mColumnSelectedAction.accept(mColumnsData);
            }
        });
    }

    public void setColumnData(@NonNull QuestionColumnsData data,
                              @Nullable Consumer<QuestionColumnsData> columnSelected,
                              boolean isNeedTextArea) {
        mColumnsData = data;
        mColumnSelectedAction = columnSelected;
        mIsRequireComment = isNeedTextArea;
        mTextOption.setText(mColumnsData.getColumnText());
        setClickable(true);
        setFocusable(true);

        // A click on the whole cell calls click(), which forwards this cell's column to the
        // callback.
        RxView.clicks(this)
                .doOnNext(o -> click())
                .subscribe();
    }

    @Override
    public void setChecked(int columnId) {
        // The other-text box is shown only when the cell is checked and a comment is required.
        // setColumnData from RadioButtonGridView always passes false for that requirement.
        boolean checked = columnId == mColumnsData.getColumnId();
        mRadioOption.setChecked(checked);
        checkNeedShowOtherTextBox(checked && mIsRequireComment);
    }

    private void click() throws Exception {
        // With no callback, a click does nothing.
        if (mColumnSelectedAction == null) return;
        mColumnSelectedAction.accept(mColumnsData);
    }
}
