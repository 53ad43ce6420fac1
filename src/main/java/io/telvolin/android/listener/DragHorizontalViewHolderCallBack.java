package io.telvolin.android.listener;

import android.support.v7.widget.RecyclerView;

/**
 * ViewHolder contains RecyclerView which allows to drag columns
 */

public interface DragHorizontalViewHolderCallBack {
    /**
     * Exposes the holder's RecyclerView so drag code can reach its columns.
     */
    RecyclerView getRecyclerView();
}
