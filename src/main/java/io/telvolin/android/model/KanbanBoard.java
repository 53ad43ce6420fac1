/*
 * Mutable board state holding the items in the main column and the list of kanban columns, each
 * column with its own items. Both lists stay null until they are set.
 */
package io.telvolin.android.model;

import java.util.List;

public class KanbanBoard {

    private List<KanbanItem> mMainColumnItems;
    private List<KanbanColumn> mKanbanColumns;

    public List<KanbanItem> getMainColumnItems() {
        return mMainColumnItems;
    }

    public void setMainColumnItems(List<KanbanItem> mainColumnItems) {
        mMainColumnItems = mainColumnItems;
    }

    public List<KanbanColumn> getKanbanColumns() {
        return mKanbanColumns;
    }

    public void setKanbanColumns(List<KanbanColumn> kanbanColumns) {
        mKanbanColumns = kanbanColumns;
    }

    @Override
    public String toString() {
        // Prints the main-column items on one line and the columns on the next.
        return mMainColumnItems + "\n" + mKanbanColumns;
    }
}
