package io.telvolin.android.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import java.util.List;

/**
 * Drags one view of a DragLayout onto one of its drop targets: the layout hands on the touch
 * positions, the target under the finger is shown activated, the scroll view scrolls while the
 * finger is near its top or bottom edge, and dropping tells the listener which target was hit.
 */
public class DragHelper {

    @NonNull private final ScrollView mScrollView;
    @NonNull private final List<View> mTargets;
    @NonNull private final OnDropListener mListener;
    @Nullable private View mDragView;
    private int mTarget = -1;

    public DragHelper(@NonNull ScrollView scrollView, @NonNull List<View> targets, @NonNull OnDropListener listener) {
        mScrollView = scrollView;
        mTargets = targets;
        mListener = listener;
    }

    public void startDrag(@NonNull View view) {
        mDragView = view;
        view.setAlpha(0.5f);
    }

    public boolean isDraggingItem() {
        return mDragView != null;
    }

    /**
     * y is in the DragLayout's coordinates, where the scroll view is a direct child.
     */
    public void setCurrentYPosition(int y) {
        if (!isDraggingItem()) return;
        int edge = mScrollView.getHeight() / 8;
        if (y < mScrollView.getTop() + edge) {
            mScrollView.smoothScrollBy(0, -edge);
        } else if (y > mScrollView.getBottom() - edge) {
            mScrollView.smoothScrollBy(0, edge);
        }
    }

    /**
     * Marks the target under the screen position, if any.
     */
    public void updateDraggingPosition(float rawX, float rawY) {
        mTarget = -1;
        int[] location = new int[2];
        for (int i = 0; i < mTargets.size(); i++) {
            View target = mTargets.get(i);
            target.getLocationOnScreen(location);
            boolean isHit = rawX >= location[0] && rawX < location[0] + target.getWidth()
                    && rawY >= location[1] && rawY < location[1] + target.getHeight();
            target.setActivated(isHit);
            if (isHit) mTarget = i;
        }
    }

    /**
     * Ends the drag; the listener hears of it only when the view was dropped on a target.
     */
    public void dropItem() {
        View view = mDragView;
        if (view == null) return;
        view.setAlpha(1f);
        mDragView = null;
        for (View target : mTargets) {
            target.setActivated(false);
        }
        if (mTarget >= 0) mListener.onDrop(view, mTarget);
        mTarget = -1;
    }

    public interface OnDropListener {
        /**
         * @param target index of the target in the list the helper was made with
         */
        void onDrop(@NonNull View view, int target);
    }
}
