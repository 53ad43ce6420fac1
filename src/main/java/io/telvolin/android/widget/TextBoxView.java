package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Draft;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;

/**
 * A one-line text answer (also the number and date answers). Every change of the text goes to the
 * listener with the question id; the text is kept as the question's draft.
 */
public class TextBoxView extends InputView implements QuestionViewDataHolder {

    private int mQuestionId;
    private int mTypeId;
    private boolean mIsRequired;

    public TextBoxView(@NonNull Context context) {
        super(context);
    }

    public TextBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the listener; null stops the reports.
     */
    public void setOnTextChanged(@Nullable BiConsumer<Integer, String> onTextChanged) {
        onResume(onTextChanged == null ? null : text -> onTextChanged.accept(mQuestionId, text));
    }

    @NonNull
    public EditText getEditText() {
        return mEditText;
    }

    @NonNull
    public String getValue() {
        return mEditText.getText().toString();
    }

    public void setHintValue(@StringRes int hint) {
        mEditText.setHint(hint);
    }

    /**
     * An empty answer is valid only when the question is not required; any other needs the
     * minimum length.
     */
    @Override
    public boolean isValid() {
        int length = getValue().trim().length();
        return length == 0 ? !mIsRequired : length >= mValueMinLength;
    }

    @Override
    public void showError(@Nullable String error) {
        mEditText.setError(error);
    }

    @Override
    public void save() {
        ArrayList<Draft> drafts = PreferencesManager.getInstance().getDraftQuestionData();
        for (int i = drafts.size() - 1; i >= 0; i--) {
            if (drafts.get(i).getQuestionId() == mQuestionId) drafts.remove(i);
        }
        if (!TextUtils.isEmpty(getValue())) {
            Draft draft = new Draft(mQuestionId);
            draft.setResponseText(getValue());
            drafts.add(draft);
        }
        PreferencesManager.getInstance().setDraftQuestionData(drafts);
    }

    /**
     * The restored text reaches the listener like typed text.
     */
    @Override
    public void restore() {
        for (Draft draft : PreferencesManager.getInstance().getDraftQuestionData()) {
            if (draft.getQuestionId() == mQuestionId) setText(draft.getResponseText());
        }
    }

    @Override
    public void showAutoRespondQuestion() {
    }

    @Override
    public void setIsRequired(boolean isRequired) {
        mIsRequired = isRequired;
    }

    @Override
    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    @Override
    public int getQuestionId() {
        return mQuestionId;
    }

    @Override
    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    @Override
    public int getTypeId() {
        return mTypeId;
    }
}
