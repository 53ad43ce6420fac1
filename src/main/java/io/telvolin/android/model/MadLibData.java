/*
 * Holds a mad-lib's text together with its list of blanks. Either may be null, and neither can be
 * reassigned after construction, although the returned list can still be changed.
 */
package io.telvolin.android.model;

import android.support.annotation.Nullable;

import java.util.ArrayList;

public class MadLibData {
    @Nullable
    private String mMadLibText;
    @Nullable
    private ArrayList<MadlibBlank> mMadLibBlanks;

    public MadLibData(@Nullable String madLibText, @Nullable ArrayList<MadlibBlank> madLibBlanks) {
        mMadLibText = madLibText;
        mMadLibBlanks = madLibBlanks;
    }

    @Nullable
    public String getMadLibText() {
        return mMadLibText;
    }

    @Nullable
    public ArrayList<MadlibBlank> getMadLibBlanks() {
        return mMadLibBlanks;
    }
}
