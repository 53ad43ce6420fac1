/*
 * Gathers InputFilters in call order and returns them as an array for a text field.
 */
package io.telvolin.android.widget;

import android.support.annotation.NonNull;
import android.text.InputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the input filters of a text field.
 */
public class FilterBuilder {

    private final List<InputFilter> mFilters = new ArrayList<>();

    @NonNull
    public FilterBuilder maxLength(int maxLength) {
        // Each call appends one more length filter, so calling it twice adds two.
        mFilters.add(new InputFilter.LengthFilter(maxLength));
        return this;
    }

    @NonNull
    public InputFilter[] build() {
        // Returns a new array each time, which is empty if no filter was added.
        return mFilters.toArray(new InputFilter[0]);
    }
}
