package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.reactivex.functions.BiConsumer;

/**
 * A one-line text answer (also the number and date answers) in an InputView. Every change of the
 * text goes to the listener with the question id; the text is kept as the question's draft.
 */
public class TextBoxView extends AbsQuestionView {

    @BindView(R.id.inputView) InputView mInput;

    public TextBoxView(@NonNull Context context) {
        super(context);
    }

    public TextBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_text_box;
    }

    /**
     * Replaces the listener; null stops the reports.
     */
    public void setOnTextChanged(@Nullable BiConsumer<Integer, String> onTextChanged) {
        mInput.onResume(onTextChanged == null ? null : text -> onTextChanged.accept(mQuestionId, text));
    }

    public void setMinTextLength(int minLength) {
        mInput.setMinTextLength(minLength);
    }

    public void setMaxTextLength(int maxLength) {
        mInput.setMaxTextLength(maxLength);
    }

    public void showCounter() {
        mInput.showCounter();
    }

    public void hideCounter() {
        mInput.hideCounter();
    }

    public void setText(@Nullable String text) {
        mInput.setText(text);
    }

    public void setEnable(boolean enable) {
        mInput.setEnable(enable);
    }

    @NonNull
    public EditText getEditText() {
        return mInput.mEditText;
    }

    @NonNull
    public String getValue() {
        return getEditText().getText().toString();
    }

    public void setHintValue(@StringRes int hint) {
        getEditText().setHint(hint);
    }

    /**
     * An empty answer is valid only when the question is not required; any other needs the
     * minimum length.
     */
    @Override
    public boolean isValid() {
        int length = getValue().trim().length();
        return length == 0 ? !mIsRequired : length >= mInput.mValueMinLength;
    }

    @Override
    public void showError(@Nullable String error) {
        getEditText().setError(error);
    }

    @Nullable
    @Override
    Draft saveData() {
        if (TextUtils.isEmpty(getValue())) return null;
        Draft draft = new Draft(mQuestionId);
        draft.setResponseText(getValue());
        return draft;
    }

    /**
     * The restored text reaches the listener like typed text.
     */
    @Override
    void restoreData(Draft draft) {
        setText(draft.getResponseText());
    }
}
