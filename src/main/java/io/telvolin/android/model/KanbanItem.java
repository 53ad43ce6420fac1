/*
 * Card on a kanban board, identified by its option id. It has a column id that can be changed as
 * the card moves, a display name and an optional file.
 */
package io.telvolin.android.model;

import android.text.TextUtils;

import io.telvolin.domain.model.project.threads.FileData;

import javax.annotation.Nullable;

public class KanbanItem {

    private int mOptionId;
    private int mColumnId;
    private FileData mFile;
    private String mItemName;

    public KanbanItem(int optionId, int columnId, String itemName, @Nullable FileData file) {
        mOptionId = optionId;
        mColumnId = columnId;
        mItemName = itemName;
        mFile = file;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public int getColumnId() {
        return mColumnId;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    public String getItemName() {
        return mItemName;
    }

    public FileData getFile() {
        return mFile;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing use only the option id, so items with the same option but different
        // columns or names count as equal in sets and list lookups.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof KanbanItem)) return false;
        KanbanItem that = (KanbanItem) o;
        return mOptionId == that.mOptionId;
    }

    @Override
    public int hashCode() {
        return mOptionId;
    }

    @Override
    public String toString() {
        // Falls back to "item_" plus the option id when the name is null or empty, so option 5
        // prints "item_5".
        return TextUtils.isEmpty(mItemName) ? "item_" + mOptionId : mItemName;
    }

}
