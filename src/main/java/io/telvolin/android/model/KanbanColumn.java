/*
 * Board column whose id and name are fixed at construction, with an item list that can be
 * replaced. It also has a new-column flag, a label and an integer increment, which default to
 * false, null and 0 until they are set.
 */
package io.telvolin.android.model;

import java.util.List;

public class KanbanColumn {
    private int columnId;
    private String name;
    private List<KanbanItem> itemList;
    private boolean mIsNewColumn;
    private String mNewColumnLabel;
    private int mColumnIncrement;

    public KanbanColumn(int columnId, String name, List<KanbanItem> itemList) {
        this.columnId = columnId;
        this.name = name;
        this.itemList = itemList;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getName() {
        return name;
    }

    public List<KanbanItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<KanbanItem> itemList) {
        this.itemList = itemList;
    }

    public boolean isNewColumn() {
        return mIsNewColumn;
    }

    public void setNewColumn(boolean newColumn) {
        mIsNewColumn = newColumn;
    }

    public String getNewColumnLabel() {
        return mNewColumnLabel;
    }

    public void setNewColumnLabel(String newColumnLabel) {
        mNewColumnLabel = newColumnLabel;
    }

    public int getColumnIncrement() {
        return mColumnIncrement;
    }

    public void setColumnIncrement(int columnIncrement) {
        mColumnIncrement = columnIncrement;
    }

    @Override
    public String toString() {
        // Prints only the name, so columns that share a name look the same in logs.
        return name;
    }
}
