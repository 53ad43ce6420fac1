package io.telvolin.android.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * This interface defines methods to listen when certain events happen, such as
 * start drag item, dragging item and end of dragging.
 */

public interface onDragItemListener {
    void onStartDragItem(View view, int position);

    void onDraggingItem(View view, MotionEvent event);

    /**
     * from and to are the item positions at drag start and at drop.
     */
    void onEndDragItem(View view, int from, int to);
}
