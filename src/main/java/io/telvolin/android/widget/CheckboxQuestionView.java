package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkbox answer: one CheckBoxView row per option, and an "other" row (option id -1) with a
 * text box when the question asks for it. An exclusive option clears the others, and the rest are
 * disabled once the maximum is ticked. The ticked options go to the listener with the question
 * id and are kept as the draft.
 */
@SuppressLint("InflateParams")
public class CheckboxQuestionView extends AbsQuestionView {

    @BindView(R.id.content) LinearLayout mContent;
    @BindView(R.id.text_error) TextView mError;

    @NonNull private List<CheckBoxView> mCheckBoxes = new ArrayList<>();
    @NonNull private List<QuestionOptionsData> mSelected = new ArrayList<>();
    @Nullable private BiConsumer<Integer, List<QuestionOptionsData>> mCheckBoxSelected;
    private int mMinSelect;
    private int mMaxSelect;

    public CheckboxQuestionView(@NonNull Context context) {
        super(context);
    }

    public CheckboxQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_grid_content_with_error;
    }

    /**
     * A maximum of 0 or less sets no limit.
     */
    public void setCheckboxViewData(@NonNull List<QuestionOptionsData> options, int minSelect,
                                    int maxSelect, boolean otherOption) {
        mMinSelect = minSelect;
        mMaxSelect = maxSelect;
        mContent.removeAllViews();
        mCheckBoxes.clear();
        for (QuestionOptionsData option : options) addCheckBox(option);
        if (otherOption) {
            QuestionOptionsData other = new QuestionOptionsData(ContentView.ADDITIONAL_FIELD_ID);
            other.setOptionText(getContext().getString(R.string.response_default_other_text_box));
            addCheckBox(other);
        }
    }

    public void setCheckBoxSelected(@Nullable BiConsumer<Integer, List<QuestionOptionsData>> checkBoxSelected) {
        mCheckBoxSelected = checkBoxSelected;
    }

    private void addCheckBox(@NonNull QuestionOptionsData option) {
        CheckBoxView checkBox = (CheckBoxView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_inflate_checkbox, null);
        checkBox.setQuestionOptionsData(option, this::onOptionSelected);
        mCheckBoxes.add(checkBox);
        mContent.addView(checkBox);
    }

    /**
     * Unticking the rows an exclusive choice rules out comes back here for each of them.
     */
    private void onOptionSelected(boolean checked, @NonNull QuestionOptionsData option) throws Exception {
        if (!checked) {
            mSelected.remove(option);
        } else if (!mSelected.contains(option)) {
            mSelected.add(option);
            for (CheckBoxView checkBox : mCheckBoxes) {
                if (checkBox.isChecked() && checkBox.getOptionId() != option.getOptionId()
                        && (option.isExclusive() || checkBox.isExclusive())) {
                    checkBox.setSelected(false);
                }
            }
        }
        onSelectionChanged();
    }

    private void onSelectionChanged() throws Exception {
        boolean full = mMaxSelect > 0 && mSelected.size() >= mMaxSelect;
        for (CheckBoxView checkBox : mCheckBoxes) {
            if (!checkBox.isChecked()) checkBox.setEnabled(!full);
        }
        showError(null);
        if (mCheckBoxSelected != null) mCheckBoxSelected.accept(mQuestionId, mSelected);
    }

    @Nullable
    @Override
    Draft saveData() {
        if (mSelected.isEmpty()) return null;
        Draft draft = new Draft(mQuestionId);
        draft.setSelectedOptions(mSelected);
        return draft;
    }

    /**
     * Each row takes its saved option, with the "other" text; options no longer asked are dropped.
     */
    @Override
    void restoreData(Draft draft) {
        List<QuestionOptionsData> saved = draft.getSelectedOptions();
        if (saved == null) return;
        mSelected = new ArrayList<>();
        for (CheckBoxView checkBox : mCheckBoxes) {
            int index = saved.indexOf(new QuestionOptionsData(checkBox.getOptionId()));
            if (index < 0) continue;
            mSelected.add(saved.get(index));
            checkBox.restore(saved.get(index));
        }
        try {
            onSelectionChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least the minimum ticked, at least one when required, and the text of a ticked
     * "other".
     */
    @Override
    public boolean isValid() {
        return isCountValid() && getEmptyOther() == null;
    }

    /**
     * Null clears every error; otherwise a count short of the rules marks the list, and an empty
     * ticked "other" gets its own message.
     */
    @Override
    public void showError(@Nullable String error) {
        boolean countError = error != null && !isCountValid();
        mContent.setBackground(countError ? mErrorBg : mNormalBg);
        mError.setText(error);
        mError.setVisibility(countError && !TextUtils.isEmpty(error) ? VISIBLE : GONE);
        for (CheckBoxView checkBox : mCheckBoxes) checkBox.showError(null);
        CheckBoxView emptyOther = getEmptyOther();
        if (error != null && emptyOther != null) {
            emptyOther.showError(getContext().getString(R.string.error_question_type_4_other_text));
        }
    }

    private boolean isCountValid() {
        return mSelected.isEmpty() ? !mIsRequired : mSelected.size() >= mMinSelect;
    }

    @Nullable
    private CheckBoxView getEmptyOther() {
        for (CheckBoxView checkBox : mCheckBoxes) {
            if (checkBox.isOtherTextBox() && checkBox.isChecked() && checkBox.isOtherTextEmpty()) return checkBox;
        }
        return null;
    }
}
