package io.telvolin.android.presenter.drawer;

import android.support.annotation.NonNull;

import io.telvolin.android.view.BaseDrawerItemView;

/**
 * Base presenter for drawer children elements
 *
 * @param <V> view
 */
public abstract class AbsDrawerItemPresenter<V extends BaseDrawerItemView> {

    /**
     * Package-private so subclasses use it directly. It is null until setView is called.
     */
    V mView;

    public final void setView(@NonNull V view) {
        mView = view;
    }

    /**
     * The lifecycle hooks are empty by default. Subclasses override them and call super.
     */
    public void dispatchCreate() {
    }

    public void dispatchDestroy() {
    }
}
