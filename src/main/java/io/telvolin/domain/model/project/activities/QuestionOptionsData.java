/*
 * Mutable, serializable record of one answer option for a question: id, text, active and exclusive
 * flags, a FileData, a selection flag and a nullable count position. Equality and hashing depend
 * only on the option id, so options can be found in collections by id alone.
 */
package io.telvolin.domain.model.project.activities;

import io.telvolin.domain.model.project.threads.FileData;

import java.io.Serializable;

public class QuestionOptionsData implements Serializable {

    private int mOptionId;
    private String mOptionText;
    private boolean mIsActive;
    private boolean mIsExclusive;
    private FileData mFiles;
    private boolean isSelected;
    /**
     * A boxed Integer, so it stays null until set, and callers that unbox it must check for null
     * first.
     */
    private Integer mCountPosition;

    public QuestionOptionsData() {
    }

    /**
     * Leaves mOptionId at zero, so two options built only from text, such as "Yes" and "No", count
     * as equal.
     */
    public QuestionOptionsData(String optionText) {
        this.mOptionText = optionText;
    }

    /**
     * Builds a bare option keyed only by id, for example to look up a full option with contains or
     * indexOf, since equals matches by id alone.
     */
    public QuestionOptionsData(int optionId) {
        this.mOptionId = optionId;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public void setOptionId(int optionId) {
        mOptionId = optionId;
    }

    public String getOptionText() {
        return mOptionText;
    }

    public void setOptionText(String optionText) {
        mOptionText = optionText;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public boolean isExclusive() {
        return mIsExclusive;
    }

    public void setExclusive(boolean exclusive) {
        mIsExclusive = exclusive;
    }

    public FileData getFiles() {
        return mFiles;
    }

    public void setFiles(FileData files) {
        mFiles = files;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getCountPosition() {
        return mCountPosition;
    }

    public void setCountPosition(Integer countPosition) {
        mCountPosition = countPosition;
    }

    @Override
    public String toString() {
        return "QuestionOptionsData{" +
                "mOptionId=" + mOptionId +
                ", mOptionText='" + mOptionText + '\'' +
                ", mIsActive=" + mIsActive +
                ", mIsExclusive=" + mIsExclusive +
                ", mFiles=" + mFiles +
                ", isSelected=" + isSelected +
                ", mCountPosition=" + mCountPosition +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass values means an instance of a subclass is never equal to a plain
        // QuestionOptionsData, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;

        if (!(o instanceof QuestionOptionsData)) return false;

        QuestionOptionsData questionOptionsData = (QuestionOptionsData) o;

        // Only the id is compared, so two options with id 7 are equal even when their text,
        // selection or files differ.
        return mOptionId != questionOptionsData.mOptionId ? false : true;

    }

    /**
     * The option id alone, as equals compares.
     */
    @Override
    public int hashCode() {
        // Returning the id directly gives equal objects equal hashes; for example, an option with
        // id 7 hashes to 7.
        return mOptionId;
    }
}
