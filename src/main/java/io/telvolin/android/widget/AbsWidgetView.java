/*
 * Every constructor ends in init, which inflates the subclass's layout, binds this view's
 * annotated fields and then calls onViewCreated. All of this runs inside the superclass
 * constructor. So a subclass's getLayout and onViewCreated run before its field initialisers, and
 * any field that has an initialiser is reset after they return.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the widgets built from one layout: every constructor inflates getLayout into this view,
 * binds it, then calls onViewCreated.
 */
public abstract class AbsWidgetView extends FrameLayout {

    public AbsWidgetView(@NonNull Context context) {
        super(context);
        init();
    }

    public AbsWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Requires API 21, because FrameLayout's four-argument constructor exists only from that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbsWidgetView(@NonNull Context context, @Nullable AttributeSet attrs,
                         @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot true, the layout's views become children of this view, so binding on
        // this view finds them.
        LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        ButterKnife.bind(this);
        onViewCreated();
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Called once the layout is bound.
     */
    protected void onViewCreated() {
    }
}
