/*
 * Connects BaseThreadsFragment's toolbar field to the toolbar view in its layout and clears it
 * again on unbind. After one unbind the target is gone, so a second unbind throws.
 */
package io.telvolin.android.view.fragment.threads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds BaseThreadsFragment's toolbar; the subclasses' bindings extend it.
 */
public class BaseThreadsFragment_ViewBinding implements Unbinder {
  private BaseThreadsFragment target;

  @UiThread
  public BaseThreadsFragment_ViewBinding(BaseThreadsFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks the toolbar id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseThreadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
