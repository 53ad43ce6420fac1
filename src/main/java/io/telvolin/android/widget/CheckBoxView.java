/*
 * A selectable answer row for one question option: a check box that takes no taps, its label, and
 * a text area for the free-text answer. setQuestionOptionsData binds a QuestionOptionsData and a
 * callback and makes the whole row toggle on click. setSelected updates the box and the data's
 * selected flag, reports the checked state and the option to the callback, and refreshes the text
 * area. restore applies saved state without calling back. The text area is enabled only for the
 * free-text option and shown only while that option is checked.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.reactivex.functions.BiConsumer;

public class CheckBoxView extends AbsWidgetView
{
    @BindView(R.id.checkBoxOption)
    AppCompatCheckBox mCheckBoxOption;
    @BindView(R.id.textOption)
    TextView          mTextOption;
    @BindView(R.id.textAreaView)
    TextAreaView      mOtherTextBox;

    private QuestionOptionsData mQuestionOptionsData;
    @Nullable private BiConsumer<Boolean, QuestionOptionsData> mOptionSelected;
    /**
     * Public and recomputed from the option or column id each time data is bound; subclasses
     * assign it themselves.
     */
    public boolean mIsOtherTextBox;

    public CheckBoxView(@NonNull Context context)
    {
        super(context);
    }

    public CheckBoxView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public CheckBoxView(@NonNull Context context, @Nullable AttributeSet attrs,
                                                                         @AttrRes int defStyleAttr,
                                                                         @StyleRes int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onViewCreated()
    {
        // The inner box takes no taps or focus, so clicks reach the row-level handler subscribed
        // in setQuestionOptionsData.
        mCheckBoxOption.setClickable(false);
        mCheckBoxOption.setFocusable(false);

        // Stays disabled until activateTextBox enables it for the free-text option.
        mOtherTextBox.setEnable(false);
        // The hint string doubles as the text that isOtherTextEmpty and isOtherTextValid treat as
        // no answer.
        mOtherTextBox.setHint(R.string.response_default_other_text_box);

        mOtherTextBox.setOnTextChanged((questionId, text) -> {
            // Typed text replaces the option text on the data object, and the current checked
            // state is reported again.
            mQuestionOptionsData.setOptionText(text);
            selectOption();
        });
    }

    @SuppressLint("CheckResult")
    public void setQuestionOptionsData(@NonNull QuestionOptionsData optionsData, @Nullable BiConsumer<Boolean, QuestionOptionsData> optionSelected)
    {
        mQuestionOptionsData = optionsData;
        mOptionSelected = optionSelected;

        // an option id of -1 marks the free-text "other" option
        mIsOtherTextBox = mQuestionOptionsData.getOptionId() == ContentView.ADDITIONAL_FIELD_ID;
        mTextOption.setText(mQuestionOptionsData.getOptionText());
        setClickable(true);
        setFocusable(true);

        // Toggles the row: enabled and unchecked becomes selected, enabled and checked becomes
        // unselected, and a disabled box is always forced unselected.
        RxView.clicks(this).subscribe(o -> setSelected((mCheckBoxOption.isEnabled()) && !isChecked()));
    }

    public void restore(@Nullable QuestionOptionsData optionsData)
    {
        // A null argument leaves the previously bound data and the box untouched.
        if (optionsData == null) return;
        try
        {
            // Replaces the bound object, so later clicks and edits update the restored data, not
            // the original.
            mQuestionOptionsData = optionsData;
            // Sets the box directly instead of calling setSelected, so the callback is not invoked
            // during restoration.
            mCheckBoxOption.setChecked(mQuestionOptionsData.isSelected());
            activateTextBox();

            String text = optionsData.getOptionText();
            // Text is copied only for a selected free-text option whose text is neither null nor
            // the hint string.
            if (optionsData.isSelected() && isOtherTextBox() && isOtherTextValid(text))
            {
                mOtherTextBox.setText(text);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean isExclusive()
    {
        return mQuestionOptionsData.isExclusive();
    }

    @Override public void setSelected(boolean selected)
    {
        try
        {
            // Overrides View.setSelected without calling super, so the view's own selected state
            // never changes. The box is set first so that selectOption reports the new value, and
            // exceptions are printed.
            mCheckBoxOption.setChecked(selected);
            mQuestionOptionsData.setSelected(selected);
            selectOption();
            activateTextBox();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean isChecked()
    {
        return mCheckBoxOption.isChecked();
    }

    public boolean isOtherTextBox()
    {
        return mIsOtherTextBox;
    }

    public void showError(@Nullable String error)
    {
        mOtherTextBox.showError(error);
    }

    public int getOptionId()
    {
        return mQuestionOptionsData.getOptionId();
    }

    public boolean isOtherTextEmpty()
    {
        // Null, empty and hint-valued text all count as empty.
        return TextUtils.isEmpty(mOtherTextBox.getValue()) ||
               mOtherTextBox.getValue().equals(getContext().getString(R.string.response_default_other_text_box));
    }

    public boolean isOtherTextValid(String text)
    {
        // Only null and the hint text are rejected, so an empty string counts as valid here.
        return text != null && !text.equals(getContext().getString(R.string.response_default_other_text_box));
    }

    @Override public void setEnabled(boolean enable)
    {
        // Overrides View.setEnabled without calling super: the row still receives clicks, and with
        // the inner box disabled the click handler always unchecks it.
        mCheckBoxOption.setEnabled(enable);
        // Grey when disabled, otherwise the app's text colour.
        mTextOption.setTextColor(!enable ? Color.GRAY : getContext().getResources().getColor(R.color.colorHatchtankText));
    }

    private void selectOption() throws Exception
    {
        if (mOptionSelected != null)
        {
            mOptionSelected.accept(isChecked(), mQuestionOptionsData);
        }
    }

    public void activateTextBox()
    {
        if (isOtherTextBox())
        {
            // Only the free-text option changes visibility, showing its text area while checked
            // and hiding it while unchecked.
            mOtherTextBox.setVisibility(isChecked() ? VISIBLE : GONE);
            mOtherTextBox.showFocus();
        }
        // For every other option the text area stays disabled.
        mOtherTextBox.setEnable(isOtherTextBox());
    }

    @Override protected int getLayout()
    {
        return R.layout.view_checkbox;
    }
}
