/*
 * Wraps NestedScrollView with a flag that turns its touch handling off at runtime. The flag starts
 * as true, so scrolling is on by default.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * {@link android.support.v4.widget.NestedScrollView} whose touch handling can be switched off.
 */
public class QuestionNestedScrollView extends NestedScrollView {
    private boolean enableScrolling = true;

    public QuestionNestedScrollView(Context context) {
        super(context);
    }

    public QuestionNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, this returns false without calling super. Touches then are never
        // intercepted and reach the children, and the parent's drag tracking never sees them.
        return isEnableScrolling() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, this returns false, so the event is not consumed and no scroll
        // happens.
        return isEnableScrolling() && super.onTouchEvent(ev);
    }
}
