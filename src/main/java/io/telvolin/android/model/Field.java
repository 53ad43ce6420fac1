/*
 * Named, typed form value that keeps its own validity flag. The constructors store the default as
 * the current value and then run validate, and setValue runs it again after each change. With no
 * rule, the value counts as valid. With a rule, the rule's result is stored.
 */
package io.telvolin.android.model;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Field<Type> {

    @Nullable
    Type mDefValue;

    private Type mValue;

    @NonNull
    private final String mName;

    private boolean mIsValid;

    @Nullable
    private Function<Type, Boolean> mValidationRule;

    /**
     * Starts with a null value, so the rule is first applied to null.
     */
    public Field(@NonNull String name, @Nullable Function<Type, Boolean> validationRule) {
        this(null, name, validationRule);
    }

    public Field(@NonNull Type defValue, @NonNull String name) {
        this(defValue, name, null);
    }

    public Field(@Nullable Type defValue,
                 @NonNull String name,
                 @Nullable Function<Type, Boolean> validationRule) {
        mDefValue = defValue;
        mValue = defValue;

        mName = name;
        mValidationRule = validationRule;

        validate();
    }

    public void setValue(@Nullable Type newValue) {
        mValue = newValue;

        validate();
    }

    public void validate() {
        if (mValidationRule != null) {
            try {
                mIsValid = mValidationRule.apply(mValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mIsValid = true;
        }
    }

    public boolean isValid() {
        return mIsValid;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public Type getValue() {
        return mValue;
    }

    /**
     * Replacing the rule does not revalidate; call validate so that isValid reflects the new rule.
     */
    public void setValidationRule(@Nullable Function<Type, Boolean> validationRule) {
        mValidationRule = validationRule;
    }

    /**
     * Both state hooks are empty, so this class itself saves and restores nothing.
     */
    public void saveState(@NonNull Bundle bundle) {

    }

    public void restoreState(@NonNull Bundle bundle) {

    }

    /**
     * Marker annotation with source retention, so it is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Name {

    }

}
