package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import io.reactivex.functions.Action;
import io.telvolin.android.R;
import timber.log.Timber;

/**
 * The message of a failed load, shown in place of a list; a tap on it tries again (the error
 * action).
 */
public class ErrorView extends AppCompatTextView {

    @Nullable
    private Action mOnErrorAction;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (mOnErrorAction == null) return;
            try {
                mOnErrorAction.run();
            } catch (Exception e) {
                Timber.e(e);
            }
        });
    }

    public void setOnErrorAction(@Nullable Action onErrorAction) {
        mOnErrorAction = onErrorAction;
    }

    /**
     * Shows the view with the message (null shows the retry hint alone).
     */
    public void setTextError(@Nullable String message) {
        setText(getContext().getString(R.string.threads_error_retry, message == null ? "" : message));
        setVisibility(VISIBLE);
    }
}
