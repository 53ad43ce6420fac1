package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;

/**
 * A text answer of several lines: the text area question, and the "other" text box of the
 * checkbox and radio button rows.
 */
public class TextAreaView extends TextBoxView {

    public TextAreaView(@NonNull Context context) {
        super(context);
    }

    public TextAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated() {
        mInput.multiline(true);
    }

    public void setHint(@StringRes int hint) {
        getEditText().setHint(hint);
    }

    /**
     * Moves the focus to the text, when it is shown.
     */
    public void showFocus() {
        getEditText().requestFocus();
    }
}
