package io.telvolin.android.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * This interface defines methods to listen when certain events happen,
 * such as start drag column, dragging column and end of dragging.
 */

public interface onDragColumnListener {
    void onStartDragColumn(View view, int position);

    void onDraggingColumn(View view, MotionEvent event);

    /**
     * from and to are the column positions at drag start and at drop.
     */
    void onEndDragColumn(View view, int from, int to);
}
