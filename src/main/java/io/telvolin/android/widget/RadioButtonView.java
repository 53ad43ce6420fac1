/*
 * One selectable row of a single-choice question: a radio mark, a label and a hidden text box for
 * the other answer. A tap on the whole row, or typing in the box, passes this row's question id
 * and option to the callback given in setQuestionOptionsData. The parent then calls setChecked on
 * every row, which checks the matching one and shows the box only on the selected other row.
 * setQuestionOptionsData must run before setChecked or restore, since both read the stored option.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

import timber.log.Timber;

public class RadioButtonView extends AbsWidgetView {

    @BindView(R.id.rootView) LinearLayout mRoot;
    @BindView(R.id.radioOption) AppCompatRadioButton mRadioOption;
    @BindView(R.id.textOption) TextView mTextOption;
    @BindView(R.id.textAreaView) TextAreaView mOtherTextBox;

    @Nullable private BiConsumer<Integer, QuestionOptionsData> mOptionSelected;
    private int mQuestionId;
    private QuestionOptionsData mQuestionOptionsData;

    public RadioButtonView(@NonNull Context context) {
        super(context);
    }

    public RadioButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonView(@NonNull Context context, @Nullable AttributeSet attr, int def) {
        super(context, attr, def);
    }

    @Override protected int getLayout() {
        return R.layout.view_radiobutton;
    }

    @Override protected void onViewCreated() {
        // The radio mark itself takes no clicks or focus, so taps go to the row's click stream.
        mRadioOption.setClickable(false);
        mRadioOption.setFocusable(false);
        mOtherTextBox.setEnable(false);
        mOtherTextBox.setHint(R.string.response_default_other_text_box);
        // Typed text overwrites the option's text, so the other answer travels inside the same
        // option object that is then re-sent.
        mOtherTextBox.setOnTextChanged((qid, response) -> {
            mQuestionOptionsData.setOptionText(response);
            selectOption();
        });
    }

    public void setQuestionId(int qid) {
        this.mQuestionId = qid;
    }

    @SuppressLint("CheckResult")
    public void setQuestionOptionsData(@NonNull QuestionOptionsData data,
        @Nullable BiConsumer<Integer, QuestionOptionsData> optionSelected) {
        mQuestionOptionsData = data;
        mOptionSelected = optionSelected;
        mTextOption.setText(mQuestionOptionsData.getOptionText());
        setClickable(true);
        setFocusable(true);
        // The subscription result is not kept, hence the CheckResult suppression; click errors are
        // printed, not passed on.
        RxView.clicks(this).subscribe(aVoid -> selectOption(), Throwable::printStackTrace);
    }

    public void restore(int selectedOptionId, String otherText) {
        setChecked(selectedOptionId);
        // The condition tests the selected id, not this row's id, so every row's box gets the text
        // when the other option was chosen, while setChecked keeps it visible only on the other
        // row.
        if (isOtherTextValid(otherText) && ContentView.ADDITIONAL_FIELD_ID == selectedOptionId) {
            mOtherTextBox.setText(otherText);
        }
    }

    public void setChecked(int selectedOptionId) {
        Timber.e(selectedOptionId + " / " + mQuestionOptionsData.getOptionId());
        // Example: with selected id 7, a row whose option id is 7 is checked and the rest are
        // cleared; its box shows only if 7 is also ADDITIONAL_FIELD_ID.
        mRadioOption.setChecked(selectedOptionId == mQuestionOptionsData.getOptionId());
        checkNeedShowOtherTextBox(selectedOptionId == mQuestionOptionsData.getOptionId()
                && selectedOptionId == ContentView.ADDITIONAL_FIELD_ID);
    }

    public void showError(@Nullable String error) {
        mOtherTextBox.showError(error);
    }

    //show other text view if it's other display type
    public void checkNeedShowOtherTextBox(boolean needShow) {
        mOtherTextBox.setVisibility(needShow ? View.VISIBLE : View.GONE);
        mOtherTextBox.setEnable(needShow);
        if (needShow) {
            mOtherTextBox.showFocus();
            // Putting the cursor at the end lets the user continue a restored answer instead of
            // typing in front of it.
            mOtherTextBox.getEditText().setSelection(
                    mOtherTextBox.getEditText().getText().toString().length());
        }
    }

    public boolean isOtherTextBoxEmpty() {
        // Reads the box itself, not the option text, so a box filled by restore counts as
        // non-empty.
        return TextUtils.isEmpty(mOtherTextBox.getEditText().getText());
    }

    private boolean isOtherTextValid(String optionText) {
        return optionText != null
                && !optionText.equals(getContext().getString(R.string.response_default_other_text_box));
    }

    private void selectOption() throws Exception {
        // The same option instance is passed each time, so the receiver holds a reference that
        // later typing keeps changing.
        if (mOptionSelected != null) mOptionSelected.accept(mQuestionId, mQuestionOptionsData);
    }
}
