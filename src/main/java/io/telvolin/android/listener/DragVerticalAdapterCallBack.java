package io.telvolin.android.listener;

/**
 * ViewHolder contains RecyclerView which allows to drag items
 * between this RecyclerView and another RecyclerView, which is part of the
 * DragHorizontalViewHolderCallBack
 */

public interface DragVerticalAdapterCallBack {
    void onDrag(int startPosition);

    /**
     * Called when a dragged item enters this list at insertPos. onDragOut is called when it
     * leaves.
     */
    void onDragIn(int insertPos, Object item);

    void onDragOut();

    void onDrop(int startPosition, Object item);

    void updateDragItemVisibility(int hide);

    int onCountItems();
}
