/*
 * Wires a GridItemView's row container, option text and summary text from a source view; the
 * one-argument form uses the row itself as the source. Unbind clears all three fields and can run
 * only once.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds the row, the option's text and the answered columns' text.
 */
public class GridItemView_ViewBinding implements Unbinder {
  private GridItemView target;

  @UiThread
  public GridItemView_ViewBinding(GridItemView target) {
    this(target, target);
  }

  @UiThread
  public GridItemView_ViewBinding(GridItemView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if source lacks the id or the view has a different type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRoot'", LinearLayout.class);
    target.mOptionText = Utils.findRequiredViewAsType(source, R.id.textOption, "field 'mOptionText'", TextView.class);
    target.mSelectedText = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'mSelectedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridItemView target = this.target;
    // A repeat unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mOptionText = null;
    target.mSelectedText = null;
  }
}
