/*
 * A text field whose keyboard, filters and character counter are set from XML attributes and
 * setters. onViewCreated reads a maximum length and an input type from the InputTextView styleable
 * and applies the matching input type. It then adds per-type behaviour such as phone formatting or
 * multiline mode. Each value change reported by the base class goes through onValueChanged to
 * updateCounter, which renders the counter from the current length and the bounds set by
 * setMinTextLength and setMaxTextLength. The counter stays hidden until showCounter is called.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.util.DeviceUtils;

import java.text.DecimalFormatSymbols;

public class InputView extends AbsInputView {

    public static final String SLASH = " / ";
    /**
     * Upper cap applied by setMaxTextLength; larger requests are cut down to it.
     */
    public static final int MAX_LENGTH = 200;

    protected int mValueMinLength;
    protected int mValueMaxLength;
    private boolean mIsCounterVisible;

    public InputView(@NonNull Context context) {
        super(context);
    }

    public InputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(@NonNull View root, @Nullable AttributeSet attrs) {
        super.onViewCreated(root, attrs);
        Type type = Type.TEXT;
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.InputTextView, 0, 0);
        try {
            // -1 means the attribute is absent, so no length filter is installed.
            int maxLength = arr.getInteger(R.styleable.InputTextView_maxTextLength, -1);
            if (maxLength != -1) {
                mEditText.setFilters(new FilterBuilder()
                        .maxLength(maxLength)
                        .build());
            }
            int typeRaw = arr.getInteger(R.styleable.InputTextView_inputViewType, 0);
            // The attribute holds an ordinal of Type, so 0 gives TEXT; reordering the enum changes
            // what existing layouts select.
            type = Type.values()[typeRaw];
            mEditText.setInputType(getInputType(type));
        } finally {
            // Recycling in finally releases the TypedArray even when the lookup above throws.
            arr.recycle();
        }

        if (type == Type.EMAIL) {
            // This replaces any IME options set earlier and keeps the keyboard to ASCII for
            // addresses.
            mEditText.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        } else if (type == Type.PHONE) {
            // Typed characters are limited to digits, hyphen and space.
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789- "));
            // The watcher constructor that takes a country code exists only from API 21, so older
            // devices get no automatic formatting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    mEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher(
                            DeviceUtils.getCountryCode(getContext())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type == Type.MULTILINE) {
            multiline(true);
        }

        RxView.focusChanges(mEditText)
                .doOnNext(hasFocus -> {
                    if (hasFocus) {
                        // Moves the caret to the end whenever the field gains focus.
                        mEditText.setSelection(mEditText.getText().toString().length());
                    }
                })
                .subscribe();
    }

    @Override
    protected void onValueChanged(@NonNull String string) {
        super.onValueChanged(string);
        updateCounter(string.length());
    }

    public void setImeOptions(int i) {
        mEditText.setImeOptions(i);
    }

    public void clear() {
        mEditText.setText("");
    }

    public void setMinTextLength(int minLength) {
        this.mValueMinLength = minLength;
    }

    public void setMaxTextLength(int maxLength) {
        // Example: 500 becomes 200. A result of 1 is turned into 0, and 0 installs no filter,
        // leaving earlier filters in place while the counter shows the bare length.
        this.mValueMaxLength = maxLength > MAX_LENGTH ? MAX_LENGTH : maxLength;
        if (mValueMaxLength == 1) mValueMaxLength = 0;
        if (mValueMaxLength != 0) {
            mEditText.setFilters(new FilterBuilder()
                    .maxLength(mValueMaxLength)
                    .build());
        }
    }

    public void showCounter() {
        mIsCounterVisible = true;
    }

    public void hideCounter() {
        mIsCounterVisible = false;
    }

    private void updateCounter(int length) {
        mLengthCounter.setText(getCounterValue(length));
        // INVISIBLE rather than GONE keeps the counter's space reserved, so the layout does not
        // jump when typing starts.
        mLengthCounter.setVisibility(length > 0 && mIsCounterVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * Examples: a max of 50 with length 12 gives "12 / 50", whatever the minimum; a max of 0 gives
     * "12". The infinity symbol is returned only when either bound is negative.
     */
    private String getCounterValue(int length) {
        String infinitySymbol = DecimalFormatSymbols.getInstance().getInfinity();
        if (mValueMinLength == 0 && mValueMaxLength > 0
                || (mValueMinLength > 0 && mValueMaxLength > 0)) {
            return String.valueOf(length).concat(SLASH).concat(String.valueOf(mValueMaxLength));
        } else if (mValueMinLength == 0 && mValueMaxLength == 0 || mValueMinLength > 0
                && mValueMaxLength == 0) {
            return String.valueOf(length);
        }

        return infinitySymbol;
    }

    private int getInputType(@NonNull Type type) {
        switch (type) {
            case TEXT:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            case PHONE:
                return InputType.TYPE_CLASS_PHONE;
            case MULTILINE:
                return EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES | EditorInfo.TYPE_TEXT_FLAG_IME_MULTI_LINE;
            case NAME:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            case EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case NUMBER:
                return InputType.TYPE_CLASS_NUMBER;
            case PASSWORD:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        // Reached only if the switch falls through, which no enum constant does; the value matches
        // TEXT.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    /**
     * Order matters: the inputViewType attribute selects a constant by position.
     */
    private enum Type {
        TEXT,
        PHONE,
        MULTILINE,
        NAME,
        EMAIL,
        NUMBER,
        PASSWORD
    }
}
