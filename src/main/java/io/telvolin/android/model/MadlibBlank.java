package io.telvolin.android.model;

import android.support.annotation.Nullable;

/**
 * One blank of a mad-lib question: the words filled into it, null until then.
 */
public class MadlibBlank {
    @Nullable
    private String mText;

    @Nullable
    public String getText() {
        return mText;
    }

    public void setText(@Nullable String text) {
        mText = text;
    }
}
