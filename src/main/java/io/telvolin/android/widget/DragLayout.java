/*
 * Vertical LinearLayout that hands its touch stream to an optional DragHelper. While the helper
 * reports an item being dragged, the layout takes touches from its children, reports each finger
 * position to the helper, and drops the item when the gesture ends.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import io.telvolin.android.util.DragHelper;

public class DragLayout extends LinearLayout {

    private DragHelper mDragHelper;

    public DragLayout(Context context) {
        super(context);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setDragHelper(DragHelper dragHelper) {
        mDragHelper = dragHelper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while dragging diverts the rest of the gesture from the child to this
        // layout's onTouchEvent.
        if (mDragHelper != null && mDragHelper.isDraggingItem()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragHelper != null) {
            // Local y is recorded for every event, while MOVE sends raw screen coordinates.
            mDragHelper.setCurrentYPosition((int) event.getY());
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragHelper != null) {
                    mDragHelper.updateDraggingPosition(event.getRawX(), event.getRawY());
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL drops the item just like UP, so an interrupted gesture still releases it.
            case MotionEvent.ACTION_CANCEL:
                if (mDragHelper != null && mDragHelper.isDraggingItem()) {
                    mDragHelper.dropItem();
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
