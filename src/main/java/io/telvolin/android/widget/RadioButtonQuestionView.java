/*
 * Shows one question as a column of single-choice rows, optionally ending with a free-text "other"
 * row, and tracks which option is chosen. Each row reports a tap through the callback stored by
 * setOptionSelected. That wrapper records the option in mCurrentQuestionOptionsData, forwards it
 * to the caller's consumer and rechecks every row so the matching one stays checked. saveData and
 * restoreData move the selected option in and out of a Draft. isValid and showError judge that
 * option, including whether the other row's text is still empty or the placeholder.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class RadioButtonQuestionView extends AbsQuestionView {

    @BindView(R.id.content) LinearLayout mContent;
    @BindView(R.id.text_error) TextView mError;
    /**
     * The chosen option, or null while nothing is selected; a null here makes saveData return null
     * and a required question invalid.
     */
    @Nullable private QuestionOptionsData mCurrentQuestionOptionsData;
    @Nullable private BiConsumer<Integer, QuestionOptionsData> mOptionSelected;
    @NonNull private List<RadioButtonView> mRadioButtons = new ArrayList<>();

    public RadioButtonQuestionView(@NonNull Context context) {
        super(context);
    }

    public RadioButtonQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int def) {
        super(context, attrs, def);
    }

    @Nullable
    @Override Draft saveData() {
        // The draft is built before the null check, but it is returned only when an option has
        // been chosen.
        final Draft draft = new Draft(mQuestionId);
        draft.setSelectedOption(mCurrentQuestionOptionsData);
        return mCurrentQuestionOptionsData == null ? null : draft;
    }

    @Override void restoreData(Draft saveData) {
        // Every failure inside, including a null draft, is caught and printed, so a bad draft can
        // leave the view partly restored instead of throwing.
        try {
            mCurrentQuestionOptionsData = saveData.getSelectedOption();
            if (mCurrentQuestionOptionsData == null) return;

            // Each row checks itself only if its option id matches; the stored text is passed so
            // the other row can refill its box.
            for (RadioButtonView radioButton : mRadioButtons) {
                radioButton.restore(mCurrentQuestionOptionsData.getOptionId(),
                        mCurrentQuestionOptionsData.getOptionText());
            }

            // Replaying through the wrapper notifies the caller again and runs selectOne, which
            // rechecks the rows and clears any shown error.
            if (mOptionSelected != null)
            mOptionSelected.accept(mQuestionId, mCurrentQuestionOptionsData);
            mContent.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected int getLayout() {
        return R.layout.view_grid_content_with_error;
    }

    @Override public boolean isValid() {
        // An optional question is always valid; a required one needs a selection whose text is
        // neither empty nor the placeholder.
        return !mIsRequired || isCurrentQuestionOptionsValid();
    }

    @Override public void showError(@Nullable String error) {
        if (error == null) {
            mError.setVisibility(View.GONE);
            mContent.setBackground(mNormalBg);
            showOtherTextError(null);
        } else {
            // Visibility follows the passed text: an empty string hides the label, yet the
            // background below still switches to the error drawable when nothing is selected.
            mError.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
            if (mCurrentQuestionOptionsData == null) {
                mContent.setBackground(mErrorBg);
                mError.setText(error);
            } else {
                mError.setVisibility(View.GONE);
                mContent.setBackground(mNormalBg);
                //Show error message if other field is selected and empty.
                if (isOtherTextEmpty()) {
                    showOtherTextError(getContext().getString(R.string.error_question_type_4_other_text));
                }
            }
        }
    }

    /**
     * The wrapper records the option, forwards it, then checks only the matching row. Call this
     * before setRadioButtonViewData, because each row keeps the callback it was given when it was
     * added.
     */
    public void setOptionSelected(@Nullable BiConsumer<Integer, QuestionOptionsData> consumer) {
        this.mOptionSelected = (id, option) -> {
            mCurrentQuestionOptionsData = option;
            if (consumer != null) consumer.accept(id, mCurrentQuestionOptionsData);
            selectOne(option.getOptionId());
        };
    }

    public void setRadioButtonViewData(@NonNull List<QuestionOptionsData> data, boolean otherOption) {
        // Rows from an earlier call are removed first, so calling this twice does not duplicate
        // options; each new row captures mOptionSelected as it is at this moment.
        mContent.removeAllViews();
        mRadioButtons.clear();
        for (QuestionOptionsData item : data) addRadioButton(mQuestionId, item);
        //If other option enable we need add an item at the end.
        if (otherOption) {
            // The other row carries ADDITIONAL_FIELD_ID and the placeholder as its text, so
            // selecting it before typing makes isOtherTextEmpty return true and a required
            // question fail isValid.
            QuestionOptionsData other = new QuestionOptionsData();
            other.setOptionId(ContentView.ADDITIONAL_FIELD_ID);
            other.setOptionText(getContext().getString(R.string.response_default_other_text_box));
            addRadioButton(mQuestionId, other);
        }
    }

    private void addRadioButton(int qid, QuestionOptionsData data) {
        // Inflated without a parent, hence the InflateParams suppression; addView below attaches
        // it to mContent.
        RadioButtonView radioButtonView = (RadioButtonView)
                LayoutInflater.from(getContext()).inflate(R.layout.view_inflate_radiobutton, null);
        if (radioButtonView == null) return;
        radioButtonView.setQuestionId(qid);
        radioButtonView.setQuestionOptionsData(data, mOptionSelected);
        mRadioButtons.add(radioButtonView);
        mContent.addView(radioButtonView);
    }

    private void selectOne(int selectedId) {
        // Every row compares the id with its own, so only rows with that id stay checked; the
        // error is then cleared because a choice now exists.
        for (RadioButtonView view : mRadioButtons) view.setChecked(selectedId);
        showError(null);
    }

    private boolean isCurrentQuestionOptionsValid() {
        return mCurrentQuestionOptionsData != null && !isOtherTextEmpty();
    }

    //if this view other display type and other text is empty. return true
    private boolean isOtherTextEmpty() {
        // The check uses the selected option's text whatever its id, so any option with an empty
        // text would also count as empty.
        if (mCurrentQuestionOptionsData == null) return false;
        //Response text.
        return TextUtils.isEmpty(mCurrentQuestionOptionsData.getOptionText())
                //Default text.
                || mCurrentQuestionOptionsData.getOptionText().equals(
                        getContext().getString(R.string.response_default_other_text_box));
    }

    private void showOtherTextError(@Nullable String error) {
        // Only rows whose own text box is empty get the message; passing null clears it on those
        // rows.
        for (RadioButtonView view : mRadioButtons) {
            if (view.isOtherTextBoxEmpty()) view.showError(error);
        }
    }
}
