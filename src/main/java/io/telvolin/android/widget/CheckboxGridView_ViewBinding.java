/*
 * Wires a CheckboxGridView's content container from a source view and clears it again on unbind.
 * The one-argument constructor uses the grid itself as the source, and each binding can be unbound
 * only once.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds the cells' container.
 */
public class CheckboxGridView_ViewBinding implements Unbinder {
  private CheckboxGridView target;

  @UiThread
  public CheckboxGridView_ViewBinding(CheckboxGridView target) {
    this(target, target);
  }

  @UiThread
  public CheckboxGridView_ViewBinding(CheckboxGridView target, View source) {
    this.target = target;

    // Fails at bind time when source has no R.id.content view of LinearLayout type, instead of
    // leaving the field null.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckboxGridView target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
