/*
 * A Field of String values, built from a name and an optional rule that maps the text to a
 * Boolean.
 */
package io.telvolin.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Function;

/**
 * A form field holding text.
 */
public class StringField extends Field<String> {

    public StringField(@NonNull String name, @Nullable Function<String, Boolean> validationRule) {
        super(name, validationRule);
    }
}
