/*
 * Builds a vertical LinearLayout from the view_input layout, holding an EditText and a counter
 * TextView, and sets it up from XML attributes during construction. A text watcher sends each new
 * text through onValueChanged to a listener that exists only between onResume and onPause.
 * Subclasses may override onViewCreated to read more views or attributes. It runs inside this
 * constructor, before the subclass's own field initialisers.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.telvolin.android.R;

/**
 * A text field with a length counter under it. Between onResume and onPause every change of its
 * text goes to the listener given to onResume.
 */
public abstract class AbsInputView extends LinearLayout {

    protected EditText mEditText;
    protected TextView mLengthCounter;

    @Nullable
    private Consumer<String> mOnValueChanged;

    public AbsInputView(@NonNull Context context) {
        this(context, null);
    }

    public AbsInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this view, and the
        // returned root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
        onViewCreated(root, attrs);
    }

    /**
     * Reads the common attributes: enabled, text, hint and IME options.
     */
    protected void onViewCreated(@NonNull View root, @Nullable AttributeSet attrs) {
        mEditText = root.findViewById(R.id.etInput);
        mLengthCounter = root.findViewById(R.id.tvCounter);
        // Defaults when an attribute is unset: enabled, no text, no hint, and the field's current
        // IME options.
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.InputTextView, 0, 0);
        try {
            setEnable(arr.getBoolean(R.styleable.InputTextView_android_enabled, true));
            setText(arr.getString(R.styleable.InputTextView_android_text));
            mEditText.setHint(arr.getString(R.styleable.InputTextView_android_hint));
            mEditText.setImeOptions(arr.getInt(R.styleable.InputTextView_android_imeOptions, mEditText.getImeOptions()));
        } finally {
            // recycle sits in finally, so the TypedArray is returned even if a setter throws.
            arr.recycle();
        }
        // The watcher is added after the initial setText, so the text from XML is not reported. No
        // listener exists during construction anyway.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                onValueChanged(s.toString());
            }
        });
    }

    protected void onValueChanged(@NonNull String string) {
        if (mOnValueChanged != null) {
            try {
                mOnValueChanged.accept(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume(@Nullable Consumer<String> onValueChanged) {
        mOnValueChanged = onValueChanged;
    }

    public void onPause() {
        mOnValueChanged = null;
    }

    public void setText(@Nullable String text) {
        mEditText.setText(text);
    }

    public void setEnable(boolean enable) {
        mEditText.setEnabled(enable);
    }

    protected void multiline(boolean multiline) {
        mEditText.setSingleLine(!multiline);
    }
}
