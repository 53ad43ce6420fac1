/*
 * Holds an option's label, its id and its response text, with equality and hashing based on the
 * label alone.
 */
package io.telvolin.android.model;

import android.support.annotation.NonNull;

/**
 * This is model to use in combination with MultiChecker Spinner that displays
 * descriptions and return will be associated id of option object.
 */

public class MultiCheckerValue {
    @NonNull
    private String mOption;
    @NonNull
    private int mId;
    private String mResponseText;

    public MultiCheckerValue(@NonNull String option, int id, String responseText) {
        mOption = option;
        mId = id;
        mResponseText = responseText;
    }

    public int getId() {
        return mId;
    }

    /**
     * Changing the id does not change equality or hash, so a value already stored in a hash set
     * can still be found.
     */
    public void setId(int id) {
        mId = id;
    }

    @NonNull
    public String getOption() {
        return mOption;
    }

    public String getResponseText() {
        return mResponseText;
    }

    @Override
    public boolean equals(Object o) {
        // Values with the same label but different ids or response texts are equal, so adding both
        // to a HashSet keeps only the first one.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiCheckerValue that = (MultiCheckerValue) o;

        return mOption.equals(that.mOption);
    }

    @Override
    public int hashCode() {
        return mOption.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCheckerValue{" +
                "mId=" + mId +
                ", mOption='" + mOption + '\'' +
                ", mResponseText='" + mResponseText + '\'' +
                '}';
    }
    
}
